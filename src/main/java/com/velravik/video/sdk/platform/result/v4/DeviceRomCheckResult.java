/*
 * Result of a batch firmware check tagged with PlatformCmd.deviceRomCheck; the list constructor
 * chains to the id-only one, then keeps the DeviceRomInfo list unchanged.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceRomInfo;

import java.util.List;

/**
 * 批量检查设备是否有最新固件结果
 */  

public class DeviceRomCheckResult extends PlatformResult {
	private List<DeviceRomInfo> deviceRomInfoList;

	public DeviceRomCheckResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.deviceRomCheck;
	}

	public DeviceRomCheckResult(int requestId, List<DeviceRomInfo> deviceRomInfoList) {
		this(requestId);
		this.deviceRomInfoList = deviceRomInfoList;
	}

	/**
	 * Returns the same list reference given to the constructor, or null when none was supplied.
	 */
	public List<DeviceRomInfo> getDeviceRomInfoList() {
		return deviceRomInfoList;
	}
}
