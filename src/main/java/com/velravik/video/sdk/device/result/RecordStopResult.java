/*
 * Marks a recordStop reply with its request id; there is no payload beyond the inherited fields.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class RecordStopResult extends DeviceResult{
	
	public RecordStopResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.recordStop;
	}
	
}
