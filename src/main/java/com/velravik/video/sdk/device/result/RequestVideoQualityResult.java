/*
 * Holds the reply to a requestVideoQuality command and records the channel it concerns and the
 * quality value, both plain ints.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class RequestVideoQualityResult extends DeviceResult{
	
	private int videoQuality;
	private int channel;
	
	/**
	 * The arguments come as requestId, channel, videoQuality, which is not the field order, so
	 * callers must pass the channel second.
	 */
	public RequestVideoQualityResult(int requestId, int channel, int videoQuality) {
		this.requestId = requestId;
		reqCmd = DeviceCmd.requestVideoQuality;
		this.videoQuality = videoQuality;
		this.channel = channel;
	}

	public int getVideoQuality() {
		return videoQuality;
	}

	public int getChannelNo() {
		return channel;
	}
	
}
