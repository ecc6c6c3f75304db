/*
 * Serializable holder of counters for one device: deviceId, centerDeviceId, and the int counts
 * abnormalMsg, noResponseNum, unlockingNum and refuseNum. Each field has a plain getter and setter
 * and no checks. The counts stay 0 until they are set.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

public class StatisticalInfo implements Serializable
{
    protected String deviceId;
    protected String centerDeviceId;
    protected int abnormalMsg;
    protected int noResponseNum;
    protected int unlockingNum;
    protected int refuseNum;

    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCenterDeviceId() {
        return centerDeviceId;
    }

    public void setCenterDeviceId(String centerDeviceId) {
        this.centerDeviceId = centerDeviceId;
    }

    public int getAbnormalMsg() {
        return abnormalMsg;
    }

    public void setAbnormalMsg(int abnormalMsg) {
        this.abnormalMsg = abnormalMsg;
    }

    public int getNoResponseNum() {
        return noResponseNum;
    }

    public void setNoResponseNum(int noResponseNum) {
        this.noResponseNum = noResponseNum;
    }

    public int getUnlockingNum() {
        return unlockingNum;
    }

    public void setUnlockingNum(int unlockingNum) {
        this.unlockingNum = unlockingNum;
    }

    public int getRefuseNum() {
        return refuseNum;
    }

    public void setRefuseNum(int refuseNum) {
        this.refuseNum = refuseNum;
    }
}
