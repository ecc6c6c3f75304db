/*
 * Carries one reading for a device: an int timestamp, battery value, coConcentration,
 * hchoConcentration, temperature, humidity and alarm status, plus the uid held by BaseBo. The full
 * constructor fills every field of this class and passes uid to setUid. getUid and setUid only
 * forward to BaseBo, so the uid always lives in the base class.
 */
package com.zenlavex.homemate.bo;

/**
 * 传感器数据类
 **/
public class SensorData extends BaseBo {

    private String sensorDataLastId;

    private String deviceId;

    /**
     * timestamp is an int, stored exactly as the caller passes it, and no unit conversion happens
     * here.
     */
    private int timestamp;

    private int batteryValue;

    private int coConcentration;

    private int hchoConcentration;

    private int temperature;

    private int humidity;

    private int alarmStatus;


    /**
     * Leaves every int at zero and every string null until the setters run.
     */
    public SensorData() {
    }

    public SensorData(String sensorDataLastId, String uid, String deviceId, int timestamp, int batteryValue, int coConcentration,
                      int hchoConcentration, int temperature, int humidity, int alarmStatus, int delFlag, long updateTime, long createTime) {
        this.sensorDataLastId = sensorDataLastId;
        this.deviceId = deviceId;
        this.timestamp = timestamp;
        this.batteryValue = batteryValue;
        this.coConcentration = coConcentration;
        this.hchoConcentration = hchoConcentration;
        this.temperature = temperature;
        this.humidity = humidity;
        this.alarmStatus = alarmStatus;
        // setUid is called last, and because it forwards to BaseBo, the uid ends up in BaseBo's
        // field rather than in this class.
        setUid(uid);
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public int getBatteryValue() {
        return batteryValue;
    }

    public int getCoConcentration() {
        return coConcentration;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getHchoConcentration() {
        return hchoConcentration;
    }

    public int getHumidity() {
        return humidity;
    }

    public String getSensorDataLastId() {
        return sensorDataLastId;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getTimestamp() {
        return timestamp;
    }

    /**
     * Overridden only to call the base method, so the result matches BaseBo's getUid.
     */
    @Override
    public String getUid() {
        return super.getUid();
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public void setBatteryValue(int batteryValue) {
        this.batteryValue = batteryValue;
    }

    public void setCoConcentration(int coConcentration) {
        this.coConcentration = coConcentration;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHchoConcentration(int hchoConcentration) {
        this.hchoConcentration = hchoConcentration;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setSensorDataLastId(String sensorDataLastId) {
        this.sensorDataLastId = sensorDataLastId;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void setUid(String uid) {
        super.setUid(uid);
    }

    /**
     * Reads uid through super.getUid(), bypassing any further override, and leaves out
     * sensorDataLastId and BaseBo's other fields.
     */
    @Override
    public String toString() {
        return "SensorData{" +
                "uid='" + super.getUid() + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", timestamp=" + timestamp +
                ", batteryValue=" + batteryValue +
                ", coConcentration=" + coConcentration +
                ", hchoConcentration=" + hchoConcentration +
                ", temperature=" + temperature +
                ", humidity=" + humidity +
                ", alarmStatus=" + alarmStatus +
                '}';
    }

}
