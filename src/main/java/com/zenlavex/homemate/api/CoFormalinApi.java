package com.zenlavex.homemate.api;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.BrightnessControlEvent;
import com.zenlavex.homemate.model.BrightnessControlRequest;
import com.zenlavex.homemate.model.alarm.AlarmLevelModel;
import com.zenlavex.homemate.model.alarm.AlarmMuteModel;

/**
 * The settings of the CO and formaldehyde sensors: screen brightness, alarm level (working mode)
 * and the buzzer. Each sends its command through the gateway and hands the reply to the listener.
 */
public class CoFormalinApi extends ZenlavexApi {

    /** Screen brightness level (0 to 15). */
    public void setLight(String uid, String userName, String deviceId, int light, int delayTime,
                         final BaseResultListener.DataListener listener) {
        BrightnessControlRequest request = new BrightnessControlRequest(context) {
            @Override
            public void onBrightnessControlResult(int result, String uid, BrightnessControlEvent event) {
                listener.onResultReturn(event, null);
            }
        };
        request.startBrightnessControl(uid, userName, deviceId, light, delayTime);
    }

    /** Alarm level: 1 office, 2 health, 3 mother and baby. */
    public void setArmLevel(String userName, String uid, String deviceId, int level, int delayTime,
                            BaseResultListener.DataListener listener) {
        AlarmLevelModel model = new AlarmLevelModel(context);
        model.setEventDataListener(toEventListener(listener));
        model.setAlarmLevel(uid, userName, deviceId, level, delayTime);
    }

    /** Buzzer: 1 on, 0 off. */
    public void setAlarmMute(String userName, String uid, String deviceId, int mute, int delayTime,
                             BaseResultListener.DataListener listener) {
        AlarmMuteModel model = new AlarmMuteModel(context);
        model.setEventDataListener(toEventListener(listener));
        model.setAlarmMute(uid, userName, deviceId, mute, delayTime);
    }

    private static EventDataListener toEventListener(final BaseResultListener.DataListener listener) {
        return new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                listener.onResultReturn(baseEvent, null);
            }
        };
    }
}
