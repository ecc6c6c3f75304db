/*
 * Marks a ringSetMotionDetectTimePlan reply with the request id it answers; there is no payload
 * beyond the inherited fields.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class RingSetMotionDetectTimePlanResult extends DeviceResult{
	
	public RingSetMotionDetectTimePlanResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.ringSetMotionDetectTimePlan;
	}
	
}
