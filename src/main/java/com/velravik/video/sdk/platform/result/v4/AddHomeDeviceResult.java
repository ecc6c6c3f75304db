/*
 * Result for adding a device to a home, holding just the request id and the
 * PlatformCmd.addHomeDevice tag set on construction.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class AddHomeDeviceResult extends PlatformResult {
	public AddHomeDeviceResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.addHomeDevice;
	}
}
