package com.velravik.video.sdk.platform.entity.v4;

public class RomUpdate {
	private String deviceId;
	private boolean wifiUpdateSuccess;
	private boolean romUpdateSuccess;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public boolean isWifiUpdateSuccess() {
		return wifiUpdateSuccess;
	}

	public void setWifiUpdateSuccess(boolean wifiUpdateSuccess) {
		this.wifiUpdateSuccess = wifiUpdateSuccess;
	}

	public boolean isRomUpdateSuccess() {
		return romUpdateSuccess;
	}

	public void setRomUpdateSuccess(boolean romUpdateSuccess) {
		this.romUpdateSuccess = romUpdateSuccess;
	}
}
