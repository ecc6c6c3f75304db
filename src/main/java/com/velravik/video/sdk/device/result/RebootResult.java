/*
 * Marks a reboot reply with its request id; there is no payload beyond the inherited fields.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class RebootResult extends DeviceResult{
	
	public RebootResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.reboot;
	}
	
}
