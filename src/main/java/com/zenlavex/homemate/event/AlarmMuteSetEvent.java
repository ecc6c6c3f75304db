/*
 * Result event for a mute setting. The short constructor leaves deviceId null and muteStatus and
 * delayTime at 0, which reads as not muted. The long one sets all three, and both pass uid to
 * BaseEvent.
 */
package com.zenlavex.homemate.event;

/**
 * description:设置报警是否静音
 */

public class AlarmMuteSetEvent extends BaseEvent {
    private String deviceId;
    /**
     * 0：不静音（默认）
     * 1：静音
     */
    private int muteStatus;
    private int delayTime;

    public AlarmMuteSetEvent(int cmd, long serial, String uid, int result) {
        super(cmd, serial, uid, result);
    }

    /**
     * Three ints follow deviceId in the order muteStatus, delayTime, result, so swapped arguments
     * still compile.
     */
    public AlarmMuteSetEvent(int cmd, long serial, String uid, String deviceId, int muteStatus, int delayTime,
                             int result) {
        super(cmd, serial, uid, result);
        this.deviceId = deviceId;
        this.muteStatus = muteStatus;
        this.delayTime = delayTime;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getMuteStatus() {
        return muteStatus;
    }

}
