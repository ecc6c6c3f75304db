package com.zenlavex.homemate.bo;


/**
 * A pushed countdown change.
 */
public class InfoPushCountdownInfo extends BaseBo {
    private String countdownId;
    private String deviceId;
    private int startTime;
    private int status;
    private int time;

    public String getCountdownId() {
        return countdownId;
    }

    public void setCountdownId(String countdownId) {
        this.countdownId = countdownId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "InfoPushCountdownInfo{" +
                "countdownId=" + countdownId +
                ", deviceId=" + deviceId +
                ", startTime=" + startTime +
                ", status=" + status +
                ", time=" + time +
                "}";
    }
}
