/*
 * Holds one hourly summary for a device: a time string, a dataType, and average, max and min as
 * Float objects that may be null. uid, deviceId and familyId are transient, and uid is kept in
 * this class's own field rather than BaseBo's. toString prints only time and average.
 */
package com.zenlavex.homemate.bo;

/**
 * 小时数据
 *
 */
public class SensorHourData extends BaseBo {
	/**
	 * This field shadows BaseBo's uid, and getUid and setUid are overridden to use it, so BaseBo's
	 * copy stays unset. The transient modifier keeps these three fields out of any serialization
	 * that honors it.
	 */
	private transient String uid;
	private transient String deviceId;
	private transient String familyId;
	private String time;
	private String dataType;
	private Float average = null;
	private Float max;
	private Float min;

	public Float getAverage() {
		return average;
	}
	public String getDataType() {
		return dataType;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public String getFamilyId() {
		return familyId;
	}
	public Float getMax() {
		return max;
	}
	public Float getMin() {
		return min;
	}
	public String getTime() {
		return time;
	}
	@Override
	public String getUid() {
		return uid;
	}
	public void setAverage(Float average) {
		this.average = average;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}
	public void setMax(Float max) {
		this.max = max;
	}
	public void setMin(Float min) {
		this.min = min;
	}
	public void setTime(String time) {
		this.time = time;
	}
	@Override
	public void setUid(String uid) {
		this.uid = uid;
	}	
	@Override
	public String toString() {
		return "SensorHourData{" +
				"time='" + time + '\'' +
				", average=" + average +
				'}';
	}
}
