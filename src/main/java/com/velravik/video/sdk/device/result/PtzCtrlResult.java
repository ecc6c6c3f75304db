/*
 * Marks a ptzCtrl reply with its request id; there is no payload beyond the inherited fields.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class PtzCtrlResult extends DeviceResult{
	
	public PtzCtrlResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.ptzCtrl;
	}
	
}
