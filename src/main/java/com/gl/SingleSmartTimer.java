/*
 * Holds one timer for an ordinary device (id, name, time, days, on/off and a value string) with
 * public fields, getters and a toString; it is passed to and returned from SingleHandle's timer
 * requests.
 */
package com.gl;

/**
 * 智能定时器(普通设备)
 */
public final class SingleSmartTimer {

    /**
     * 定时器Id
     */
    public int mTimerId;

    /**
     * 定时器名称
     */
    public String mName;

    /**
     * 执行时间
     */
    public int mTime;

    /**
     * 执行日
     */
    public int mWeek;

    /**
     * 开关状态：true：开，false：关
     */
    public boolean mOnOff;

    /**
     * 定时对应的 value
     */
    public String mValue;

    //Constructor
    public SingleSmartTimer(int timerId, String name, int time, int week, boolean onOff, String value) {
        // Values are stored unchecked; time and week are plain ints whose encoding is not set
        // here.
        this.mTimerId = timerId;
        this.mName = name;
        this.mTime = time;
        this.mWeek = week;
        this.mOnOff = onOff;
        this.mValue = value;
    }

    //Accessor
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

    /**
     * Returns true for on and false for off, as the field comment states.
     */
    public boolean getOnOff() {
        return mOnOff;
    }

    public String getValue() {
        return mValue;
    }


    @Override
    public String toString() {
        // For example, id 1, name "Morning", time 480, week 127, on, value "50" gives
        // SingleSmartTimer{mTimerId=1,mName=Morning,mTime=480,mWeek=127,mOnOff=true,mValue=50}.
        return "SingleSmartTimer{" + "mTimerId=" + mTimerId + ","
                + "mName=" + mName + ","
                + "mTime=" + mTime + ","
                + "mWeek=" + mWeek + ","
                + "mOnOff=" + mOnOff + ","
                + "mValue=" + mValue + "}";
    }
}
