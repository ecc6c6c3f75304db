/*
 * Reports the outcome of a getDeviceServers request through inherited fields only: request id,
 * command tag and, in the second form, an error code.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

// 获取指定设备的服务器地址
public class GetDeviceServersResult extends PlatformResult {

	public GetDeviceServersResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDeviceServers;
	}
	
	/**
	 * Sets the tag itself rather than chaining, so both forms must be edited together.
	 */
	public GetDeviceServersResult(int requestId,
			int errorCode) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.getDeviceServers;
		this.errorCode = errorCode;
	}
}
