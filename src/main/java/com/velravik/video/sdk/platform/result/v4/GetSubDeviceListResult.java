/*
 * Result of a PlatformCmd.getSubDeviceList request carrying an optional Device list. The list
 * constructor chains to the id-only one and then stores the list.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.List;

public class GetSubDeviceListResult  extends PlatformResult {
	private List<Device> deviceList;

	public GetSubDeviceListResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.getSubDeviceList;
	}

	public GetSubDeviceListResult(int requestId, List<Device> deviceList) {
		this(requestId);
		this.deviceList = deviceList;
	}

	/**
	 * Returns the stored Device list directly; null when only a request id was supplied.
	 */
	public List<Device> getMyUnionHomeDeviceList() {
		return deviceList;
	}

}
