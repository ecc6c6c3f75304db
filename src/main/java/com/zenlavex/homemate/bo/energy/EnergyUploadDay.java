/*
 * Adds a day key and its own record id to the shared energy fields, so one instance is one
 * device's usage for one day. The full constructor hands all common values to the base
 * constructor, which also marks the record active.
 */
package com.zenlavex.homemate.bo.energy;

/**
 * 设备每天用量
 */
public class EnergyUploadDay extends BaseEnergy {
    /**
     * 设备每天用量ID
     */
    private String energyUploadDayId;

    /**
     * 时间日期
     */
    private String day;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getEnergyUploadDayId() {
        return energyUploadDayId;
    }

    public void setEnergyUploadDayId(String energyUploadDayId) {
        this.energyUploadDayId = energyUploadDayId;
    }

    public EnergyUploadDay() {
        super();
    }

    public EnergyUploadDay(String uid, String deviceId, String userId, String familyId, String energyUploadDayId,
                           String day, String energy, int workingTime, int delFlag, Long updateTime, Long createTime) {
        super(uid, deviceId, userId, familyId, energy, workingTime, delFlag, updateTime, createTime);
        this.energyUploadDayId = energyUploadDayId;
        this.day = day;
    }

    @Override
    public String toString() {
        // Prints only the two day-specific fields, then appends whatever the base class's toString
        // yields with no separator.
        return "EnergyUploadDay{" +
                "energyUploadDayId='" + energyUploadDayId + '\'' +
                ", day='" + day + '\'' +
                '}' + super.toString();
    }
}
