/*
 * Holds the GetSignalStatus reply in a Body the constructor creates empty; the getters return the
 * strengths as received and turn signal_type into a SignalType.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 获取信号状态返回结果
 * 
 */
public class DvGetSignalStatusResult extends DeviceExtendJsonResult {
	public Body body;

	public DvGetSignalStatusResult() {
		this.body = new Body();
	}

	public class Body {
		/** wifi信号/流量信号 */
		public int signal_type;
		/** 信号强度<br/> 
		 *  信号分1-4格，数字越大表示信号越好 
		 *  */
		public int cur_strength;
		/** 高质量信号强度 */
		public int high_quality_strength;
	}

	/**
	 * 获取信号类型：WIFI/流量
	 * @return
	 */
	public SignalType getSignalType() {
		// 0 gives WIFI and 1 gives CELLULAR_DATA; any other value throws IllegalArgumentException.
		return SignalType.getSignalType(body.signal_type);
	}

	/**
	 * 获取当前信号强度<br/>
	 *  信号分1-4格，数字越大表示信号越好
	 * @return
	 */
	public int getCurrentStrength() {
		// Returned as received, with no clamping to the 1 to 4 range.
		return body.cur_strength;
	}

	/**
	 * 获取高质量信号强度
	 * @return
	 */
	public int getHighQualityStrength() {
		return body.high_quality_strength;
	}
}
