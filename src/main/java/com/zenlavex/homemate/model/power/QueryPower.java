/*
 * Sends a device status query for one device and reports the outcome to eventDataListener as a
 * QueryPowerEvent. queryPower stores the ids and starts an async request. On failure,
 * onAsyncException builds an event with cmd 128 and no power data. On a reply, onEventMainThread
 * accepts only events whose serial this controller is waiting for and whose cmd is 128.
 */
package com.zenlavex.homemate.model.power;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.MyLogger;

public class QueryPower extends BaseRequestController {

    private String userId;
    private String deviceId;

    /**
     * mContext is inherited and must be set before queryPower, which passes it to both the command
     * builder and the request.
     */
    public QueryPower(Context context) { mContext = context; }

    public void queryPower(String userId, String deviceId) {
        this.userId = userId;
        // The ids are stored before sending, so a later failure callback reports the device of the
        // latest call.
        this.deviceId = deviceId;
        Command command = CommandBuilder.buildDeviceStatusQuery(mContext, userId, deviceId);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // Uses cmd 128, the value onEventMainThread filters on; devicePower is null here, so
        // listeners must check the result before reading it.
        QueryPowerEvent event = new QueryPowerEvent(128, serial,
                uid, deviceId, result, null);
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }

    public final void onEventMainThread(QueryPowerEvent event) {
        long reSerial = event.getSerial();
        // 只处理本次请求的设备查询结果
        if (needProcess(reSerial) && event.getCmd() == 128) {
            // Unsubscribes as soon as a matching reply arrives, even when isUpdateData then
            // returns early without stopRequest or a listener call.
            unregisterEvent(this);
            if(isUpdateData(reSerial, event.getResult())){
                return;
            }
            stopRequest(reSerial);

            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            // Replies with another serial or cmd are only logged, and the subscription stays
            // active.
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." +
                    "reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }
}
