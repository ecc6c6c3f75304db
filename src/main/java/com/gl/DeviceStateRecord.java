/*
 * Describes one entry in a device's state history: an int time, the kind of change from
 * DeviceStateRecordType, an int duration, who triggered it from DeviceStateRecordOperator, and an
 * account string. The constructor stores these in public fields, and the getters return them
 * unchanged.
 */
package com.gl;

public final class DeviceStateRecord {
    
    public DeviceStateRecord(
            int time,
            @androidx.annotation.NonNull DeviceStateRecordType type,
            int duration,
            @androidx.annotation.NonNull DeviceStateRecordOperator operatorType,
            @androidx.annotation.NonNull String account) {
        this.mTime = time;
        this.mType = type;
        this.mDuration = duration;
        this.mOperatorType = operatorType;
        this.mAccount = account;
    }

    public int mTime;

    public DeviceStateRecordType mType;

    public int mDuration;

    public DeviceStateRecordOperator mOperatorType;

    public String mAccount;

    public int getTime() {
        return mTime;
    }
    public DeviceStateRecordType getType() {
        return mType;
    }
    public int getDuration() {
        return mDuration;
    }
    public DeviceStateRecordOperator getOperatorType() {
        return mOperatorType;
    }
    public String getAccount() {
        return mAccount;
    }


    /**
     * Joins all five fields into one line; the two enum fields print their constant names, such as
     * OPEN or APP.
     */
    @Override
    public String toString() {
        return "DeviceStateRecord{" +
                "mTime=" + mTime +
                ",mType=" + mType +
                ",mDuration=" + mDuration +
                ",mOperatorType=" + mOperatorType +
                ",mAccount=" + mAccount +
        "}";
    }
}
