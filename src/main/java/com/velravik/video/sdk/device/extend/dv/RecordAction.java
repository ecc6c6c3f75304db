/*
 * Maps record actions to the ints that ControlRecord sends and NotifyRecordStatusChange carries:
 * CLOSE is 0 and OPEN is 1.
 */
package com.velravik.video.sdk.device.extend.dv;

/**
 * 录像动作
 * 
 */
public enum RecordAction {
	/** 关闭录像 */
	CLOSE(0),

	/** 打开录像 */
	OPEN(1);

	private int actionValue;

	RecordAction(int action) {
		this.actionValue = action;
	}

	public int getAction() {
		return actionValue;
	}
	
	/**
	 * 返回录像动作
	 * @param action
	 * @return
	 */
	public static RecordAction getRecordAction(int action) {
		if (action == CLOSE.actionValue) {
			return CLOSE;
		} else if (action == OPEN.actionValue) {
			return OPEN;
		}
		// Any other int is rejected with an exception rather than given a default.
		throw new IllegalArgumentException("Not support record action value");
	}

}
