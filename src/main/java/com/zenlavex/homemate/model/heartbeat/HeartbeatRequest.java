/*
 * Sends heartbeats and delivers their results through overridable callbacks. sendRemoteHeartbeat
 * uses an empty command, and sendLocalHeartbeat uses a user-bind command for one hub. Each merges
 * the caller's RequestConfig into the command's own, or sets a fixed state value when the config
 * is null. Replies arrive as HeartbeatEvent with code 32. Results from hubs for which
 * isVicenter300 is true go to onVicenterResult; all others save the success time and go to
 * onHeartbeatResult.
 */
package com.zenlavex.homemate.model.heartbeat;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.data.ErrorCode;
import com.zenlavex.homemate.event.HeartbeatEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public class HeartbeatRequest extends BaseRequestController {

    private Context context;
    private String userName;

    public HeartbeatRequest(Context context) {
        this.context = context;
        // The user name is captured once at construction. sendLocalHeartbeat keeps using it even
        // if the cached user changes later.
        userName = UserCache.getCurrentUserName(context);
    }

    public void stop() {
        unregisterEvent(this);
        stopRequest();
    }

    /**
     * 心跳测试结果回调。
     *
     * @param result 心跳结果
     */
    public void onHeartbeatResult(int result) {

    }

    public void onVicenterResult(int result, String uid) {

    }

    public void sendRemoteHeartbeat(RequestConfig config) {
        Command command = CommandBuilder.buildEmptyCommand(context);
        RequestConfig realRequestConfig = command.getRequestConfig();
        if (config == null) {
            // Without a config, the command's own config is changed in place. With one, a merged
            // config replaces it.
            realRequestConfig.state = 2;
        } else {
            RequestConfig compatRequestConfig = RequestConfig.compatRequestConfig(realRequestConfig, config);
            command.setRequestConfig(compatRequestConfig);
        }

        doRequestAsync(context, this, command);
    }

    public void sendLocalHeartbeat(String hubUid, RequestConfig config) {
        Command command = CommandBuilder.buildUserBind(context, hubUid, userName);
        RequestConfig realRequestConfig = command.getRequestConfig();
        if (config == null) {
            realRequestConfig.state = 1;
        } else {
            RequestConfig compatRequestConfig =
                    RequestConfig.compatRequestConfig(realRequestConfig, config);
            command.setRequestConfig(compatRequestConfig);
        }

        doRequestAsync(context, this, command);
    }

    @Override
    protected final void onAsyncException(String currentUid, long serial, int reSerial) {
        // A timeout becomes a HeartbeatEvent with the request serial and ErrorCode.TIMEOUT_HB, so
        // the same handler reports it as a result code.
        HeartbeatEvent heartbeatEvent = new HeartbeatEvent(32, serial, ErrorCode.TIMEOUT_HB, currentUid);
        EventBus.getDefault().post(heartbeatEvent);
    }

    public final void onEventMainThread(HeartbeatEvent heartbeatEvent) {
        long serial = heartbeatEvent.getSerial();
        int result = heartbeatEvent.getResult();
        if (needProcess(serial) && heartbeatEvent.getCmd() == 32) {
            stopRequest(serial);
            String uid = heartbeatEvent.getUid();
            if (!TextUtils.isEmpty(uid) && ProductManage.getInstance().isVicenter300(uid)) {
                onVicenterResult(result, uid);
            } else {
                if (heartbeatEvent.isSuccess()) {
                    // Saved under the current user ID, which UserLoginChecker reads back to judge
                    // expiry.
                    HeartbeatPreferences.saveHeartbeatTime(UserCache.getCurrentUserId(mContext));
                }
                onHeartbeatResult(result);
            }
        } else {
            MyLogger.commLog().e("Serial not equal.reSerial:" + serial + ",this:" + this);
        }
    }
}
