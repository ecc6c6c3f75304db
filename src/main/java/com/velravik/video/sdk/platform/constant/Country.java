package com.velravik.video.sdk.platform.constant;

/**
 * 国家缩写enum
 */
public enum Country {
	CHINA("CN"), USA("EN");

	private final String country;

	Country(String country) {
		this.country = country;
	}

	public String getAbbr() {
		return country;
	}
}
