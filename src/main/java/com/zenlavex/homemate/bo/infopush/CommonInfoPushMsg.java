/*
 * Carries the common part of a pushed info message: a uid, a device id and a long time value, with
 * plain accessors and a toString for logging. It is Serializable, so subclasses inherit that and
 * their fields travel with it.
 */
package com.zenlavex.homemate.bo.infopush;

import java.io.Serializable;

/**
 * info push的消息.
 */

public class CommonInfoPushMsg implements Serializable {
    private String uid;
    private String deviceId;
    private long time;

    public String getDeviceId() {
        return deviceId;
    }

    public long getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "CommonInfoPushMsg{" +
                "uid='" + uid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", time=" + time +
                '}';
    }
}
