/*
 * Sends "open" and "close" commands built by CommandBuilder.buildFamilyRoomAuthorizeOrType for a
 * uid. It turns the reply, a DeviceSearchEvent with command 5, into a call to onOpened, onClosed
 * or onError. The isOpen flag records which action was requested last, and the reply handler uses
 * it to pick the callback. Failures raised while sending are reposted as the same event type, so
 * replies and failures follow one path. The three callbacks are empty hooks for subclasses, and
 * any request without a network ends in onError(319).
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.DeviceSearchEvent;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

public class DeviceSearchRequest extends BaseRequestController {
    private static final String TAG = DeviceSearchRequest.class.getSimpleName();
    private Context context;
    /**
     * This is volatile because callers set it and the event handler reads it later. It records the
     * last requested action, not a state the device confirmed.
     */
    private volatile boolean isOpen = false;
    private volatile String uid;

    public DeviceSearchRequest(Context context, String uid) {
        this.context = context;
        this.uid = uid;
    }

    public void onOpened() {
    }

    public void onClosed() {
    }

    /**
     * @param isOpen   true 打开 false 关闭
     */
    public void open(String userName, String uid, boolean isOpen, boolean isSearch) {
        if (isOpen) {
            this.isOpen = true;
            this.uid = uid;
            if (NetUtil.isNetworkEnable(context)) {
                Command command = CommandBuilder.buildFamilyRoomAuthorizeOrType(context, uid, userName, "open");
                doRequestAsync(context, this, command);
            } else {
                onError(319);
            }
        } else {
            close();
        }
    }

    public void onError(int errorCode) {
    }

    /**
     * Stores the new uid first, so the close command addresses it. Unlike close(), it sends even
     * when that uid is empty.
     */
    public void setUidAndClose(String uid){
        this.uid = uid;
        this.isOpen = false;
        sendRequest("close");
    }

    /**
     * Takes the user name from UserCache rather than from the caller, and sets
     * RequestConfig.getOnlyRemoteConfig() on the command before sending.
     */
    private void sendRequest(String action) {
        if (NetUtil.isNetworkEnable(context)) {
            MyLogger.commLog().i("request()-registerEvent DeviceSearchEvent");
            String userName = UserCache.getCurrentUserName(context);
            Command command = CommandBuilder.buildFamilyRoomAuthorizeOrType(context, uid, userName, action);
            command.setRequestConfig(RequestConfig.getOnlyRemoteConfig());
            doRequestAsync(context, this, command);
        } else {
            onError(319);
        }
    }

    /**
     * With no uid there is nothing to address a close command to. It then only unregisters and
     * stops the request, and onClosed is not called.
     */
    public void close() {
        isOpen = false;
        if (!StringUtil.isEmpty(uid)) {
            sendRequest("close");
        } else {
            unregisterEvent(this);
            stopRequest();
        }
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int errorCode) {
        MyLogger.commLog().e("onAsyncException()-uid:" + uid + ",serial:" + serial + ",errorCode:" + errorCode);
        EventBus.getDefault().post(new DeviceSearchEvent(5, serial, uid, errorCode));
    }

    /**
     * greenrobot EventBus calls this on the main thread for each posted DeviceSearchEvent while
     * this object is registered.
     */
    public final void onEventMainThread(DeviceSearchEvent event) {
        long reSerial = event.getSerial();
        // Only events whose serial passes needProcess and whose command is 5 are handled. Others
        // are just logged.
        if (needProcess(reSerial) && event.getCmd() == 5) {
            unregisterEvent(this);
            MyLogger.commLog().w("onEventMainThread()-unregisterEvent DeviceSearchEvent");
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            int result = event.getResult();
            MyLogger.commLog().d("onEventMainThread( " + result + ")-isOpen:" + isOpen);
            // For example, open(..., true, ...) followed by a result-0 reply calls onOpened, and
            // close() followed by 0 calls onClosed. Any non-zero result goes to onError.
            if (result == 0) {
                if (isOpen) {
                    onOpened();
                } else {
                    onClosed();
                }
            } else {
                onError(result);
            }
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }
}
