/*
 * Holds the reply to a startTalkBack command and can carry the id of the operating user.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class StartTalkBackResult extends DeviceResult{
	
	private String operatingUserId;
	
	public StartTalkBackResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.startTalkBack;
	}
	
	/**
	 * Sets the id and command directly, so this constructor must be kept in step with the id-only
	 * one.
	 */
	public StartTalkBackResult(int requestId, String operatingUserId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.startTalkBack;
		this.operatingUserId = operatingUserId;
	}
	
	public String getOperatingUserId(){
		return operatingUserId;
	}
	
}
