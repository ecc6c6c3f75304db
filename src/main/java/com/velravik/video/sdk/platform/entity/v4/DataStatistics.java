package com.velravik.video.sdk.platform.entity.v4;

/**
 * One value of a device's statistics and the time it was archived.
 */
public class DataStatistics {
	private final long archiveTime;
	private final double metric;

	public DataStatistics(long archiveTime, double metric) {
		this.archiveTime = archiveTime;
		this.metric = metric;
	}

	public long getArchiveTime() {
		return archiveTime;
	}

	public double getMetric() {
		return metric;
	}
}
