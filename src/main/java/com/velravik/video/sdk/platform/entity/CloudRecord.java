package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.CloudRecordType;

public class CloudRecord {
	private String deviceId;
	private int channel;
	private long startTime;
	private long length;
	private CloudRecordType type;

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

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public CloudRecordType getType() {
		return type;
	}

	public void setType(CloudRecordType type) {
		this.type = type;
	}
}
