/*
 * Mutable holder for a free-service package: its package id, an expiry time kept as a long, and
 * the list of FreeService entries it grants.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import java.util.List;

public class FreeServiceInfo {

    private int packageId;
    private long expireTime;
    private List<FreeService> freeServices;

    /**
     * Returns the stored list reference itself, so changes made through it show up here; it is
     * null until set.
     */
    public List<FreeService> getFreeServices() {
        return freeServices;
    }

    public void setFreeServices(List<FreeService> freeServices) {
        this.freeServices = freeServices;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
