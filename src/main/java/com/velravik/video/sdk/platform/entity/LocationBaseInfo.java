package com.velravik.video.sdk.platform.entity;

/**
 * Where a device is: its location text, IP address and, when the platform resolved it, its
 * address.
 */
public class LocationBaseInfo {
	private String location;
	private String ipAddress;
	private String address;

	public LocationBaseInfo() {
	}

	public LocationBaseInfo(String location, String ipAddress) {
		this.location = location;
		this.ipAddress = ipAddress;
	}

	public LocationBaseInfo(String location, String ipAddress, String address) {
		this(location, ipAddress);
		this.address = address;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getAddress() {
		return address;
	}
}
