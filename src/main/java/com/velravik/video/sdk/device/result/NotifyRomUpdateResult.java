/*
 * Marks a reply to the notifyRomUpdate command with the request id it answers; no other data is
 * kept.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class NotifyRomUpdateResult extends DeviceResult{
	
	public NotifyRomUpdateResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.notifyRomUpdate;
	}
	
}
