package com.zenlavex.homemate.bo;


/**
 * A pushed sensor arming schedule change.
 */
public class InfoPushSensorSetInfo extends BaseBo {
    private String deviceId;
    private String endTime;
    private String startTime;
    private int status;
    private int week;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    @Override
    public String toString() {
        return "InfoPushSensorSetInfo{" +
                "deviceId=" + deviceId +
                ", endTime=" + endTime +
                ", startTime=" + startTime +
                ", status=" + status +
                ", week=" + week +
                "}";
    }
}
