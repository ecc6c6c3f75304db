/*
 * Holds the reply to a searchLanDevice command: the answered request id and a list of LanDevice
 * entries.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.LanDevice;

import java.util.List;

public class SearchLanDeviceResult extends DeviceResult{
	private List<LanDevice> list;
	
	public SearchLanDeviceResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.searchLanDevice;
	}

	public SearchLanDeviceResult(int requestId, List<LanDevice> list) {
		this(requestId);
		this.list = list;
	}

	/**
	 * Returns null, not an empty list, when the object was built with the id-only constructor.
	 */
	public List<LanDevice> getLanDeviceList(){
		return list;
	}
	
}
