package com.velravik.video.sdk.device.extend.dv;

/**
 * 电池类型
 * 
 */
public enum BatteryType {
	/** 电源供电 */
	POWER(0),		// AC, or Power
	/** 电池供电 */
	BATTREY(1);		// Battery
	
	private int typeValue;
	
	BatteryType(int type) {
		this.typeValue = type;
	}
	
	/**
	 * 获取电池类型
	 * @return
	 */
	public int getType() {
		return this.typeValue;
	}
	
	/**
	 * 返回电池类型
	 * @param type
	 * @return
	 */
	public static BatteryType getBatteryType(int type) {
		// Only 0 and 1 are mapped; any other value from the device throws IllegalArgumentException
		// instead of returning null.
		if (POWER.typeValue == type) {
			return POWER;
		} else if (BATTREY.typeValue == type) {
			return BATTREY;
		}
		throw new IllegalArgumentException("Not support type value");
	}
}
