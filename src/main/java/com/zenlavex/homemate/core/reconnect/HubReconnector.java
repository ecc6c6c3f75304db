/*
 * Listens for reconnect results and decides what happens next: a token error sends the app back to
 * login, and a failed remote result on Wi-Fi starts a fresh reconnect of the current family's
 * hubs. Every action this class submits is built by createAction. It marks hubs with state 1 and
 * the server with state 2, and registers this object as the listener, so results of its own
 * actions come back into onReconnectResult.
 */
package com.zenlavex.homemate.core.reconnect;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.core.TaskExecutor2;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;

import java.util.List;

public class HubReconnector implements Reconnect.ReconnectListener {

    private Context context;

    public HubReconnector(Context context) {
        this.context = context;
    }

    @Override
    public void onReconnectResult(ReconnectAction reconnectAction, int resultCode, boolean isLocalHub) {
        MyLogger.kLog().d("Reconnect finish"
                + "\nresult:" + resultCode
                + "\nisLocal:" + isLocalHub
                + "\nreconnactAction:" + reconnectAction);
        if (NetUtil.isWifiDeviceAP(context)) {/*当前连接的WiFi为设备AP WiFi 则直接拦截掉*/
            return;
        }
        if (reconnectAction == null) {
            return;
        }
        RequestConfig config = reconnectAction.getRequestConfig();
        // Actions built here for hubs carry state 1, so their results stop at this check and one
        // hub retry cannot start another round of hub retries.
        if (config == null || config.state == 1) {
            return;
        }
        if (resultCode == 12) {/*Token错误，通知Main页面去LoginActivity*/
            AppTool.notifyMainToGoToLoginActivity();
        } else if (resultCode != 0 && !isLocalHub && ReconnectCounter.isWifiOnline(context)) {
            TaskExecutor2.getInstance().submitSocketTask(new Runnable() {
                @Override
                public void run() {
                    if (resultCode == 0) {
                        reconnectLocalHubs(true);
                    } else if (resultCode == 12) {
                        // don't reconnect next hub when token error
                        return;
                    } else {
                        reconnectLocalHubs(false);
                    }
                }
            });
        }
    }

    /**
     * The two-argument callback is empty, so results delivered through it lead to no action here.
     */
    @Override
    public void onReconnectResult(ReconnectAction reconnectAction, int result) {

    }

    /**
     * With true, only hubs stored as being in local socket mode are retried; with false, every hub
     * of the current family is. Blank uids are skipped, and each remaining uid gets its own forced
     * login action.
     */
    private void reconnectLocalHubs(boolean isOnlyLocalSocket) {
        List<String> uidList = ReconnectCounter.getHubUidsToReconnect(context, isOnlyLocalSocket);
        if (CollectionUtils.isNotEmpty(uidList)) {
            MyLogger.kLog().w("Need to reconnect " + uidList + " at local.");
            Reconnect reconnect = Reconnect.getInstance();
            for (String uid : uidList) {
                if (!TextUtils.isEmpty(uid)) {
                    ReconnectAction action = createAction(uid);
                    reconnect.reconnect(action);
                }
            }
        } else {
            MyLogger.kLog().i("All hub are online,don't do reconnect.");
        }
    }

    public void reconnectServer() {
        ReconnectAction action = createAction("server");
        Reconnect.getInstance().reconnect(action);
    }

    /**
     * Only the exact string "server" maps to the server target with state 2; any other string is
     * treated as a gateway uid with state 1.
     */
    private ReconnectAction createAction(String hubUid) {
        ReconnectAction action = new ReconnectAction();
        action.setForceReconnect(true);
        action.setReconnectType(ReconnectAction.RECONNECT_LOGIN);
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.type = 0;
        if ("server".equals(hubUid)) {
            action.setUid("server");
            requestConfig.state = 2;
            requestConfig.target = ReconnectAction.RECONNECT_TARGET_SERVER;
        } else {
            action.setUid(hubUid);
            requestConfig.state = 1;
            requestConfig.target = ReconnectAction.RECONNECT_TARGET_GATEWAY;
        }
        action.setRequestConfig(requestConfig);
        action.setReconnectListener(this);
        return action;
    }
}
