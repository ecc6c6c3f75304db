/*
 * Sends one asynchronous request built by CommandBuilder.buildUnlockAuthorize and hands the
 * resulting event to the listener set on the base controller. When the async call fails, the
 * failure becomes an AuthCancelUnlockEvent with command code 106 and is posted on the EventBus.
 * Success and error therefore both reach the caller through onEventMainThread.
 */
package com.zenlavex.homemate.model.lock;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.lock.AuthCancelUnlockEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 取消配置设备远程开锁信息请求类
 *
 */
public class AuthCancelUnlockModel extends BaseRequestController {

    /**
     * Eager singleton. The private constructor keeps this the only instance, so all callers share
     * one eventDataListener and one set of pending serials.
     */
    private static AuthCancelUnlockModel instance = new AuthCancelUnlockModel();

    private AuthCancelUnlockModel() {

    }

    public static AuthCancelUnlockModel getInstance() {
        return instance;
    }

    /**
     * 取消配置设备远程开锁信息
     *
     * @param userId       用户ID
     * @param familyId     家庭ID
     * @param lockDeviceId 设备ID
     */
    public void cancelUnlock(String userId, String familyId, String lockDeviceId) {
        Command command = CommandBuilder.buildUnlockAuthorize(mContext, userId, familyId, lockDeviceId);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uId, long serial, int errorCode) {
        AuthCancelUnlockEvent event = new AuthCancelUnlockEvent(106, serial, uId, errorCode);
        EventBus.getDefault().post(event);
    }

    /**
     * Handles only events whose serial needProcess accepts and whose command is 106. The
     * subscription is dropped before the isUpdateData check. So an event that check consumes still
     * ends the subscription, but stopRequest and the listener call are skipped for it.
     */
    public final void onEventMainThread(AuthCancelUnlockEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial)) {
            int cmd = event.getCmd();
            if (cmd == 106) {
                unregisterEvent(this);
                if (isUpdateData(serial, event.getResult())) {
                    return;
                }
                stopRequest(serial);
                if (eventDataListener != null) {
                    eventDataListener.onResultReturn(event);
                }
            }
        }
    }
}
