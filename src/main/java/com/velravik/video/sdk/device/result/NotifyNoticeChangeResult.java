/*
 * Marks a reply to the notifyNoticeChange command with the request id it answers; it carries no
 * payload.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class NotifyNoticeChangeResult extends DeviceResult{
	
	public NotifyNoticeChangeResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.notifyNoticeChange;
	}
	
}
