/*
 * Maps the floor lamp link switch state to its int, OPEN 1 and CLOSE 2, both when a control
 * request is built and when a reply is read.
 */
package com.velravik.video.sdk.device.extend.floorlamp;

/**
 * 联动开关状态
 */
public enum LinkSwitchState {

	/** 开 */
	OPEN(1),

	/** 关闭 */
	CLOSE(2);

	/** 状态值 */
	private int stateValue;

	private LinkSwitchState(int stateValue) {
		this.stateValue = stateValue;
	}

	/**
	 * 获取状态值
	 * @return 状态值
	 */
	public int getStateValue() {
		return stateValue;
	}

	/**
	 * 获取联动开关状态
	 * @param stateValue 状态值
	 * @return 联动开关状态
	 */
	public static LinkSwitchState getLinkSwitchState(int stateValue) {
		if (stateValue == LinkSwitchState.OPEN.stateValue) {
			return LinkSwitchState.OPEN;
		} else if (stateValue == LinkSwitchState.CLOSE.stateValue) {
			return LinkSwitchState.CLOSE;
		}
		// 0, and every value other than 1 or 2, ends here with IllegalArgumentException.
		throw new IllegalArgumentException("Not support value");
	}
}
