/*
 * Holds the reply to a ringGetMotionDetectTimePlan command and can carry a MotionDetectPlan for
 * the answered request id.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.MotionDetectPlan;

public class RingGetMotionDetectTimePlanResult extends DeviceResult{
	
	private MotionDetectPlan plan;
	
	public RingGetMotionDetectTimePlanResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.ringGetMotionDetectTimePlan;
	}

	/**
	 * Sets the id and command itself instead of calling the id-only constructor, so both
	 * constructors must be kept in step.
	 */
	public RingGetMotionDetectTimePlanResult(int requestId, MotionDetectPlan plan) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.ringGetMotionDetectTimePlan;
		this.plan = plan;
	}
	
	public MotionDetectPlan getMotionDetectPlan(){
		return plan;
	}
}
