/*
 * Result event for an alarm-level setting. The short constructor leaves deviceId null and
 * alarmLevel and delayTime at 0, while the long one sets all three; both pass uid to BaseEvent.
 */
package com.zenlavex.homemate.event;

public class AlarmLevelSetEvent extends BaseEvent {

    private String deviceId;
    private int alarmLevel;
    private int delayTime;

    public AlarmLevelSetEvent(int cmd, long serial, String uid, int result) {
        super(cmd, serial, uid, result);
    }

    /**
     * Three ints follow deviceId in the order alarmLevel, delayTime, result, so swapped arguments
     * still compile.
     */
    public AlarmLevelSetEvent(int cmd, long serial, String uid, String deviceId, int alarmLevel, int delayTime,
                              int result) {
        super(cmd, serial, uid, result);
        this.deviceId = deviceId;
        this.alarmLevel = alarmLevel;
        this.delayTime = delayTime;
    }

    public int getAlarmLevel() {
        return alarmLevel;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
