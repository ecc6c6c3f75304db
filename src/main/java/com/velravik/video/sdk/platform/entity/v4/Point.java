package com.velravik.video.sdk.platform.entity.v4;

/**
 * A home's position on the map.
 */
public class Point {
	public String longitude;
	public String latitude;

	public Point(String longitude, String latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}
}
