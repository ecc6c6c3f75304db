/*
 * Sends one remote heartbeat per start call when the network is online, lazily creating a single
 * HeartbeatRequest that is reused across calls. If the server result is neither SUCCESS nor
 * USER_PASSWORD_ERROR and Wi-Fi is online, a background task runs. It asks ReconnectCounter which
 * hub UIDs need reconnecting and sends each one a local-only heartbeat through the same request
 * object.
 */
package com.zenlavex.homemate.model.heartbeat;

import android.content.Context;

import com.zenlavex.homemate.core.TaskExecutor2;
import com.zenlavex.homemate.core.reconnect.ReconnectCounter;
import com.zenlavex.homemate.data.ErrorCode;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import java.util.List;

public class HeartbeatManager2 {

    private Context context;
    private HeartbeatRequest request;

    public HeartbeatManager2(Context context) {
        this.context = context;
    }

    /**
     * 未连接成功的设备将重新连接。
     *
     * @param result 心包结果
     */
    private void resendToReconnects(int result) {
        boolean heartbeatSucceeded = result == ErrorCode.SUCCESS;
        // heartbeatSucceeded is always false here, because resendToReconnects is only called after
        // a result other than SUCCESS.
        List<String> reconnectUIDs = ReconnectCounter.getHubUidsToReconnect(context, heartbeatSucceeded);
        if (CollectionUtils.isNotEmpty(reconnectUIDs)) {
            RequestConfig onlyRequestLocalUDP = RequestConfig.getOnlyLocalConfig();
            for (String uid : reconnectUIDs) {
                request.sendLocalHeartbeat(uid, onlyRequestLocalUDP);
            }
        }
    }

    private void ensureRequest() {
        if (request == null) {
            request = new HeartbeatRequest(context) {
                @Override
                public void onHeartbeatResult(int result) {
                    super.onHeartbeatResult(result);
                    // Unregistering and stopping happen before the resend decision, so the local
                    // heartbeats below start new requests on this same object.
                    unregisterEvent(this);
                    stopRequest();
                    MyLogger.debugLog().d("Server callback heartbeat result " + result);
                    // 结果既不是12也不是成功时，在后台重发本地心跳
                    if (result != ErrorCode.USER_PASSWORD_ERROR && result != ErrorCode.SUCCESS) {
                        if (ReconnectCounter.isWifiOnline(context)) {
                            // The resend runs on TaskExecutor2, off the main thread that delivered
                            // this result.
                            TaskExecutor2.getInstance().submitTask(new Runnable() {
                                @Override
                                public void run() {
                                    resendToReconnects(result);
                                }
                            });
                        }
                    }
                }
            };
        }
    }

    public void start() {
        boolean networkOnline = ReconnectCounter.isNetworkOnline(context);
        if (networkOnline) {
            MyLogger.debugLog().i("Start heartbeat.");
            ensureRequest();
            request.sendRemoteHeartbeat(RequestConfig.getOnlyRemoteConfig());
        } else {
            MyLogger.debugLog().w("Please check your network.");
        }
    }

    public void stop() {
        if (request != null) {
            request.stop();
        }
    }
}
