/*
 * Holds the reply to a getWifiList command, pairing the answered request id with a list of
 * WifiInfo entries.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.WifiInfo;

import java.util.List;

public class GetWifiListResult extends DeviceResult{
	private List<WifiInfo> wifiList;

	public GetWifiListResult(int requestId) {
		super();
		this.requestId = requestId;
		reqCmd = DeviceCmd.getWifiList;
	}

	public GetWifiListResult(int requestId, List<WifiInfo> wifiList) {
		this(requestId);
		this.wifiList = wifiList;
	}

	/**
	 * Returns the stored list reference, or null if the object was built without a list.
	 */
	public List<WifiInfo> getWifiList() {
		return wifiList;
	}

}
