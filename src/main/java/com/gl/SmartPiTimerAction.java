/*
 * Carries one timer action for a sub-device: the target sub id, a control value, a delay and IR
 * data, stored as given and read back through getters or toString. Lists of these form the action
 * part of SmartPiTimerFull.
 */
package com.gl;

/**
 * 智能核心定时器控制子设备动作
 */
public final class SmartPiTimerAction {

    /**
     *设备动作定时器子设备Id
     */
    public int mSubId;

    /**
     *设备动作定时器子设备控制值
     */
    public String mValue;

    /**
     *设备动作定时器子设备控制延时值
     */
    public int mDelay;

    /**
     *设备动作定时器子设备控制红外数据
     */
    public String mIrData;

    public SmartPiTimerAction(
        int subId,
        String value,
        int delay,
        String irData
    ) {
        this.mSubId = subId;
        this.mValue = value;
        this.mDelay = delay;
        this.mIrData = irData;
    }

    public int getSubId() {
        return mSubId;
    }

    public String getValue() {
        return mValue;
    }

    public int getDelay() {
        return mDelay;
    }

    public String getIrData() {
        return mIrData;
    }

    @Override
    public String toString() {
        // For example, subId 3, value "on", delay 0 and irData null give
        // "SmartPiTimerAction{mSubId=3,mValue=on,mDelay=0,mIrData=null}".
        return "SmartPiTimerAction{" +
                "mSubId=" + mSubId +
                ",mValue=" + mValue +
                ",mDelay=" + mDelay +
                ",mIrData=" + mIrData +
                "}";
    }
}
