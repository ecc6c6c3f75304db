/*
 * Pairs a device id with its device config string in a plain serializable holder whose toString
 * prints both; both start null and neither is checked.
 */
package com.velravik.video.sdk.platform.entity.v4;

import java.io.Serializable;

public class DeviceConfig implements Serializable{
	private static final long serialVersionUID = -9053954487823828581L;
	private String deviceId;
	private String deviceConfig;
	
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public String getDeviceConfig() {
		return deviceConfig;
	}
	public void setDeviceConfig(String deviceConfig) {
		this.deviceConfig = deviceConfig;
	}
	@Override
	public String toString() {
		return "DeviceConfig [deviceId=" + deviceId + ", deviceConfig=" + deviceConfig + "]";
	}
}
