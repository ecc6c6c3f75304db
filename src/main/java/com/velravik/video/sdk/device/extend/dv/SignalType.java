/*
 * Maps the signal_type int of a GetSignalStatus reply to a constant: WIFI is 0 and CELLULAR_DATA
 * is 1.
 */
package com.velravik.video.sdk.device.extend.dv;

/**
 * 信号类型
 * 
 */
public enum SignalType {
	/** Wi-Fi */
	WIFI(0),
	/** 流量 */ 
	CELLULAR_DATA(1);
	
	private int typeValue;
	
	SignalType(int type) {
		this.typeValue = type;
	}
	
	public int getType() {
		return this.typeValue;
	}
	
	/**
	 * 返回信号类型
	 * @param type
	 * @return
	 */
	public static SignalType getSignalType(int type) {
		if (WIFI.typeValue == type) {
			return WIFI;
		} else if (CELLULAR_DATA.typeValue == type) {
			return CELLULAR_DATA;
		}
		// Any other value throws instead of falling back to a type.
		throw new IllegalArgumentException("Not support type value");
	}
}
