/*
 * Marks a ringSetMotionDetect reply with the request id it answers; it adds no fields of its own.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class RingSetMotionDetectResult extends DeviceResult{
	
	public RingSetMotionDetectResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.ringSetMotionDetect;
	}
	
}
