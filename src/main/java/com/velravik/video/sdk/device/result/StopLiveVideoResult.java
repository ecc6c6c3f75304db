/*
 * Marks a stopLiveVideo reply with the request id it answers; it adds no fields of its own.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class StopLiveVideoResult extends DeviceResult{
	
	public StopLiveVideoResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.stopLiveVideo;
	}
	
}
