/*
 * Serializable summary of a user's cloud service usage: the service type and state, total and used
 * space, total and used count, and a time length. Every field is a plain accessor pair. No range
 * check or tie between a total and its used value is enforced, so a used value can exceed its
 * total.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.ServiceState;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;

import java.io.Serializable;

public class StatisticalCloudInfo implements Serializable {
    private ServiceType serviceType;
    private ServiceState serviceState;
    private int spaceSize;
    /**
     * Used space is a float while total space is an int, so only the used figure can hold a
     * fraction.
     */
    private float usedSpaceSize;
    private int num;
    private int usedNum;
    private int timeLen;

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceState getServiceState() {
        return serviceState;
    }

    public void setServiceState(ServiceState serviceState) {
        this.serviceState = serviceState;
    }

    public int getSpaceSize() {
        return spaceSize;
    }

    public void setSpaceSize(int spaceSize) {
        this.spaceSize = spaceSize;
    }

    public float getUsedSpaceSize() {
        return usedSpaceSize;
    }

    public void setUsedSpaceSize(float usedSpaceSize) {
        this.usedSpaceSize = usedSpaceSize;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public int getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }
}
