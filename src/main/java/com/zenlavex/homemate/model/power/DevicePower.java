/*
 * Carries one device's electrical readings (power, power factor, current and voltage) together
 * with the device id, all stored as unparsed strings, so callers convert any numbers themselves.
 * It extends BaseBo and fills the payload slot of QueryPowerEvent.
 */
package com.zenlavex.homemate.model.power;

import com.zenlavex.homemate.bo.BaseBo;

/**
 * 设备电能信息
 */
public class DevicePower extends BaseBo {

    /**
     * 功率
     */
    private String power;
    /**
     * 功率因子
     */
    private String powerFactor;
    /**
     * 电流
     */
    private String current;
    /**
     * 电压
     */
    private String voltage;

    /**
     * Names the device these readings belong to; QueryPowerEvent keeps its own separate deviceId.
     */
    private String deviceId;

    public String getCurrent() {
        return current;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPower() {
        return power;
    }

    public String getPowerFactor() {
        return powerFactor;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setPowerFactor(String powerFactor) {
        this.powerFactor = powerFactor;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    @Override
    public String toString() {
        // Prints the id and readings, then appends BaseBo's toString after the closing brace, so
        // base fields follow this part.
        return "DevicePower{" +
                "deviceId='" + deviceId + '\'' +
                ", power='" + power + '\'' +
                ", powerFactor='" + powerFactor + '\'' +
                ", current='" + current + '\'' +
                ", voltage='" + voltage + '\'' +
                "} " + super.toString();
    }
}
