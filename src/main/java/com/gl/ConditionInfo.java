/*
 * Carries one condition as a plain data record. It holds a ConditionType, a SecurityModeType, two
 * Strings and eight ints, with a getter and a readable toString for each field.
 */
package com.gl;

/**
 * Fields are public and non-final, so any holder can change them. Getters return the current
 * values directly.
 */
public final class ConditionInfo {

    public ConditionType mType;

    public String mMd5;

    public int mSubId;

    public String mValue;

    public int mTime;

    public int mWeek;

    public int mBegin;

    public int mEnd;

    public int mDuration;

    public int mUnlockPWDID;

    public SecurityModeType mSecurityType;

    /**
     * Assigns each argument to the field in the same position with no checks. Null Strings or
     * enums are stored as given.
     */
    public ConditionInfo(ConditionType type, String md5, int subId, String value, int time, int week, int begin, int end, int duration, int unlockPWDID, SecurityModeType securityType) {
        this.mType = type;
        this.mMd5 = md5;
        this.mSubId = subId;
        this.mValue = value;
        this.mTime = time;
        this.mWeek = week;
        this.mBegin = begin;
        this.mEnd = end;
        this.mDuration = duration;
        this.mUnlockPWDID = unlockPWDID;
        this.mSecurityType = securityType;
    }

    public ConditionType getType() {
        return mType;
    }

    public String getMd5() {
        return mMd5;
    }

    public int getSubId() {
        return mSubId;
    }

    public String getValue() {
        return mValue;
    }

    public int getTime() {
        return mTime;
    }

    public int getWeek() {
        return mWeek;
    }

    public int getBegin() {
        return mBegin;
    }

    public int getEnd() {
        return mEnd;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getUnlockPWDID() {
        return mUnlockPWDID;
    }

    public SecurityModeType getSecurityType() {
        return mSecurityType;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null" and enums by their toString. For
        // example, a null md5 and a subId of 3 appear as ",mMd5=null,mSubId=3".
        return "ConditionInfo{" +
                "mType=" + mType +
                ",mMd5=" + mMd5 +
                ",mSubId=" + mSubId +
                ",mValue=" + mValue +
                ",mTime=" + mTime +
                ",mWeek=" + mWeek +
                ",mBegin=" + mBegin +
                ",mEnd=" + mEnd +
                ",mDuration=" + mDuration +
                ",mUnlockPWDID=" + mUnlockPWDID +
                ",mSecurityType=" + mSecurityType +
                "}";
    }
}
