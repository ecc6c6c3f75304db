/*
 * Mutable holder for one device channel's cloud-storage view: its id and channel number, a display
 * alias, three boolean flags, a picture URL, a device type and a cloud product type. Every field
 * is set and read through plain accessors with no checks. Any field never set keeps its default:
 * null for objects, zero for the channel and false for the flags.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.CloudProductType;
import com.velravik.video.sdk.cloud.storage.constant.DeviceType;

public class CloudDeviceInfo {

    private String deviceId;
    private int channel;
    private String alias;
    /**
     * Read through isSupport() and written through setSupport(), so the accessor names drop the is
     * prefix that the field carries.
     */
    private boolean isSupport;
    private boolean isOnline;
    private boolean isOpenCloudStorage;
    private String picUrl;
    private DeviceType deviceType;
    private CloudProductType cloudProductType;

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public CloudProductType getCloudProductType() {
        return cloudProductType;
    }

    public void setCloudProductType(CloudProductType cloudProductType) {
        this.cloudProductType = cloudProductType;
    }

    public String getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannel() {
        return channel;
    }
    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getAlias() {
        return alias;
    }
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isSupport() {
        return isSupport;
    }
    public void setSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    /**
     * The setter keeps the Is prefix while the getter is isOnline(); setIsOpenCloudStorage and
     * isOpenCloudStorage() follow the same pattern.
     */
    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }
    public boolean isOnline() {
        return isOnline;
    }

    public void setIsOpenCloudStorage(boolean isOpenCloudStorage) {
        this.isOpenCloudStorage = isOpenCloudStorage;
    }

    public boolean isOpenCloudStorage() {
        return isOpenCloudStorage;
    }
}
