/*
 * Holds a result code and the id of the user who performed the operation.
 */
package com.velravik.video.sdk.device.entity;

public class ExpandResult {

	private int resutl;

	private String operatingUserId;

	public void setResult(int result) {
		this.resutl = result;
	}

	public int getResult() {
		return this.resutl;
	}

	public void setOperatingUserId(String userId) {
		this.operatingUserId = userId;
	}

	public String getOperatingUserId() {
		return this.operatingUserId;
	}
}
