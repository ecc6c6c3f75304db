/*
 * Holds the reply to a startLiveVideo command. Each constructor fills only one of VideoInfo or
 * operatingUserId, so the other getter returns null, and there is no constructor that takes the id
 * alone.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.jni.DanaDevSession.VideoInfo;
import com.velravik.video.sdk.device.constant.DeviceCmd;

public class StartLiveVideoResult extends DeviceResult{
	
	private String operatingUserId;
	private VideoInfo videoInfo;
	
	public StartLiveVideoResult(int requestId,VideoInfo videoInfo) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.startLiveVideo;
		this.videoInfo = videoInfo;
	}
	
	/**
	 * Used when the reply names an operating user; videoInfo stays null in this case.
	 */
	public StartLiveVideoResult(int requestId, String operatingUserId) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.startLiveVideo;
		this.operatingUserId = operatingUserId;
	}
	
	public String getOperatingUserId() {
		return operatingUserId;
	}

	public VideoInfo getVideoInfo(){
		return videoInfo;
	}

}
