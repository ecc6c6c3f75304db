/*
 * Result of a PlatformCmd.houeseDeviceList request with an optional Device list. The two-argument
 * constructor delegates to the id-only one for the tag, then keeps the list reference.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.List;

public class HousesDeviceListResult extends PlatformResult {
	private List<Device> deviceList;

	public HousesDeviceListResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.houeseDeviceList;
	}

	public HousesDeviceListResult(int requestId, List<Device> deviceList) {
		this(requestId);
		this.deviceList = deviceList;
	}

	/**
	 * Returns the list as stored, without copying; null if the id-only constructor was used.
	 */
	public List<Device> getMyDeviceList() {
		return deviceList;
	}
}
