package com.zenlavex.homemate.bo;

import com.zenlavex.homemate.bo.PayloadData;

/**
 * A pushed device property report.
 */
public class InfoPushPropertyReportInfo extends BaseBo {
    private String deviceId;
    private int deviceType;
    private int isAlarm;
    private PayloadData payloadData;
    private int subDeviceType;
    private int time;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getIsAlarm() {
        return isAlarm;
    }

    public void setIsAlarm(int isAlarm) {
        this.isAlarm = isAlarm;
    }

    public PayloadData getPayloadData() {
        return payloadData;
    }

    public void setPayloadData(PayloadData payloadData) {
        this.payloadData = payloadData;
    }

    public int getSubDeviceType() {
        return subDeviceType;
    }

    public void setSubDeviceType(int subDeviceType) {
        this.subDeviceType = subDeviceType;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "InfoPushPropertyReportInfo{" +
                "deviceId=" + deviceId +
                ", deviceType=" + deviceType +
                ", isAlarm=" + isAlarm +
                ", payloadData=" + payloadData +
                ", subDeviceType=" + subDeviceType +
                ", time=" + time +
                "}";
    }
}
