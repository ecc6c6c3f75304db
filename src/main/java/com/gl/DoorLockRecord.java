/*
 * Describes one door lock event: an int time, a DoorLockRecordType, an account string and an int
 * user id. The constructor fills all four public mutable fields, and the getters return them as
 * they are.
 */
package com.gl;

public final class DoorLockRecord {
    
    public DoorLockRecord(
            int time,
            @androidx.annotation.NonNull DoorLockRecordType type,
            @androidx.annotation.NonNull String account,
            int userId) {
        this.mTime = time;
        this.mType = type;
        this.mAccount = account;
        this.mUserId = userId;
    }

    public int mTime;

    public DoorLockRecordType mType;

    public String mAccount;

    public int mUserId;

    public int getTime() {
        return mTime;
    }
    public DoorLockRecordType getType() {
        return mType;
    }
    public String getAccount() {
        return mAccount;
    }
    public int getUserId() {
        return mUserId;
    }


    /**
     * The type prints through its own toString, so a DoorLockRecordType constant shows as its
     * name.
     */
    @Override
    public String toString() {
        return "DoorLockRecord{" +
                "mTime=" + mTime +
                ",mType=" + mType +
                ",mAccount=" + mAccount +
                ",mUserId=" + mUserId +
        "}";
    }
}
