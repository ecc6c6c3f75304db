/*
 * Holds the GetBatteryStatus reply in a public Body that the constructor creates empty, so the
 * getters never hit a null Body; they return its raw numbers, and only the type is converted.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

/**
 * 获取电池状态返回结果
 * 
 */
public class DvGetBatteryStatusResult extends DeviceExtendJsonResult {
	/** 返回内容 */
	public Body body;

	public DvGetBatteryStatusResult() {
		this.body = new Body();
	}

	public class Body {
		/** 电池供电/电源供电 */
		public int battery_type;
		/** 电池可用秒数 */
		public int use_time;
		/** 电池剩余电量(%) */
		public int capacity_percent;
		/** 电池总电量 */
		public int battery_capacity;
	}

	
	/**
	 * 获取电池类型：电源/电池
	 * @return
	 */
	public BatteryType getBatteryType() {
		// Throws IllegalArgumentException unless battery_type is 0 (POWER) or 1 (BATTREY); a Body
		// never filled holds 0 and so reads as POWER.
		return BatteryType.getBatteryType(body.battery_type);
	}
	
	/**
	 * 获取剩余百分比
	 * @return
	 */
	public int getCapacityPercent() {
		return body.capacity_percent;
	}
	
	/**
	 * 获取剩余可用时间(秒)
	 * @return
	 */
	public int getCanUseSecTime() {
		return body.use_time;
	}
	
	/**
	 * 获取总电量
	 * @return
	 */
	public int getTotalCapacity() {
		return body.battery_capacity;
	}
}
