/*
 * Describes one air-conditioning management timer: an id, a name, a time, a week value, an on/off
 * flag, a string value and a list of sub ids, exposed both as public fields and through getters.
 */
package com.gl;

import java.util.ArrayList;

public final class AcManageTimer {

    public int mTimerId;
    public String mName;
    public int mTime;
    public int mWeek;
    public boolean mOnOff;
    public String mValue;
    /**
     * The constructor keeps the caller's list reference rather than a copy, so later changes to
     * that list show through getSubIdList.
     */
    public ArrayList<Integer> mSubIdList;

    public AcManageTimer(
            int timerId,
            String name,
            int time,
            int week,
            boolean onOff,
            String value,
            ArrayList<Integer> subIdList) {
        this.mTimerId = timerId;
        this.mName = name;
        this.mTime = time;
        this.mWeek = week;
        this.mOnOff = onOff;
        this.mValue = value;
        this.mSubIdList = subIdList;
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

    public String getValue() {
        return mValue;
    }

    public ArrayList<Integer> getSubIdList() {
        return mSubIdList;
    }

    @Override
    public String toString() {
        // The sub id list prints through ArrayList's own toString, as bracketed comma-separated
        // values.
        return "AcManageTimer{" +
                "mTimerId=" + mTimerId +
                "," + "mName=" + mName +
                "," + "mTime=" + mTime +
                "," + "mWeek=" + mWeek +
                "," + "mOnOff=" + mOnOff +
                "," + "mValue=" + mValue +
                "," + "mSubIdList=" + mSubIdList +
                "}";
    }
}
