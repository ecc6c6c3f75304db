/*
 * Sends a resend request built by CommandBuilder.buildAlarmPhoneSet from the family, the lock ID
 * and an unlock ID, then forwards the reply event to the base controller's listener. An async
 * failure is posted to the EventBus as an AuthResendUnlockEvent with command code 108, so the
 * caller sees it through the same handler.
 */
package com.zenlavex.homemate.model.lock;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.lock.AuthResendUnlockEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 配置设备重发远程开锁信息请求类
 *
 */
public class AuthResendUnlockModel extends BaseRequestController {

    private static AuthResendUnlockModel instance = new AuthResendUnlockModel();

    private AuthResendUnlockModel() {
    }

    public static AuthResendUnlockModel getInstance() {
        return instance;
    }

    /**
     * 重发远程开锁信息
     *
     * @param userId          用户ID
     * @param familyId        家庭ID
     * @param doorPhoneLockId 设备ID
     * @param unlockId        开锁ID
     */
    public void resendUnlock(String userId, String familyId, String doorPhoneLockId, String unlockId) {
        // unlockId is passed to the builder alongside the lock ID; neither is checked here.
        Command command = CommandBuilder.buildAlarmPhoneSet(mContext, userId, familyId, doorPhoneLockId, unlockId);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uId, long serial, int errorCode) {
        AuthResendUnlockEvent event = new AuthResendUnlockEvent(108, serial, uId, errorCode);
        EventBus.getDefault().post(event);
    }

    /**
     * Reacts only to serials that needProcess accepts and to command 108. It stops the request
     * before dropping the subscription. It reports every such event, success or error, with no
     * isUpdateData filter.
     */
    public final void onEventMainThread(AuthResendUnlockEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial)) {
            int cmd = event.getCmd();
            if (cmd == 108) {
                stopRequest(serial);
                unregisterEvent(this);
                if (eventDataListener != null) {
                    eventDataListener.onResultReturn(event);
                }
            }
        }
    }
}
