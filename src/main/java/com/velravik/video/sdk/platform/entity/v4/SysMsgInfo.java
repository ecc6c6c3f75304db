package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.SysMsgType;

public class SysMsgInfo {
	private long createTime;
	private String deviceId;
	private int id;
	private String msgBody;
	private boolean read;
	private SysMsgType sysMsgType;

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMsgBody() {
		return msgBody;
	}

	public void setMsgBody(String msgBody) {
		this.msgBody = msgBody;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public SysMsgType getSysMsgType() {
		return sysMsgType;
	}

	public void setSysMsgType(SysMsgType sysMsgType) {
		this.sysMsgType = sysMsgType;
	}
}
