/*
 * Adds a month key and its own record id to the shared energy fields, giving one device's usage
 * for one month. The month id has a getter but no setter, so it is filled only through the full
 * constructor.
 */
package com.zenlavex.homemate.bo.energy;

/**
 * 设备每月用量
 */
public class EnergyUploadMonth extends BaseEnergy {
    /**
     * 设备月份用量ID
     */
    private String energyUploadMonthId;
    /**
     * 时间日期
     */
    private String month;

    public String getEnergyUploadMonthId() {
        return energyUploadMonthId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public EnergyUploadMonth() {
        super();
    }

    public EnergyUploadMonth(String uid, String deviceId, String userId, String familyId, String energyUploadMonthId,
                             String month, String energy, int workingTime, int delFlag, Long updateTime, Long createTime) {
        super(uid, deviceId, userId, familyId, energy, workingTime, delFlag, updateTime, createTime);
        this.energyUploadMonthId = energyUploadMonthId;
        this.month = month;
    }

    @Override
    public String toString() {
        // Lists the month fields, then appends the base class's toString directly after the
        // closing brace.
        return "EnergyUploadMonth{" +
                "energyUploadMonthId='" + energyUploadMonthId + '\'' +
                ", month='" + month + '\'' +
                '}' + super.toString();
    }
}
