/*
 * Holds the reply to a ringGetMotionDetect command and can carry a MotionDetectInfo for the
 * answered request id.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.MotionDetectInfo;

public class RingGetMotionDetectResult extends DeviceResult{
	
	private MotionDetectInfo info;
	
	public RingGetMotionDetectResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.ringGetMotionDetect;
	}

	/**
	 * Repeats the id and command assignments instead of chaining to the id-only constructor, so a
	 * change to one must be copied to the other.
	 */
	public RingGetMotionDetectResult(int requestId, MotionDetectInfo detectInfo) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.ringGetMotionDetect;
		this.info = detectInfo;
	}
	
	public MotionDetectInfo getMotionDetectInfo(){
		return info;
	}
	
}
