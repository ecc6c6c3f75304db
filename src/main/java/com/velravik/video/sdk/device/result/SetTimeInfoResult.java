/*
 * Marks a setTimeInfo reply with its request id; there is no payload beyond the inherited fields.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class SetTimeInfoResult extends DeviceResult{
	
	public SetTimeInfoResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setTimeInfo;
	}
	
}
