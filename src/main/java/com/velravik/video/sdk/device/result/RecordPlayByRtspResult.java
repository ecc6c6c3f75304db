/*
 * Marks a recordPlayByRtsp reply with the request id it answers; it adds no fields of its own.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class RecordPlayByRtspResult extends DeviceResult{
	
	public RecordPlayByRtspResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.recordPlayByRtsp;
	}
	
}
