/*
 * Marks a stopLiveAudio reply with the request id it answers; it adds no fields of its own.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class StopLiveAudioResult extends DeviceResult{
	
	public StopLiveAudioResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.stopLiveAudio;
	}
	
}
