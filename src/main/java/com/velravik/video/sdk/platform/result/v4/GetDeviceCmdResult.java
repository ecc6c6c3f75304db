/*
 * Result of a PlatformCmd.getDeviceCmd request that optionally carries a list of DeviceCmdInfo
 * entries. The two-argument constructor delegates to the id-only one before storing the list.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;

import java.util.List;

public class GetDeviceCmdResult extends PlatformResult {
	private List<DeviceCmdInfo> deviceCmdList;

	public GetDeviceCmdResult(int requestId) {
		this.requestId = requestId;
		reqCmd = PlatformCmd.getDeviceCmd;
	}

	public GetDeviceCmdResult(int requestId, List<DeviceCmdInfo> deviceCmdList) {
		this(requestId);
		this.deviceCmdList = deviceCmdList;
	}

	/**
	 * The stored list is returned as is; it stays null for results built with only a request id.
	 */
	public List<DeviceCmdInfo> getDeviceCmds() {
		return deviceCmdList;
	}
}
