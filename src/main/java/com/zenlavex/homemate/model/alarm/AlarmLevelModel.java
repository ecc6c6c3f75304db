/*
 * Sends an alarm-level setting for one device and returns the outcome to the listener.
 * setAlarmLevel records the device id, level and value, builds the command with CommandBuilder and
 * starts it asynchronously. Replies arrive at onEventMainThread, while onAsyncException reports
 * failures straight to the listener using the recorded values.
 */
package com.zenlavex.homemate.model.alarm;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.AlarmLevelSetEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.MyLogger;

public class AlarmLevelModel extends BaseRequestController {
    private Context context;
    private String deviceId;
    private int level;
    private int value;

    public AlarmLevelModel(Context context) {
        this.context = context;
    }

    public void setAlarmLevel(String uid, String userName, String deviceId, int level, int value) {
        this.deviceId = deviceId;
        this.level = level;
        this.value = value;
        Command command = CommandBuilder.buildAlarmLevelSet(context, uid, userName, deviceId, level, value);
        doRequestAsync(context, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // The event uses the fields from the latest setAlarmLevel call, so when requests overlap
        // the failure carries the most recent device and values. It goes to the listener directly,
        // not through onEventMainThread, so stopRequest is not called on this path.
        AlarmLevelSetEvent event = new AlarmLevelSetEvent(149, serial, uid, deviceId, level, value, result);
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(AlarmLevelSetEvent event) {
        long reSerial = event.getSerial();
        // Only replies whose serial needProcess accepts and whose command code is 149 reach the
        // listener. Any other event is logged, whether its serial was rejected or its code
        // differs.
        if (needProcess(reSerial) && event.getCmd() == 149) {
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." +
                    "reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }
}
