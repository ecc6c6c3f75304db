package com.velravik.video.sdk.platform.entity;

/**
 * A cloud recording service the platform offers.
 */
public class CloudService {
	private final int id;
	private final String name;

	public CloudService(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
