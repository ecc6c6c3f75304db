/*
 * Marks a smartHomeDelPair reply with the request id it answers; it adds no fields of its own.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class SmartHomeDelPairResult extends DeviceResult{
	
	public SmartHomeDelPairResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.smartHomeDelPair;
	}
	
}
