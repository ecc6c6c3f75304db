package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.sdk.platform.constant.RecordType;

public class VideoRecordInfo {
	private String deviceId;
	private int channel;
	private RecordStoreSite site;
	private String path;
	private int size;
	private RecordType type;
	private int startTime;
	private int length;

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

	public RecordStoreSite getSite() {
		return site;
	}

	public void setSite(RecordStoreSite site) {
		this.site = site;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public RecordType getType() {
		return type;
	}

	public void setType(RecordType type) {
		this.type = type;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
