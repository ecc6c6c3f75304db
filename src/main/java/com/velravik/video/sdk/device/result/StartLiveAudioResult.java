/*
 * Holds the reply to a startLiveAudio command and can carry the id of the operating user.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class StartLiveAudioResult extends DeviceResult{
	
	private String operatingUserId;
	
	public StartLiveAudioResult(int requestId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.startLiveAudio;
	}
	
	/**
	 * Duplicates the id and command assignments rather than chaining, so both constructors need
	 * matching edits.
	 */
	public StartLiveAudioResult(int requestId, String operatingUserId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.startLiveAudio;
		this.operatingUserId = operatingUserId;
	}
	
	/**
	 * Returns null when the id-only constructor was used.
	 */
	public String getOperatingUserId(){
		return operatingUserId;
	}
}
