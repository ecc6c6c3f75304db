/*
 * Maps the record_status int of a GetRecordStatus reply to a constant: IDEL is 0 and RECORDING is
 * 1.
 */
package com.velravik.video.sdk.device.extend.dv;

/**
 * 录像状态
 * 
 */
public enum RecordStatus {
	/** 空闲状态 */
	IDEL(0),

	/** 录像状态 */
	RECORDING(1);

	private int statusValue;

	RecordStatus(int status) {
		this.statusValue = status;
	}

	public int getStatus() {
		return statusValue;
	}
	
	/**
	 * 根据状态值返回录像状态
	 * @param status
	 * @return
	 */
	public static RecordStatus getRecordStatus(int status) {
		if (status == IDEL.statusValue) {
			return IDEL;
		} else if (status == RECORDING.statusValue) {
			return RECORDING;
		}
		// Any other int is rejected with an exception rather than given a default.
		throw new IllegalArgumentException("Not support status value");
	}
}
