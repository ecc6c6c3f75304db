/*
 * Pairs the user, family and device location scopes with codes 1 to 3, without a reverse lookup.
 */
package com.velravik.video.sdk.platform.constant;

public enum LocationType {
	/**User*/
	USER(1),
	/**Family*/
	FAMILY(2),
	/**Device*/
	DEVICE(3);

	private int value;

	LocationType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
