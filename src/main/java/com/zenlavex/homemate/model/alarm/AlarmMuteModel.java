/*
 * Sends a mute setting for one device and reports the result to the listener. setAlarmMute stores
 * the device id, mute type and mute value, then starts the command built by
 * CommandBuilder.buildMuteSet; replies arrive at onEventMainThread.
 */
package com.zenlavex.homemate.model.alarm;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.AlarmLevelSetEvent;
import com.zenlavex.homemate.event.AlarmMuteSetEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.MyLogger;

public class AlarmMuteModel extends BaseRequestController {

    private Context context;
    private String deviceId;
    private int muteType;
    private int muteValue;

    public AlarmMuteModel(Context context) {
        this.context = context;
    }

    public void setAlarmMute(String uid, String userName, String deviceId, int muteType, int muteValue) {
        this.deviceId = deviceId;
        this.muteType = muteType;
        this.muteValue = muteValue;
        Command command = CommandBuilder.buildMuteSet(context,uid, userName, deviceId, muteType, muteValue);
        doRequestAsync(context,this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // The failure event carries command code 152 with the stored mute type and value. It is
        // handed to the listener directly, without passing through onEventMainThread or
        // stopRequest.
        AlarmLevelSetEvent event = new AlarmLevelSetEvent(152, serial, uid, deviceId, muteType, muteValue, result);
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(AlarmMuteSetEvent event) {
        long reSerial = event.getSerial();
        // Replies are taken only when needProcess accepts the serial and the command code is 152.
        // An early return when isUpdateData is true skips both stopRequest and the listener.
        if (needProcess(reSerial) && event.getCmd() == 152) {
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
