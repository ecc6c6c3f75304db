package com.zenlavex.homemate.bo;


/**
 * A pushed timer enable/disable.
 */
public class InfoPushTimerSetInfo extends BaseBo {
    private String deviceId;
    private int status;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "InfoPushTimerSetInfo{" +
                "deviceId=" + deviceId +
                ", status=" + status +
                "}";
    }
}
