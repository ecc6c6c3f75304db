package com.velravik.video.sdk.device.entity;

public class DeviceDetails {
	private String apiVersion;
	private int channelNum;
	private String deviceId;
	private int deviceType;
	private String name;
	private String romVersion;
	private int sdcardFree;
	private int sdcardSize;
	private String sn;

	public String getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public int getChannelNum() {
		return channelNum;
	}

	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRomVersion() {
		return romVersion;
	}

	public void setRomVersion(String romVersion) {
		this.romVersion = romVersion;
	}

	public int getSdcardFree() {
		return sdcardFree;
	}

	public void setSdcardFree(int sdcardFree) {
		this.sdcardFree = sdcardFree;
	}

	public int getSdcardSize() {
		return sdcardSize;
	}

	public void setSdcardSize(int sdcardSize) {
		this.sdcardSize = sdcardSize;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}
}
