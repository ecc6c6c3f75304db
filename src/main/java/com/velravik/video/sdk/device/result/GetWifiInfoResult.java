/*
 * Holds the reply to a getWifiInfo command: the request id it answers plus an optional WifiInfo,
 * which stays null when the one-argument constructor is used.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.WifiInfo;

public class GetWifiInfoResult extends DeviceResult{
	private WifiInfo wifiInfo;
	
	public GetWifiInfoResult(int requestId) {
		super();
		this.requestId = requestId;
		reqCmd = DeviceCmd.getWifiInfo;
	}
	
	public GetWifiInfoResult(int requestId, WifiInfo wifiInfo) {
		// Chains to the id-only constructor so the id and command tag are set in one place.
		this(requestId);
		this.wifiInfo = wifiInfo;
	}

	public WifiInfo getWifiInfo() {
		return wifiInfo;
	}
	
}
