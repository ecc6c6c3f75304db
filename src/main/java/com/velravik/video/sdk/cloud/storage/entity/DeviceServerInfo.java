package com.velravik.video.sdk.cloud.storage.entity;

public class DeviceServerInfo {

	private String deviceId;
	private String path;
	private int port;
	private String server;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	/** The address of the device's cloud server: server (with its scheme), port and path. */
	public String getServerPath() {
		return server + ":" + port + path;
	}
}
