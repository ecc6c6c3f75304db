/*
 * Zoom direction with code 113 or 114; getZoom returns null for other codes.
 */
package com.velravik.video.sdk.device.constant;

public enum Zoom {
	IN(113), OUT(114);

	private int value;

	private Zoom(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static Zoom getZoom(int v) {
		if (v == IN.value)
			return IN;
		if (v == OUT.value)
			return OUT;

		return null;
	}

}
