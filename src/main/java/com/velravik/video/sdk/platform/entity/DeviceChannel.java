package com.velravik.video.sdk.platform.entity;

/**
 * One channel of a device.
 */
public class DeviceChannel {
	private final String deviceId;
	private final int channel;

	public DeviceChannel(String deviceId, int channel) {
		this.deviceId = deviceId;
		this.channel = channel;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public int getChannel() {
		return channel;
	}
}
