/*
 * Holds the reply to a searchSpecialLanDevice command: the answered request id and a single
 * LanDevice.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.LanDevice;

public class SearchSpecialLanDeviceResult extends DeviceResult{
	
	private LanDevice device;

	public SearchSpecialLanDeviceResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.searchSpecialLanDevice;
	}

	public SearchSpecialLanDeviceResult(int requestId, LanDevice device) {
		this(requestId);
		this.device = device;
	}

	/**
	 * Returns null when the object was built with the id-only constructor.
	 */
	public LanDevice getLanDevice(){
		return device;
	}
	
}
