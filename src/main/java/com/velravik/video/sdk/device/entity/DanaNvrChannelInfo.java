/*
 * Serializable description of one NVR channel: type, device id, alias, status, channel number and
 * recording switch, read and set through plain accessors.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.DanaNvrChannelStatus;
import com.velravik.video.sdk.device.constant.DanaNvrChannelType;

public class DanaNvrChannelInfo implements java.io.Serializable {

	protected DanaNvrChannelType channelType;

	protected String deviceId;

	protected String alias;

	protected DanaNvrChannelStatus status;

	protected int channel;
	
	protected boolean recordSwitch;

	String tmpAlias;

	boolean tmpRecordSwitch;

	public DanaNvrChannelType getChannelType() {
		return channelType;
	}

	/**
	 * This setter fills channelType, the value getChannelType returns.
	 */
	public void setDeviceType(DanaNvrChannelType deviceType) {
		this.channelType = deviceType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public DanaNvrChannelStatus getStatus() {
		return status;
	}

	public void setStatus(DanaNvrChannelStatus status) {
		this.status = status;
	}

	public int getChannel() {
		return channel;
	}
	
	public boolean isOnline() {
		// Any status other than OFFLINE counts as online, including a null status before setStatus
		// is called.
		return status != DanaNvrChannelStatus.OFFLINE;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}
	
	public boolean getRecordSwitch(){
		return recordSwitch;
	}
	
	public void setRecordSwitch(boolean recordSwitch){
		this.recordSwitch = recordSwitch;
	}
}
