/*
 * Extends the clothes-horse status snapshot with four int durations, one each for lighting,
 * sterilizing, heat drying and wind drying; the parent already holds the state and timestamp of
 * each of these functions. Values are only stored and returned here, and no unit or range is
 * checked.
 */
package com.zenlavex.homemate.bo.clotheshorse;

import java.io.Serializable;

public class ClotheShorseAllStatus extends ClotheShorseStatus implements Serializable {

    /**
     * These are primitive ints, so an unset duration reads as 0 rather than null.
     */
    private int lightingTime;
    private int sterilizingTime;
    private int heatDryingTime;
    private int windDryingTime;

    public int getHeatDryingTime() {
        return heatDryingTime;
    }

    public int getLightingTime() {
        return lightingTime;
    }

    public int getSterilizingTime() {
        return sterilizingTime;
    }

    public int getWindDryingTime() {
        return windDryingTime;
    }

    public void setHeatDryingTime(int heatDryingTime) {
        this.heatDryingTime = heatDryingTime;
    }

    public void setLightingTime(int lightingTime) {
        this.lightingTime = lightingTime;
    }

    public void setSterilizingTime(int sterilizingTime) {
        this.sterilizingTime = sterilizingTime;
    }

    public void setWindDryingTime(int windDryingTime) {
        this.windDryingTime = windDryingTime;
    }

    /**
     * Builds the text from the parent's protected fields directly instead of calling the parent
     * toString, so a field added to ClotheShorseStatus must also be added here to appear in the
     * output. The label stays ClotheShorseStatus, and the four durations come last, unquoted
     * because they are ints.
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
                ", lightingTime=" + lightingTime +
                ", sterilizingTime=" + sterilizingTime +
                ", heatDryingTime=" + heatDryingTime +
                ", windDryingTime=" + windDryingTime +
                '}';
    }
}
