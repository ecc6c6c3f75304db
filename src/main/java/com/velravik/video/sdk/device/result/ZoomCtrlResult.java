/*
 * Marks a zoomCtrl reply with its request id; there is no payload beyond the inherited fields.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class ZoomCtrlResult extends DeviceResult{
	
	public ZoomCtrlResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.zoomCtrl;
	}
	
}
