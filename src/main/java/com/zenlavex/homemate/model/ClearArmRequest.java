/*
 * Sends a command built by CommandBuilder.buildDelayTimeSet from a uid, password and operation,
 * and passes the outcome to eventDataListener. Unlike the other request classes here, it posts
 * nothing on failure. onAsyncException builds a ClearArmEvent with cmd 151 and hands it straight
 * to the listener, skipping onEventMainThread. Replies matching a tracked serial and cmd 151
 * unregister this instance, then stop the request and reach the listener unless isUpdateData
 * reports true.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.ClearArmEvent;
import com.zenlavex.homemate.util.MyLogger;

public class ClearArmRequest extends BaseRequestController {
    private String uid;
    private String password;

    public ClearArmRequest(Context context) {
        mContext = context;
    }

    /**
     * @param uid       网关uid
     * @param password  密码
     * @param operation 操作
     */
    public void startClearArm(String uid, String password, int operation) {
        this.uid = uid;
        this.password = password;
        Command command = CommandBuilder.buildDelayTimeSet(mContext, uid, password, operation);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long sendSerial, int errorCode) {
        ClearArmEvent event = new ClearArmEvent(151, sendSerial, uid, errorCode);
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }

    public final void onEventMainThread(ClearArmEvent event) {
        final long eventSerial = event.getSerial();
        if (needProcess(eventSerial) && event.getCmd() == 151) {
            // Unregistering precedes the isUpdateData check, so the early return still takes this
            // instance off the bus.
            unregisterEvent(this);
            boolean isUpdateData = isUpdateData(eventSerial, event.getResult());
            if (isUpdateData) {
                return;
            }
            stopRequest(eventSerial);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + eventSerial + ",serial:" + mSerials);

        }
    }
}
