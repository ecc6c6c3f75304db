/*
 * Holds the outcome of checking whether devices are already added, tagged with
 * PlatformCmd.deviceCheckIsAdded. The list constructor delegates to the id-only one for the tag,
 * then keeps the list reference as passed.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;

import java.util.List;

/**
 * 新增设备时校验设备是否被添加的结果
 */
public class DeviceCheckIsAddedResult extends PlatformResult {
	private List<DeviceCheckInfo> deviceCheckInfoList;

	public DeviceCheckIsAddedResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.deviceCheckIsAdded;
	}

	public DeviceCheckIsAddedResult(int requestId, List<DeviceCheckInfo> deviceCheckInfoList) {
		this(requestId);
		this.deviceCheckInfoList = deviceCheckInfoList;
	}

	/**
	 * Returns the stored list itself, not a copy, so callers see and can change the same instance;
	 * it is null when the id-only constructor was used.
	 */
	public List<DeviceCheckInfo> getDeviceCheckInfoList() {
		return deviceCheckInfoList;
	}
}
