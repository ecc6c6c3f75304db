/*
 * Marks a smartHomeMakePair reply with its request id; the explicit super() call acts just like
 * the implicit one in its sibling classes.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class SmartHomeMakePairResult extends DeviceResult {

	public SmartHomeMakePairResult(int requesetId) {
		super();
		this.requestId = requesetId;
		reqCmd = DeviceCmd.smartHomeMakePair;
	}
	
	
}
