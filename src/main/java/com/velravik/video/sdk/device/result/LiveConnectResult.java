/*
 * Holds the reply to a liveConnect command: the request id, a LiveConnectType and a play URL
 * string. Both stay null unless the three-argument constructor is used.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.constant.LiveConnectType;

public class LiveConnectResult extends DeviceResult{
	private LiveConnectType type;
	private String playUrl;
	
	public LiveConnectResult(int requestId) {
		super();
		this.requestId = requestId;
		reqCmd = DeviceCmd.liveConnect;
	}
	
	public LiveConnectResult(int requestId, LiveConnectType type, String playUrl) {
		this(requestId);
		this.type = type;
		this.playUrl = playUrl;
	}

	/**
	 * Exposes the type field under the longer getter name.
	 */
	public LiveConnectType getLiveConnectType() {
		return type;
	}
	
	public String getPlayUrl() {
		return playUrl;
	}
	
}
