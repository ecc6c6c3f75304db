/*
 * getError maps 9007 to the single constant and returns null for any other code.
 */
package com.velravik.video.sdk.device.entity;

public enum ConnectErrorCode {

	OPEARTE_BY_OTHERS(9007);

	private int code;

	private ConnectErrorCode(int code) {
		this.code = code;
	}

	public static ConnectErrorCode getError(int code) {
		if (code == ConnectErrorCode.OPEARTE_BY_OTHERS.code) {
			return ConnectErrorCode.OPEARTE_BY_OTHERS;
		}

		return null;
	}

	public int getCode() {
		return code;
	}

}
