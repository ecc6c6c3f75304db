/*
 * Holds the link switch state reply in a Body that the constructor creates empty.
 */
package com.velravik.video.sdk.device.extend.floorlamp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 获取落地灯联动开关状态结果
 */
public class FloorLampObtainLinkSwitchStateResult extends DeviceExtendJsonResult {

	public Body body;

	public FloorLampObtainLinkSwitchStateResult() {
		this.body = new Body();
	}

	/**
	 * 获取开关状态
	 * @return LinkSwitchState
	 */
	public LinkSwitchState getLinkSwitchState() {
		// A Body never filled holds 0, which matches neither state, so this throws
		// IllegalArgumentException.
		return LinkSwitchState.getLinkSwitchState(body.switch_state);
	}

	class Body {
		/** 开关状态 1打开 2关闭*/
		int switch_state;
	}

}
