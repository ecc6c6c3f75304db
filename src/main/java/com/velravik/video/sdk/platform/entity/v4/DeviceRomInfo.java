package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.RomStatus;

public class DeviceRomInfo {
	private String deviceId;
	private RomStatus romStatus;
	private String romVersion;
	private String romCurVersion;
	private long createTime;
	private String changeLog;
	private String wifiDeviceId;
	private RomStatus wifiRomStatus;
	private String wifiRomVersion;
	private String wifiRomCurVersion;
	private long wifiCreateTime;
	private String wifiChangeLog;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public RomStatus getRomStatus() {
		return romStatus;
	}

	public void setRomStatus(RomStatus romStatus) {
		this.romStatus = romStatus;
	}

	public String getRomVersion() {
		return romVersion;
	}

	public void setRomVersion(String romVersion) {
		this.romVersion = romVersion;
	}

	public String getRomCurVersion() {
		return romCurVersion;
	}

	public void setRomCurVersion(String romCurVersion) {
		this.romCurVersion = romCurVersion;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getChangeLog() {
		return changeLog;
	}

	public void setChangeLog(String changeLog) {
		this.changeLog = changeLog;
	}

	public String getWifiDeviceId() {
		return wifiDeviceId;
	}

	public void setWifiDeviceId(String wifiDeviceId) {
		this.wifiDeviceId = wifiDeviceId;
	}

	public RomStatus getWifiRomStatus() {
		return wifiRomStatus;
	}

	public void setWifiRomStatus(RomStatus wifiRomStatus) {
		this.wifiRomStatus = wifiRomStatus;
	}

	public String getWifiRomVersion() {
		return wifiRomVersion;
	}

	public void setWifiRomVersion(String wifiRomVersion) {
		this.wifiRomVersion = wifiRomVersion;
	}

	public String getWifiRomCurVersion() {
		return wifiRomCurVersion;
	}

	public void setWifiRomCurVersion(String wifiRomCurVersion) {
		this.wifiRomCurVersion = wifiRomCurVersion;
	}

	public long getWifiCreateTime() {
		return wifiCreateTime;
	}

	public void setWifiCreateTime(long wifiCreateTime) {
		this.wifiCreateTime = wifiCreateTime;
	}

	public String getWifiChangeLog() {
		return wifiChangeLog;
	}

	public void setWifiChangeLog(String wifiChangeLog) {
		this.wifiChangeLog = wifiChangeLog;
	}
}
