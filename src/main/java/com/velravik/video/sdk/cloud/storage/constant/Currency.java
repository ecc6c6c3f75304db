package com.velravik.video.sdk.cloud.storage.constant;

/**
 * The currency a price is given in.
 */
public enum Currency {
	CNY("CNY"), USD("USD"), EUR("EUR"), HKD("HKD");

	private final String name;

	Currency(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The currency of the given code, or null for an unknown one. */
	public static Currency getCurrency(String name) {
		for (Currency c : values()) {
			if (c.name.equalsIgnoreCase(name)) {
				return c;
			}
		}
		return null;
	}
}
