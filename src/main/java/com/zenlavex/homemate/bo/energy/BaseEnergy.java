/*
 * Holds one energy-usage record shared by the day, week and month subclasses: family, device and
 * user ids, an energy amount kept as a string that starts at "0", a working-time count and an
 * in-memory active flag. The full constructor fills the inherited uid, delete flag and timestamps
 * through the base setters and marks the record active. The no-arg constructor leaves it inactive.
 */
package com.zenlavex.homemate.bo.energy;

import com.zenlavex.homemate.bo.BaseBo;

/**
 * 用电记录
 */
public class BaseEnergy extends BaseBo {
    /**
     * 家庭ID
     */
    private String familyId;

    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * 用户id
     */
    private String userId;
    /**
     * 电量
     */
    private String energy = "0";

    /**
     * 是否今天有电量信号
     */
    private transient boolean active;

    /**
     * 累计工作时长
     */
    private int workingTime;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public int getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(int workingTime) {
        this.workingTime = workingTime;
    }

    /**
     * 判断今天是否有电量数据
     *
     * @return 有 返回true, 否则返回false
     */
    public boolean getIsActive() {
        // Reads the same field as isActive, so either accessor gives the same answer.
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public BaseEnergy() {
        // A record built empty starts inactive; only the full constructor or setActive turns the
        // flag on.
        this.active = false;
    }

    public BaseEnergy(String uid, String deviceId, String userId, String familyId, String energy,
                      int workingTime, int delFlag, Long updateTime, Long createTime) {
        super();
        this.setUid(uid);
        this.deviceId = deviceId;
        this.userId = userId;
        this.familyId = familyId;
        // A record assembled from stored values counts as having energy data today, so it starts
        // active even though the flag itself is declared transient.
        this.active = true;
        this.energy = energy;
        this.workingTime = workingTime;
        this.setUpdateTime(updateTime);
        this.setDelFlag(delFlag);
        this.setCreateTime(createTime);
    }

}
