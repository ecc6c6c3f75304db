/*
 * Holds the settings of one timed socket task: an outlet number, a list of Week days, a time
 * value, three boolean flags and a uuid. All fields are public, so they can be read or written
 * directly as well as through the accessors, and nothing checks their ranges.
 */
package com.velravik.video.sdk.platform.device.smartsocket;

import java.util.List;

public class TimeTask {
    public int socketItemNo;
    /**
     * setWeek stores the caller's list by reference, so later changes to that list show up here.
     */
    public List<Week> week;
    public int time;
    public boolean isOnce;
    public boolean isOn;
    public boolean isTaskOpen;
    /**
     * Has no accessor and is not printed by toString, so it is reachable only as the public field.
     */
    public String uuid;

    public int getSocketItemNo() {
        return socketItemNo;
    }

    public void setSocketItemNo(int socketItemNo) {
        this.socketItemNo = socketItemNo;
    }

    public List<Week> getWeek() {
        return week;
    }

    public void setWeek(List<Week> week) {
        this.week = week;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public boolean isOnce() {
        return isOnce;
    }

    public void setOnce(boolean once) {
        isOnce = once;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    public boolean isTaskOpen() {
        return isTaskOpen;
    }

    public void setTaskOpen(boolean taskOpen) {
        isTaskOpen = taskOpen;
    }

    /**
     * The week list prints through its own toString, so a null list appears as "null".
     */
    @Override
    public String toString() {
        return "TimeTask [socketItemNo=" + socketItemNo + ", week=" + week + ", time=" + time + ", isOnce=" + isOnce
                + ", isOn=" + isOn + ", isTaskOpen=" + isTaskOpen + "]";
    }
}
