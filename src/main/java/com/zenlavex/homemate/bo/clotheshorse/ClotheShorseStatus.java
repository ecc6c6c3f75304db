/*
 * Snapshot of one clothes-horse device, stored as flat fields. The motor, lighting, sterilizing,
 * heat drying, wind drying, main switch and exception info each have a state string and a matching
 * time string. There is also an int motor position with its own time string. States and times stay
 * as strings, so nothing here parses or validates them. Each field is read and written on its own,
 * and nothing keeps a state and its time in step. Fields are protected so that
 * ClotheShorseAllStatus can read them when it builds its text. The class inherits BaseBo's common
 * fields and is Serializable.
 */
package com.zenlavex.homemate.bo.clotheshorse;

import com.zenlavex.homemate.bo.BaseBo;

import java.io.Serializable;

public class ClotheShorseStatus extends BaseBo implements Serializable {

    protected String deviceId;
    /**
     * Each state field is followed by a time field with the same prefix; a new function needs both
     * fields, and an entry in toString here and in ClotheShorseAllStatus.
     */
    protected String motorState;

    protected String motorStateTime;
    /**
     * motorPosition is an int, so an unset position reads as 0, while the string fields start as
     * null.
     */
    protected int motorPosition;
    protected String motorPositionTime;
    protected String lightingState;
    protected String lightingStateTime;
    protected String sterilizingState;
    protected String sterilizingStateTime;
    protected String heatDryingState;
    protected String heatDryingStateTime;
    protected String windDryingState;
    protected String windDryingStateTime;
    protected String mainSwitchState;
    protected String mainSwitchStateTime;
    /**
     * exceptionInfo follows the same pattern as the device states, with a string payload and a
     * separate time string.
     */
    protected String exceptionInfo;
    protected String exceptionInfoTime;

    public String getDeviceId() {
        return deviceId;
    }

    public String getExceptionInfo() {
        return exceptionInfo;
    }

    public String getExceptionInfoTime() {
        return exceptionInfoTime;
    }

    public String getHeatDryingState() {
        return heatDryingState;
    }

    public String getHeatDryingStateTime() {
        return heatDryingStateTime;
    }

    public String getLightingState() {
        return lightingState;
    }

    public String getLightingStateTime() {
        return lightingStateTime;
    }

    public String getMainSwitchState() {
        return mainSwitchState;
    }

    public String getMainSwitchStateTime() {
        return mainSwitchStateTime;
    }

    public int getMotorPosition() {
        return motorPosition;
    }

    public String getMotorPositionTime() {
        return motorPositionTime;
    }

    public String getMotorState() {
        return motorState;
    }

    public String getMotorStateTime() {
        return motorStateTime;
    }

    public String getSterilizingState() {
        return sterilizingState;
    }

    public String getSterilizingStateTime() {
        return sterilizingStateTime;
    }

    public String getWindDryingState() {
        return windDryingState;
    }

    public String getWindDryingStateTime() {
        return windDryingStateTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    public void setExceptionInfoTime(String exceptionInfoTime) {
        this.exceptionInfoTime = exceptionInfoTime;
    }

    public void setHeatDryingState(String heatDryingState) {
        this.heatDryingState = heatDryingState;
    }

    public void setHeatDryingStateTime(String heatDryingStateTime) {
        this.heatDryingStateTime = heatDryingStateTime;
    }

    public void setLightingState(String lightingState) {
        this.lightingState = lightingState;
    }

    public void setLightingStateTime(String lightingStateTime) {
        this.lightingStateTime = lightingStateTime;
    }

    public void setMainSwitchState(String mainSwitchState) {
        this.mainSwitchState = mainSwitchState;
    }

    public void setMainSwitchStateTime(String mainSwitchStateTime) {
        this.mainSwitchStateTime = mainSwitchStateTime;
    }

    /**
     * Stores the value as given; no range is enforced, and motorPositionTime is not updated along
     * with it.
     */
    public void setMotorPosition(int motorPosition) {
        this.motorPosition = motorPosition;
    }

    public void setMotorPositionTime(String motorPositionTime) {
        this.motorPositionTime = motorPositionTime;
    }

    /**
     * Setting a state leaves its time field unchanged, so a caller tracking when a state changed
     * must also call the matching time setter.
     */
    public void setMotorState(String motorState) {
        this.motorState = motorState;
    }

    public void setMotorStateTime(String motorStateTime) {
        this.motorStateTime = motorStateTime;
    }

    public void setSterilizingState(String sterilizingState) {
        this.sterilizingState = sterilizingState;
    }

    public void setSterilizingStateTime(String sterilizingStateTime) {
        this.sterilizingStateTime = sterilizingStateTime;
    }

    public void setWindDryingState(String windDryingState) {
        this.windDryingState = windDryingState;
    }

    public void setWindDryingStateTime(String windDryingStateTime) {
        this.windDryingStateTime = windDryingStateTime;
    }

    /**
     * Lists every field of this class in declaration order, with strings in single quotes and
     * motorPosition unquoted. BaseBo fields are not included, and a null field prints as the text
     * null.
     */
    @Override
    public String toString() {
        return "ClotheShorseStatus{" +
                ", deviceId='" + deviceId + '\'' +
                ", motorState='" + motorState + '\'' +
                ", motorStateTime='" + motorStateTime + '\'' +
                ", motorPosition=" + motorPosition +
                ", motorPositionTime='" + motorPositionTime + '\'' +
                ", lightingState='" + lightingState + '\'' +
                ", lightingStateTime='" + lightingStateTime + '\'' +
                ", sterilizingState='" + sterilizingState + '\'' +
                ", sterilizingStateTime='" + sterilizingStateTime + '\'' +
                ", heatDryingState='" + heatDryingState + '\'' +
                ", heatDryingStateTime='" + heatDryingStateTime + '\'' +
                ", windDryingState='" + windDryingState + '\'' +
                ", windDryingStateTime='" + windDryingStateTime + '\'' +
                ", mainSwitchState='" + mainSwitchState + '\'' +
                ", mainSwitchStateTime='" + mainSwitchStateTime + '\'' +
                ", exceptionInfo='" + exceptionInfo + '\'' +
                ", exceptionInfoTime='" + exceptionInfoTime + '\'' +
                '}';
    }
}
