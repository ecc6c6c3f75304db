/*
 * Pairs a deviceId and an itemId with an int errorCode as a plain Serializable value, and toString
 * prints all three fields.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape.
 */
public class SetGroupMemberFail implements Serializable {
	private String deviceId;
	private int itemId;
	private int errorCode;
	
	public String getDeviceId() {
		return deviceId;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public int getItemId() {
		return itemId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	@Override
	public String toString() {
		return "SetGroupMemberFail{" +
				"deviceId='" + deviceId + '\'' +
				", itemId=" + itemId +
				", errorCode=" + errorCode +
				'}';
	}
}
