package com.zenlavex.homemate.bo;


/**
 * A pushed device online/offline change.
 */
public class InfoPushDeviceOnlineInfo extends BaseBo {
    private String deviceId;
    private int online;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    @Override
    public String toString() {
        return "InfoPushDeviceOnlineInfo{" +
                "deviceId=" + deviceId +
                ", online=" + online +
                "}";
    }
}
