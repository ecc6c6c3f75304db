/*
 * Adds a week key and its own record id to the shared energy fields, giving one device's usage for
 * one week. Both ids can be set through setters or in one step through the full constructor, which
 * passes the common values to the base class and so starts the record active.
 */
package com.zenlavex.homemate.bo.energy;

/**
 * 设备每周用量
 */
public class EnergyUploadWeek extends BaseEnergy {
    /**
     * 设备每周用量的EnergyUploadWeekID
     */
    private String energyUploadWeekId;
    /**
     * 时间日期
     */
    private String week;

    public String getEnergyUploadWeekId() {
        return energyUploadWeekId;
    }

    public void setEnergyUploadWeekId(String energyUploadWeekId) {
        this.energyUploadWeekId = energyUploadWeekId;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public EnergyUploadWeek() {
        super();
    }

    public EnergyUploadWeek(String uid, String deviceId, String userId, String familyId, String energyUploadWeekId,
                            String week, String energy, int workingTime, int delFlag, Long updateTime, Long createTime) {
        super(uid, deviceId, userId, familyId, energy, workingTime, delFlag, updateTime, createTime);
        this.energyUploadWeekId = energyUploadWeekId;
        this.week = week;
    }

    @Override
    public String toString() {
        // Unlike the day and month classes, this one puts a space between its closing brace and
        // the base class's text.
        return "EnergyUploadWeek{" +
                "energyUploadWeekId='" + energyUploadWeekId + '\'' +
                ", week='" + week + '\'' +
                "} " + super.toString();
    }
}
