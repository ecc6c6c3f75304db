/*
 * Holds a named group of timings for one device, with a pause flag; a Timing refers to a group
 * through its timingGroupId. name starts as an empty string, while both ids start as null.
 */
package com.zenlavex.homemate.bo;

public class TimingGroup extends BaseBo {

    private String timingGroupId;
    private String deviceId;
    private String name = "";
    private int isPause;

    public String getDeviceId() {
        return deviceId;
    }

    public int getIsPause() {
        return isPause;
    }

    public String getName() {
        return name;
    }

    public String getTimingGroupId() {
        return timingGroupId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsPause(int isPause) {
        this.isPause = isPause;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimingGroupId(String timingGroupId) {
        this.timingGroupId = timingGroupId;
    }

    @Override
    public String toString() {
        // BaseBo's own toString is appended after the group's fields.
        return "TimingGroup{timingGroupId=" + timingGroupId + ", name='" + name
                + "', deviceId=" + deviceId + ", isPause="
                + isPause + "} " + super.toString();
    }

}
