package com.zenlavex.homemate.api;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.BrightnessControlEvent;
import com.zenlavex.homemate.model.BrightnessControlRequest;
import com.zenlavex.homemate.model.alarm.AlarmLevelModel;
import com.zenlavex.homemate.model.alarm.AlarmMuteModel;

/**
 * The CO and formaldehyde sensor's settings: its light's brightness, its alarm's sound, its alarm
 * level. Each answer goes to the listener with the device id.
 */
public class CoFormalinApi extends ZenlavexApi {

    /**
     * @param brightness the light level
     * @param delayTime  seconds before the change takes effect
     */
    public void setLight(String uid, String userName, final String deviceId, int brightness, int delayTime,
                         final BaseResultListener.DataListener listener) {
        BrightnessControlRequest request = new BrightnessControlRequest(context) {
            @Override
            public void onBrightnessControlResult(int result, String uid, BrightnessControlEvent event) {
                stopBrightnessControl();
                if (listener != null) {
                    listener.onResultReturn(event, deviceId);
                }
            }
        };
        request.startBrightnessControl(uid, userName, deviceId, brightness, delayTime);
    }

    /**
     * @param mute 1 silences the alarm, 0 lets it sound
     */
    public void setAlarmMute(String userName, String uid, final String deviceId, int mute, int value,
                             final BaseResultListener.DataListener listener) {
        AlarmMuteModel model = new AlarmMuteModel(context);
        model.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (listener != null) {
                    listener.onResultReturn(baseEvent, deviceId);
                }
            }
        });
        model.setAlarmMute(uid, userName, deviceId, mute, value);
    }

    /**
     * @param level the alarm level (1 to 3)
     */
    public void setArmLevel(String userName, String uid, final String deviceId, int level, int value,
                            final BaseResultListener.DataListener listener) {
        AlarmLevelModel model = new AlarmLevelModel(context);
        model.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (listener != null) {
                    listener.onResultReturn(baseEvent, deviceId);
                }
            }
        });
        model.setAlarmLevel(uid, userName, deviceId, level, value);
    }
}
