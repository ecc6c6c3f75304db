/*
 * Holds a locally cached snapshot of a distribution box. It keeps the box's identifiers (deviceId,
 * uid, extAddr), its live mains readings such as current, voltage, frequency, power and energy,
 * and the trip points and thresholds it was configured with. Every reading is a plain int that the
 * accessors store and return unchanged, with no unit conversion or range check, so callers must
 * apply the units noted beside each field. The uid accessors override the inherited ones and use
 * this class's own uid field.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * 配电箱实体类
 * 保存配电箱本地缓存数据
 */
public class DistributionBoxCacheData extends BaseBo implements Serializable {
    private int voltageOverload;//过压跳闸点
    /**
     * Also in milliamps, unlike currentOverload, which is in amps. For example, 30 here means 30
     * mA, while 30 in currentOverload means 30 A.
     */
    private int currentMaxThreshold;//漏电跳闸点(mA)
    private int currentOverload;//过流跳闸点（A）
    private String deviceId;//配电箱ID
    /**
     * Total energy is held as an int with no unit given in this class, and it is returned exactly
     * as set.
     */
    private int energy;//总电能
    /**
     * Only 0 has a stated meaning (normal); this class never decodes nonzero values, so callers
     * must test them themselves.
     */
    private int mainsAlarmMask;//报警状态，0：正常状态
    /**
     * Stored in milliamps, so a reading of 1500 means 1.5 A.
     */
    private int mainsCurrent;//实时电流  mA
    private int mainsFrequency;//实时频率：单位：赫兹（Hz）
    private int mainsVoltage;//实时电压：单位：伏（V）
    private int mainsVoltageDwellTripPoint;//过电压停留跳闸点  单位：秒
    private int mainsVoltageMaxThreshold;//浪涌电压  0-10V
    private int mainsVoltageMinthreshold;//0-10A
    private int power;//实时功率
    /**
     * Held as an int, so it cannot hold a fraction such as 0.95 as is, and the class applies no
     * scale of its own.
     */
    private int powerFactor;//功率因数
    /**
     * A value of 1 marks a self-check report. Nothing here clears it, so it keeps its value until
     * it is set again.
     */
    private int selfCheckFlag;//上报自检信息 1表示自检
    /**
     * This is the class's own uid field, used by the overridden getUid and setUid.
     */
    private String uid;
    private String extAddr;//IEEE地址

    public int getCurrentMaxThreshold() {
        return currentMaxThreshold;
    }

    public int getCurrentOverload() {
        return currentOverload;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getEnergy() {
        return energy;
    }

    public String getExtAddr() {
        return extAddr;
    }

    public int getMainsAlarmMask() {
        return mainsAlarmMask;
    }

    public int getMainsCurrent() {
        return mainsCurrent;
    }

    public int getMainsFrequency() {
        return mainsFrequency;
    }

    public int getMainsVoltage() {
        return mainsVoltage;
    }

    public int getMainsVoltageDwellTripPoint() {
        return mainsVoltageDwellTripPoint;
    }

    public int getMainsVoltageMaxThreshold() {
        return mainsVoltageMaxThreshold;
    }

    public int getMainsVoltageMinthreshold() {
        return mainsVoltageMinthreshold;
    }

    public int getPower() {
        return power;
    }

    public int getPowerFactor() {
        return powerFactor;
    }

    public int getSelfCheckFlag() {
        return selfCheckFlag;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public int getVoltageOverload() {
        return voltageOverload;
    }

    public void setCurrentMaxThreshold(int currentMaxThreshold) {
        this.currentMaxThreshold = currentMaxThreshold;
    }

    public void setCurrentOverload(int currentOverload) {
        this.currentOverload = currentOverload;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public void setExtAddr(String extAddr) {
        this.extAddr = extAddr;
    }

    public void setMainsAlarmMask(int mainsAlarmMask) {
        this.mainsAlarmMask = mainsAlarmMask;
    }

    public void setMainsCurrent(int mainsCurrent) {
        this.mainsCurrent = mainsCurrent;
    }

    public void setMainsFrequency(int mainsFrequency) {
        this.mainsFrequency = mainsFrequency;
    }

    public void setMainsVoltage(int mainsVoltage) {
        this.mainsVoltage = mainsVoltage;
    }

    public void setMainsVoltageDwellTripPoint(int mainsVoltageDwellTripPoint) {
        this.mainsVoltageDwellTripPoint = mainsVoltageDwellTripPoint;
    }

    public void setMainsVoltageMaxThreshold(int mainsVoltageMaxThreshold) {
        this.mainsVoltageMaxThreshold = mainsVoltageMaxThreshold;
    }

    public void setMainsVoltageMinthreshold(int mainsVoltageMinthreshold) {
        this.mainsVoltageMinthreshold = mainsVoltageMinthreshold;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setPowerFactor(int powerFactor) {
        this.powerFactor = powerFactor;
    }

    public void setSelfCheckFlag(int selfCheckFlag) {
        this.selfCheckFlag = selfCheckFlag;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVoltageOverload(int voltageOverload) {
        this.voltageOverload = voltageOverload;
    }

    @Override
    public String toString() {
        // Lists every field except extAddr, so the IEEE address does not appear in text built from
        // this string.
        return "DistributionBoxCacheData{" +
                "voltageOverload=" + voltageOverload +
                ", currentMaxThreshold=" + currentMaxThreshold +
                ", currentOverload=" + currentOverload +
                ", deviceId='" + deviceId + '\'' +
                ", energy=" + energy +
                ", mainsAlarmMask=" + mainsAlarmMask +
                ", mainsCurrent=" + mainsCurrent +
                ", mainsFrequency=" + mainsFrequency +
                ", mainsVoltage=" + mainsVoltage +
                ", mainsVoltageDwellTripPoint=" + mainsVoltageDwellTripPoint +
                ", mainsVoltageMaxThreshold=" + mainsVoltageMaxThreshold +
                ", mainsVoltageMinthreshold=" + mainsVoltageMinthreshold +
                ", power=" + power +
                ", powerFactor=" + powerFactor +
                ", selfCheckFlag=" + selfCheckFlag +
                ", uid='" + uid + '\'' +
                '}';
    }
}
