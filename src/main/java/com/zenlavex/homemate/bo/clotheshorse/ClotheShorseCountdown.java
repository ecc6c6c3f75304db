package com.zenlavex.homemate.bo.clotheshorse;

import com.zenlavex.homemate.bo.BaseBo;

/**
 * A clothes horse's running countdowns, in minutes (table clotheShorseCountdown).
 */
public class ClotheShorseCountdown extends BaseBo {
    private String deviceId;
    private int lightingTime;
    private int sterilizingTime;
    private int heatDryingTime;
    private int windDryingTime;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getLightingTime() {
        return lightingTime;
    }

    public void setLightingTime(int lightingTime) {
        this.lightingTime = lightingTime;
    }

    public int getSterilizingTime() {
        return sterilizingTime;
    }

    public void setSterilizingTime(int sterilizingTime) {
        this.sterilizingTime = sterilizingTime;
    }

    public int getHeatDryingTime() {
        return heatDryingTime;
    }

    public void setHeatDryingTime(int heatDryingTime) {
        this.heatDryingTime = heatDryingTime;
    }

    public int getWindDryingTime() {
        return windDryingTime;
    }

    public void setWindDryingTime(int windDryingTime) {
        this.windDryingTime = windDryingTime;
    }

    @Override
    public String toString() {
        return "ClotheShorseCountdown{" +
                "deviceId=" + deviceId +
                ", lightingTime=" + lightingTime +
                ", sterilizingTime=" + sterilizingTime +
                ", heatDryingTime=" + heatDryingTime +
                ", windDryingTime=" + windDryingTime +
                "}";
    }
}
