/*
 * Marks a setBcInfo reply with its request id; there is no payload beyond the inherited fields.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class SetBcInfoResult extends DeviceResult{
	
	public SetBcInfoResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setBcInfo;
	}
	
}
