package com.velravik.video.sdk.platform.entity;

import com.google.gson.JsonElement;

import com.velravik.video.sdk.platform.constant.SystemMsgType;

public class SystemMsg {
	private int id;
	private String deviceId;
	private SystemMsgType systemMsgType;
	private long createTime;
	private boolean hasRead;
	private JsonElement msgBody;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public SystemMsgType getSystemMsgType() {
		return systemMsgType;
	}

	public void setSystemMsgType(SystemMsgType systemMsgType) {
		this.systemMsgType = systemMsgType;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public boolean isHasRead() {
		return hasRead;
	}

	public void setHasRead(boolean hasRead) {
		this.hasRead = hasRead;
	}

	public JsonElement getMsgBody() {
		return msgBody;
	}

	public void setMsgBody(JsonElement msgBody) {
		this.msgBody = msgBody;
	}
}
