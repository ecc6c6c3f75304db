/*
 * Marks a setChannelAdv reply with the request id it answers; it adds no fields of its own.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class SetChannelAdvResult extends DeviceResult{
	
	public SetChannelAdvResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.setChannelAdv;
	}
	
}
