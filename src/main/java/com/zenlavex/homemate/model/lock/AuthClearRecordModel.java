/*
 * Sends a record-clear request built by CommandBuilder.buildDeviceTypeRequest from the given
 * record type and device ID, and returns the outcome through the base controller's listener. An
 * async failure becomes an AuthClearRecordEvent with command code 114 on the EventBus and follows
 * the same handler path as a reply.
 */
package com.zenlavex.homemate.model.lock;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.lock.AuthClearRecordEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 配置设备记录清除信息请求类
 *
 */
public class AuthClearRecordModel extends BaseRequestController {

    private static AuthClearRecordModel instance = new AuthClearRecordModel();

    private AuthClearRecordModel() {
    }

    public static AuthClearRecordModel getInstance() {
        return instance;
    }

    /**
     * 清除设备记录
     *
     * @param userId        用户ID
     * @param familyId      家庭ID
     * @param type          记录类型
     * @param lockDeviceId  设备ID
     */
    public void clearRecord(String userId, String familyId, int type, String lockDeviceId) {
        // type is passed through unchanged; no range check is made here.
        Command command = CommandBuilder.buildDeviceTypeRequest(mContext, userId, familyId, type, lockDeviceId);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uId, long serial, int errorCode) {
        AuthClearRecordEvent event = new AuthClearRecordEvent(114, serial, uId, errorCode);
        EventBus.getDefault().post(event);
    }

    /**
     * No isUpdateData check is made here. Every matching event with command 114 stops the request,
     * unsubscribes and reaches the listener, errors included.
     */
    public final void onEventMainThread(AuthClearRecordEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial)) {
            int cmd = event.getCmd();
            if (cmd == 114) {
                stopRequest(serial);
                unregisterEvent(this);
                if (eventDataListener != null) {
                    eventDataListener.onResultReturn(event);
                }
            }
        }
    }
}
