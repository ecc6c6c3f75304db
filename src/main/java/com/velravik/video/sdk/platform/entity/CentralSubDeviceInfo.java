package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.WorkState;

public class CentralSubDeviceInfo {
	private String deviceId;
	private String centerDeviceId;
	private String deviceName;
	private WorkState workState;

	public String getDeviceId() {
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

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public WorkState getWorkState() {
		return workState;
	}

	public void setWorkState(WorkState workState) {
		this.workState = workState;
	}
}
