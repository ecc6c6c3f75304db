/*
 * Sends a request built by CommandBuilder.buildSecurityAlarmPhoneAndTime from the device, an ouId,
 * a timeout and a callEnable flag, and delivers the reply event to the base controller's listener.
 * An async failure is posted as an AuthUnlockEvent with command code 105 and null in its three
 * leading arguments. Listeners handling errors therefore get no values in those fields.
 */
package com.zenlavex.homemate.model.lock;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.lock.AuthUnlockEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 配置设备远程开锁信息请求类
 *
 */
public class AuthUnlockModel extends BaseRequestController {

    private static AuthUnlockModel instance = new AuthUnlockModel();

    private AuthUnlockModel() {

    }

    public static AuthUnlockModel getInstance() {
        return instance;
    }

    /**
     * 配置设备远程开锁信息
     *
     * @param userId     用户ID
     * @param familyId   家庭ID
     * @param deviceId   设备ID
     */
    public void unlock(String userId, String familyId, String deviceId, String ouId, int timeout,
                       int callEnable) {
        // ouId, timeout and callEnable are passed on unchecked; this class sets no range or unit
        // for them.
        Command command = CommandBuilder.buildSecurityAlarmPhoneAndTime(mContext, userId, familyId, deviceId,
                ouId, timeout, callEnable);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uId, long serial, int errorCode) {
        AuthUnlockEvent event = new AuthUnlockEvent(null, null, null, 105, serial, uId, errorCode);
        EventBus.getDefault().post(event);
    }

    /**
     * Matches the serial and command 105, then unsubscribes first. It returns early when
     * isUpdateData claims the event, skipping stopRequest and the listener. Otherwise it stops the
     * request for that serial and reports.
     */
    public final void onEventMainThread(AuthUnlockEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial)) {
            int cmd = event.getCmd();
            if (cmd == 105) {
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
