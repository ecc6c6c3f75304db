/*
 * Carries one duration-notify entry as seven public fields. The constructor fills them without
 * checks, getters read them, and SlaveHandle.toDeviceSlaveDurationNotifySet takes an instance as
 * its payload.
 */
package com.gl;

public final class SlaveDurationNotify {

    /**
     * Fields are public and mutable, so a getter returns whatever was last assigned, not
     * necessarily the constructor value.
     */
    public int mNotifyId;

    public boolean mOnOff;

    public int mBegin;

    public int mEnd;

    public int mWeek;

    public int mDuration;

    public String mValue;

    public SlaveDurationNotify(
            int notifyId,
            boolean onOff,
            int begin,
            int end,
            int week,
            int duration,
            String value) {
        this.mNotifyId = notifyId;
        this.mOnOff = onOff;
        this.mBegin = begin;
        this.mEnd = end;
        this.mWeek = week;
        this.mDuration = duration;
        this.mValue = value;
    }

    public int getNotifyId() {
        return mNotifyId;
    }

    
    public boolean getOnOff() {
        return mOnOff;
    }

    
    public int getBegin() {
        return mBegin;
    }

    
    public int getEnd() {
        return mEnd;
    }

    
    public int getWeek() {
        return mWeek;
    }

    public int getDuration() {
        return mDuration;
    }

    
    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        // Joins fields with commas and no spaces. For example, (1, true, 0, 60, 127, 30, "x")
        // prints
        // SlaveDurationNotify{mNotifyId=1,mOnOff=true,mBegin=0,mEnd=60,mWeek=127,mDuration=30,mValue=x},
        // and a null value prints as null.
        return "SlaveDurationNotify{" +
                "mNotifyId=" + mNotifyId +
                "," + "mOnOff=" + mOnOff +
                "," + "mBegin=" + mBegin +
                "," + "mEnd=" + mEnd +
                "," + "mWeek=" + mWeek +
                "," + "mDuration=" + mDuration +
                "," + "mValue=" + mValue +
                "}";
    }
}
