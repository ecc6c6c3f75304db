/*
 * Serializable bean for one service bound to a device: its type, an argument string, its state and
 * an expiry time. Each field is set separately after the no-argument constructor.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;

import java.io.Serializable;

/**
 * 设备业务信息(例如云存储)
 * @hide
 */
public class DeviceService implements Serializable {

	/** 设备ID */
    protected String deviceId;

    /** 业务类型 {@link DeviceServiceType} */
    protected DeviceServiceType serviceType;

    /** 业务参数 */
    protected String serviceArg;

	/** 业务状态 {@link DeviceServiceState} */
    protected DeviceServiceState serviceState;

	/** 业务有效期 */
    protected long expireTime;

    /**
     * After construction all object fields are null and expireTime is 0 until their setters run.
     */
    public DeviceService() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public DeviceServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(DeviceServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceArg() {
        return serviceArg;
    }

    public void setServiceArg(String serviceArg) {
        this.serviceArg = serviceArg;
    }

    public DeviceServiceState getServiceState() {
        return serviceState;
    }

    public void setServiceState(DeviceServiceState serviceState) {
        this.serviceState = serviceState;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /**
     * Stored as given; nothing here compares it with the current time or changes serviceState once
     * it passes.
     */
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

	
}
