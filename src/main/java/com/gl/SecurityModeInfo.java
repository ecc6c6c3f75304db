/*
 * Holds the settings of one security mode: the mode, the linked security sub-devices, the actions
 * to run and four alert flags. It is shaped as the argument to
 * SecurityHandle.securityModeInfoSetReq.
 */
package com.gl;

import java.util.ArrayList;

/**
 * 安防模式信息
 */
public final class SecurityModeInfo {

    public SecurityModeType mMode;//安防模式
    public ArrayList<SecurityDevInfo> mDevices;//关联的安防子设备
    public ArrayList<ActionInfo> mActions;//执行的动作
    public boolean mPhoneAlarm;//手机告警
    public boolean mAppPush;//App推送
    public boolean mSlaveAlarm;//子设备告警提醒
    public boolean mLocation;//使用定位

    //Constructor
    public SecurityModeInfo(SecurityModeType mode, ArrayList<SecurityDevInfo> devices, ArrayList<ActionInfo> actions, boolean phoneAlarm, boolean appPush, boolean slaveAlarm, boolean location) {
        // Keeps the caller's lists rather than copies, so later changes to devices or actions show
        // through this object and its getters.
        this.mMode = mode;
        this.mDevices = devices;
        this.mActions = actions;
        this.mPhoneAlarm = phoneAlarm;
        this.mAppPush = appPush;
        this.mSlaveAlarm = slaveAlarm;
        this.mLocation = location;
    }

    //Accessor
    public SecurityModeType getMode() {
        return mMode;
    }

    /**
     * Returns the same list object the object holds; adding to it changes this SecurityModeInfo.
     */
    public ArrayList<SecurityDevInfo> getDevices() {
        return mDevices;
    }

    public ArrayList<ActionInfo> getActions() {
        return mActions;
    }

    public boolean getPhoneAlarm() {
        return mPhoneAlarm;
    }

    public boolean getAppPush() {
        return mAppPush;
    }

    public boolean getSlaveAlarm() {
        return mSlaveAlarm;
    }

    public boolean getLocation() {
        return mLocation;
    }


    @Override
    public String toString() {
        // The lists are printed through ArrayList.toString, which calls SecurityDevInfo.toString
        // for each device; a null list prints as null.
        return "SecurityModeInfo{"
                + "mMode=" + mMode + ","
                + "mDevices=" + mDevices + ","
                + "mActions=" + mActions + ","
                + "mPhoneAlarm=" + mPhoneAlarm + ","
                + "mAppPush=" + mAppPush + ","
                + "mSlaveAlarm=" + mSlaveAlarm + ","
                + "mLocation=" + mLocation + "}";
    }
}
