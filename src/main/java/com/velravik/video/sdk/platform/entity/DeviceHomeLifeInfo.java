/*
 * Serializable snapshot of one home device: its status, link and power data, battery figures, air
 * measurements, switch state and light color. It is a plain bean with a getter and a setter for
 * each field and no checks, so any value, including a negative or out-of-range number, is stored
 * as given.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.PowerSupply;
import com.velravik.video.sdk.platform.constant.SwitchState;
import com.velravik.video.sdk.platform.constant.WorkState;

import java.io.Serializable;

/**
 * @hide
 */
public class DeviceHomeLifeInfo implements Serializable {

	protected String deviceId;    // 设备ID

	/**
	 * Stored separately from deviceId; no code here relates the two values.
	 */
	protected String centerDeviceId;

	protected OnlineType onlineType;

	protected WorkState workStatus;

	/**
	 * Numeric fields such as this one default to zero, so a reading that was never set cannot be
	 * told apart from a real zero.
	 */
	protected int linkQualit;

	protected int deviceStatus;

	/**
	 * The battery flag and the battery fields are independent: setting hasBattery to false does
	 * not clear the level, the rest time or the capacity.
	 */
	protected boolean hasBattery;

	protected PowerSupply powerSupply;

	protected int batteryElectricity;

	/**
	 * Kept as a long, while the other battery figures are ints.
	 */
	protected long batteryRestTime;

	protected int batteryCapacity;

	/**
	 * The air readings are floats that stay 0.0 until set.
	 */
	protected float humidityAbsolute;

	protected float humidityRelative;

	protected float temperature;

	protected int airQuality;

	protected float pm10;

	protected float pm2_5;

	protected float no2;

	protected float so2;

	protected float o3;

	protected float co;

	/**
	 * Enum-typed fields (switch state, power supply, online type and work state) stay null, not
	 * any constant, until their setters run.
	 */
	protected SwitchState switchState;

	/**
	 * Stored separately from switchState; switching off does not set this value to zero here.
	 */
	protected int switchCurrentPower;

	protected int lightBrightness;

	/**
	 * The three color channels are separate ints with no range check, so nothing here limits them
	 * to 0 to 255.
	 */
	protected int lightColorRed;

	protected int lightColorGreen;

	protected int lightColorBlue;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getCenterDeviceId() {
		return centerDeviceId;
	}

	public void setCenterDeviceId(String centerDeviceId) {
		this.centerDeviceId = centerDeviceId;
	}

	public OnlineType getOnlineType() {
		return onlineType;
	}

	public void setOnlineType(OnlineType onlineType) {
		this.onlineType = onlineType;
	}

	/**
	 * Read and written as getWorkStatus and setWorkStatus, although the field's type is WorkState.
	 */
	public WorkState getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(WorkState workStatus) {
		this.workStatus = workStatus;
	}

	public int getLinkQualit() {
		return linkQualit;
	}

	public void setLinkQualit(int linkQualit) {
		this.linkQualit = linkQualit;
	}

	public int getDeviceStatus() {
		return deviceStatus;
	}

	public void setDeviceStatus(int deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	/**
	 * The getter keeps the boolean bean form for a field named hasBattery.
	 */
	public boolean isHasBattery() {
		return hasBattery;
	}

	public void setHasBattery(boolean hasBattery) {
		this.hasBattery = hasBattery;
	}

	public PowerSupply getPowerSupply() {
		return powerSupply;
	}

	public void setPowerSupply(PowerSupply powerSupply) {
		this.powerSupply = powerSupply;
	}

	public int getBatteryElectricity() {
		return batteryElectricity;
	}

	public void setBatteryElectricity(int batteryElectricity) {
		this.batteryElectricity = batteryElectricity;
	}

	public long getBatteryRestTime() {
		return batteryRestTime;
	}

	public void setBatteryRestTime(long batteryRestTime) {
		this.batteryRestTime = batteryRestTime;
	}

	public int getBatteryCapacity() {
		return batteryCapacity;
	}

	public void setBatteryCapacity(int batteryCapacity) {
		this.batteryCapacity = batteryCapacity;
	}

	public float getHumidityAbsolute() {
		return humidityAbsolute;
	}

	public void setHumidityAbsolute(float humidityAbsolute) {
		this.humidityAbsolute = humidityAbsolute;
	}

	public float getHumidityRelative() {
		return humidityRelative;
	}

	public void setHumidityRelative(float humidityRelative) {
		this.humidityRelative = humidityRelative;
	}

	public float getTemperature() {
		return temperature;
	}

	public void setTemperature(float temperature) {
		this.temperature = temperature;
	}

	public int getAirQuality() {
		return airQuality;
	}

	public void setAirQuality(int airQuality) {
		this.airQuality = airQuality;
	}

	public float getPm10() {
		return pm10;
	}

	public void setPm10(float pm10) {
		this.pm10 = pm10;
	}

	public float getPm2_5() {
		return pm2_5;
	}

	public void setPm2_5(float pm2_5) {
		this.pm2_5 = pm2_5;
	}

	public float getNo2() {
		return no2;
	}

	public void setNo2(float no2) {
		this.no2 = no2;
	}

	public float getSo2() {
		return so2;
	}

	public void setSo2(float so2) {
		this.so2 = so2;
	}

	public float getO3() {
		return o3;
	}

	public void setO3(float o3) {
		this.o3 = o3;
	}

	public float getCo() {
		return co;
	}

	public void setCo(float co) {
		this.co = co;
	}

	public SwitchState getSwitchState() {
		return switchState;
	}

	public void setSwitchState(SwitchState switchState) {
		this.switchState = switchState;
	}

	public int getSwitchCurrentPower() {
		return switchCurrentPower;
	}

	public void setSwitchCurrentPower(int switchCurrentPower) {
		this.switchCurrentPower = switchCurrentPower;
	}

	public int getLightBrightness() {
		return lightBrightness;
	}

	public void setLightBrightness(int lightBrightness) {
		this.lightBrightness = lightBrightness;
	}

	public int getLightColorRed() {
		return lightColorRed;
	}

	public void setLightColorRed(int lightColorRed) {
		this.lightColorRed = lightColorRed;
	}

	public int getLightColorGreen() {
		return lightColorGreen;
	}

	public void setLightColorGreen(int lightColorGreen) {
		this.lightColorGreen = lightColorGreen;
	}

	public int getLightColorBlue() {
		return lightColorBlue;
	}

	public void setLightColorBlue(int lightColorBlue) {
		this.lightColorBlue = lightColorBlue;
	}

}
