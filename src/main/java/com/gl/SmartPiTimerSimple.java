/*
 * Holds the five header fields of a timer without its action list, in the form taken by
 * toDeviceSmartPiTimerSetSimple. Values are stored as given, with no validation, and read back
 * through getters or toString.
 */
package com.gl;

/**
 * 智能核心简单定时器(不包含定时器的子动作)
 */
public final class SmartPiTimerSimple {

    /**
     *设备定时器Id
     */
    public int mTimerId;

    /**
     *设备定时器名称
     */
    public String mName;

    /**
     *设备定时器时间
     */
    public int mTime;

    /**
     *设备定时器是否包含周几
     */
    public int mWeek;

    /**
     *设备定时器是否开启
     */
    public boolean mOnOff;

    public SmartPiTimerSimple(
        int timerId,
        String name,
        int time,
        int week,
        boolean onOff
    ) {
        this.mTimerId = timerId;
        this.mName = name;
        this.mTime = time;
        this.mWeek = week;
        // mTime and mWeek are kept as raw ints; this class does no decoding of days or clock time,
        // so their encoding is set by whatever fills and reads them.
        this.mOnOff = onOff;
    }

    public int getTimerId() {
        return mTimerId;
    }

    public String getName() {
        return mName;
    }

    public int getTime() {
        return mTime;
    }

    public int getWeek() {
        return mWeek;
    }

    public boolean getOnOff() {
        return mOnOff;
    }

    @Override
    public String toString() {
        // For example, id 1, name "a", time 0, week 0 and on true give
        // "SmartPiTimerSimple{mTimerId=1,mName=a,mTime=0,mWeek=0,mOnOff=true}".
        return "SmartPiTimerSimple{" +
                "mTimerId=" + mTimerId +
                ",mName=" + mName +
                ",mTime=" + mTime +
                ",mWeek=" + mWeek +
                ",mOnOff=" + mOnOff +
                "}";
    }
}
