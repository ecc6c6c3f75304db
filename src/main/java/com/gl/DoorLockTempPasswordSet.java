/*
 * Describes the settings of a temporary door lock password: id, name, password, a list of Integer
 * type values, begin and end ints, a week int, a long deadline and a count-time int. The
 * constructor stores each argument in a public field, and the getters return those same objects.
 * Only the deadline is a long; the other numeric values are ints.
 */
package com.gl;

import java.util.ArrayList;

public final class DoorLockTempPasswordSet {
    
    /**
     * Here name comes before password, the reverse of DoorLockTempPassword. The type list is kept
     * by reference, not copied, so later changes to the caller's ArrayList show through getType
     * and toString, and changes made through getType reach the caller's list.
     */
    public DoorLockTempPasswordSet(
            int passwordId,
            @androidx.annotation.NonNull String name,
            @androidx.annotation.NonNull String password,
            @androidx.annotation.NonNull ArrayList<Integer> type,
            int begin,
            int end,
            int week,
            long deadline,
            int countTime) {
        this.mPasswordId = passwordId;
        this.mName = name;
        this.mPassword = password;
        this.mType = type;
        this.mBegin = begin;
        this.mEnd = end;
        this.mWeek = week;
        this.mDeadline = deadline;
        this.mCountTime = countTime;
    }

    public int mPasswordId;

    public String mName;

    public String mPassword;

    public ArrayList<Integer> mType;

    public int mBegin;

    public int mEnd;

    public int mWeek;

    public long mDeadline;

    public int mCountTime;

    public int getPasswordId() {
        return mPasswordId;
    }
    public String getName() {
        return mName;
    }
    public String getPassword() {
        return mPassword;
    }
    public ArrayList<Integer> getType() {
        return mType;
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
    public long getDeadline() {
        return mDeadline;
    }
    public int getCountTime() {
        return mCountTime;
    }


    @Override
    public String toString() {
        return "DoorLockTempPasswordSet{" +
                "mPasswordId=" + mPasswordId +
                ",mName=" + mName +
                ",mPassword=" + mPassword +
                ",mType=" + mType +
                ",mBegin=" + mBegin +
                ",mEnd=" + mEnd +
                ",mWeek=" + mWeek +
                ",mDeadline=" + mDeadline +
                ",mCountTime=" + mCountTime +
        "}";
    }
}
