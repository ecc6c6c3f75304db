/*
 * Serializable pairing of a device id with its WorkState, filled through setters after the
 * no-argument constructor; both fields stay null until set.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.WorkState;

import java.io.Serializable;

/**
 * @hide
 */
public class DeviceWorkState implements Serializable{
	
	/** 设备ID */
    protected String deviceId;

    /** 工作状态 {@link WorkState} */
    protected WorkState workState;

    public DeviceWorkState() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public WorkState getWorkState() {
        return workState;
    }

    /**
     * Any value, including null, is stored without checks.
     */
    public void setWorkState(WorkState workState) {
        this.workState = workState;
    }

}
