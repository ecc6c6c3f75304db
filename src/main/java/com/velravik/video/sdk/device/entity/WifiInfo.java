package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.WifiEnctype;

public class WifiInfo {
	private String ssid;
	private String authKey;
	private WifiEnctype encType;
	private int signalIntensity;

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String authKey) {
		this.authKey = authKey;
	}

	public WifiEnctype getEncType() {
		return encType;
	}

	public void setEncType(WifiEnctype encType) {
		this.encType = encType;
	}

	public int getSignalIntensity() {
		return signalIntensity;
	}

	public void setSignalIntensity(int signalIntensity) {
		this.signalIntensity = signalIntensity;
	}
}
