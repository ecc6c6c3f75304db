/*
 * Carries only the request id and the bindServiceToDevice command tag back to the caller, with no
 * payload of its own.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class BindServiceToDeviceResult extends PlatformResult {

	public BindServiceToDeviceResult(int requestId) {
		this.requestId = requestId;
		this.reqCmd = PlatformCmd.bindServiceToDevice;
	}

}
