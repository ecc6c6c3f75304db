/*
 * Pairs a user id with a device id and a timestamp, filled either by the three-argument
 * constructor or through setters after the no-argument one. It does not extend BaseBo, so these
 * three fields are all it carries.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * Description: 记录用户app和设备是否在一个局域网内的记录类
 */
public class InfoPushProgram implements Serializable {

    /** Description: 用户ID**/
    private String uid;
    /** Description: 一般认为是网关ID**/
    private String deviceId;
    /** Description: 时间戳**/
    private long time;

    public InfoPushProgram() {
    }

    /**
     * Stores the arguments exactly as given, with no null checks.
     */
    public InfoPushProgram(String uid,String deviceId, long time) {
        this.uid=uid;
        this.deviceId = deviceId;
        this.time = time;
    }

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
        return "InfoPushProgram{" +
                "uid='" + uid + '\'' +
                "deviceId='" + deviceId + '\'' +
                ", time=" + time +
                '}';
    }
}
