/*
 * Describes one plug timer in nine public, mutable fields: ids and switches as bytes, the
 * controlled state as a PlugCtrlState, a name, and the timer and delay times as ints.
 * PlugTimerActionInfo carries it into PlugHandle.plugTimerAction, and the getters return each
 * field unchanged.
 */
package com.gl;

/**
 * 定时参数说明
 */
public final class PlugTimerInfo {
    /**
     * 定时ID
     */
    public byte mTimerId;
    /**
     * 定时循环序号
     */
    public byte mTimerOrder;
    /**
     * 定时开关
     */
    public byte mTimerOnoff;
    /**
     * 定时控制目标
     */
    public PlugCtrlState mTimerState;
    /**
     * 定时重复时间
     */
    public byte mTimerWeek;
    /**
     * 当前定时的延时动作开关
     */
    public byte mTimerDelayOnoff;
    /**
     * 定时名字
     */
    public String mTimerName;
    /**
     * 定时时间
     */
    public int mTimerTime;
    /**
     * 定时延时时间
     */
    public int mTimerDelayTime;

    /**
     * Five parameters are bytes, so swapping timerId, timerOrder or timerOnoff still compiles. The
     * PlugCtrlState is kept by reference, so later changes to that object show here.
     */
    public PlugTimerInfo(byte timerId, byte timerOrder, byte timerOnoff, PlugCtrlState timerState, byte timerWeek, byte timerDelayOnoff, String timerName, int timerTime, int timerDelayTime
    ) {
        this.mTimerId = timerId;
        this.mTimerOrder = timerOrder;
        this.mTimerOnoff = timerOnoff;
        this.mTimerState = timerState;
        this.mTimerWeek = timerWeek;
        this.mTimerDelayOnoff = timerDelayOnoff;
        this.mTimerName = timerName;
        this.mTimerTime = timerTime;
        this.mTimerDelayTime = timerDelayTime;
    }

    /**
     * Java bytes are signed: an id sent as 0xC8 reads back as -56, so mask with 0xFF to get the
     * unsigned value.
     */
    public byte getTimerId() {
        return mTimerId;
    }

    public byte getTimerOrder() {
        return mTimerOrder;
    }

    public byte getTimerOnoff() {
        return mTimerOnoff;
    }

    public PlugCtrlState getTimerState() {
        return mTimerState;
    }

    public byte getTimerWeek() {
        return mTimerWeek;
    }

    public byte getTimerDelayOnoff() {
        return mTimerDelayOnoff;
    }

    public String getTimerName() {
        return mTimerName;
    }

    public int getTimerTime() {
        return mTimerTime;
    }

    public int getTimerDelayTime() {
        return mTimerDelayTime;
    }

    /**
     * Prints every field in declaration order; mTimerName is not quoted, and a null name or state
     * prints as null.
     */
    @Override
    public String toString() {
        return "PlugTimerInfo{" +
                "mTimerId=" + mTimerId +
                ",mTimerOrder=" + mTimerOrder +
                ",mTimerOnoff=" + mTimerOnoff +
                ",mTimerState=" + mTimerState +
                ",mTimerWeek=" + mTimerWeek +
                ",mTimerDelayOnoff=" + mTimerDelayOnoff +
                ",mTimerName=" + mTimerName +
                ",mTimerTime=" + mTimerTime +
                ",mTimerDelayTime=" + mTimerDelayTime +
                "}";
    }
}
