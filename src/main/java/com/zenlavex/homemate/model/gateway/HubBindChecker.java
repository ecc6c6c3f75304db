/*
 * Works out whether a hub is reachable and logged into, in up to three stages, and reports the
 * outcome through onHubBindStatus. When the hub is already connected or has a cached IP it goes
 * straight to the key request; otherwise a LAN search runs, and the key is requested only if the
 * found list contains the uid, else 369 is reported. While waiting for the key the checker is
 * registered as a HubKeyListener. A successful key leads to a hub login whose result is the final
 * status; a failed key is reported directly.
 */
package com.zenlavex.homemate.model.gateway;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.model.base.HubKeyListener;
import com.zenlavex.homemate.model.base.RequestKeyManager;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.model.login.LoginResultHandler;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.searchgateway.SearchGateway;
import com.zenlavex.searchgateway.bo.GatewayInfo;
import com.zenlavex.searchgateway.data.IpCache;

import java.util.List;

/**
 * 检查hub绑定状态的辅助类
 */
abstract public class HubBindChecker implements HubKeyListener {

    private String uid;
    private Context context;
    private LoginResultHandler clientLogin;
    private SearchGateway searchGateway;

    public HubBindChecker(Context context) {
        this.context = context;
    }

    /**
     * Search and login are stopped only if they were created; the key listener is removed in every
     * case.
     */
    public void cancelCheck() {
        if (searchGateway != null) {
            searchGateway.stopSearch();
        }
        RequestKeyManager.getInstance(context).removeHubKeyListener(this);
        if (clientLogin != null) {
            clientLogin.cancelAll();
        }
    }

    /**
     * 检查hub绑定并监听。
     * @param uid hub uid
     */
    public void check(final String uid) {
        // onHubKeyResult compares against this field, so a later check call makes the listener
        // follow the new uid.
        this.uid = uid;
        if (MinaSocket.isGatewayConnected(uid)
                || !TextUtils.isEmpty(IpCache.getGatewayIp(context, uid))) {//已连接或有ip
            hubRK(uid);
        } else {//搜索hub
            searchGateway = new SearchGateway(context) {
                @Override
                public void onSearch(List<GatewayInfo> gatewayInfos) {
                    // The search is stopped on its first callback, so only that one list is
                    // examined.
                    stopSearch();
                    boolean found = false;
                    if (CollectionUtils.isNotEmpty(gatewayInfos)) {
                        for (GatewayInfo gatewayInfo : gatewayInfos) {
                            if (uid.equals(gatewayInfo.uid)) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (found) {
                        hubRK(uid);
                    } else {
                        // A null or empty list also ends here, since found stays false.
                        onHubBindStatus(uid, 369);
                    }
                }
            };
            searchGateway.search();
        }
    }

    /**
     * Adding the listener before requesting means a result for this request can reach
     * onHubKeyResult even if it is delivered during requestHubKey.
     */
    private void hubRK(final String uid) {
        RequestKeyManager requestKeyManager = RequestKeyManager.getInstance(context);
        requestKeyManager.addHubKeyListener(this);
        requestKeyManager.requestHubKey(uid, false);
    }

    @Override
    public void onHubKeyResult(String uid, String hubKey, int result) {
        // Results for other hubs, or arriving before check set a uid, are ignored; the listener is
        // removed only when the matching result arrives.
        if (!TextUtils.isEmpty(this.uid) && this.uid.equals(uid)) {
            RequestKeyManager requestKeyManager = RequestKeyManager.getInstance(context);
            requestKeyManager.removeHubKeyListener(this);
            if (clientLogin == null) {
                // Created once per checker, so repeated checks reuse this handler and its
                // override.
                clientLogin = new LoginResultHandler(context) {
                    @Override
                    public void onHubResult(String uid, int result) {
                        super.onHubResult(uid, result);
                        // Result processing on the handler is stopped before the status is passed
                        // on; the uid reported is the one carried by the login result.
                        clientLogin.stopProcessResult();
                        onHubBindStatus(uid, result);
                    }
                };
            }
            // Login is attempted only when the key request succeeded; on failure the key result
            // is reported as the status.
            if (result == 0) {
                clientLogin.login(LoginParam.getCurrentLoginHubParam(context, uid));
            } else {
                onHubBindStatus(uid, result);
            }
        }
    }

    public abstract void onHubBindStatus(String uid, int result);

}
