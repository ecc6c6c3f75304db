/*
 * Holds one event reported for a device, keyed by sensorEventId. Power, voice, mute and device
 * status, alarm level and brightness are each kept as an int. The class has only the default
 * constructor and plain getters and setters, with no toString of its own, so printing an instance
 * uses the inherited toString.
 */
package com.zenlavex.homemate.bo;

public class SensorEvent extends BaseBo {
	private String sensorEventId;
	private String deviceId;
	private int powerStatus;//电源状态
	private int voiceStatus;//声音状态
	private int alarmLevel;//报警等级
	private int brightness;//亮度
	private int muteStatus;//静音状态
	/**
	 * deviceStatus is kept apart from the other status ints and, like them, starts at zero.
	 */
	private int deviceStatus;
	
	public int getAlarmLevel() {
		return alarmLevel;
	}
	public int getBrightness() {
		return brightness;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public int getDeviceStatus() {
		return deviceStatus;
	}
	public int getMuteStatus() {
		return muteStatus;
	}
	public int getPowerStatus() {
		return powerStatus;
	}
	public String getSensorEventId() {
		return sensorEventId;
	}
	public int getVoiceStatus() {
		return voiceStatus;
	}
	public void setAlarmLevel(int alarmLevel) {
		this.alarmLevel = alarmLevel;
	}
	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setDeviceStatus(int deviceStatus) {
		this.deviceStatus = deviceStatus;
	}
	public void setMuteStatus(int muteStatus) {
		this.muteStatus = muteStatus;
	}
	public void setPowerStatus(int powerStatus) {
		this.powerStatus = powerStatus;
	}
	public void setSensorEventId(String sensorEventId) {
		this.sensorEventId = sensorEventId;
	}
	public void setVoiceStatus(int voiceStatus) {
		this.voiceStatus = voiceStatus;
	}		
}
