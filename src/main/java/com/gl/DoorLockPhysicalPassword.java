/*
 * Records one password entry by id, a DoorLockPhysicalPasswordType and a free note string. The
 * constructor copies the three arguments into public fields without checks, and the getters and
 * toString read them back unchanged.
 */
package com.gl;

public final class DoorLockPhysicalPassword {
    
    public DoorLockPhysicalPassword(
            int passwordId,
            @androidx.annotation.NonNull DoorLockPhysicalPasswordType type,
            @androidx.annotation.NonNull String note) {
        this.mPasswordId = passwordId;
        this.mType = type;
        this.mNote = note;
    }

    public int mPasswordId;

    public DoorLockPhysicalPasswordType mType;

    public String mNote;

    public int getPasswordId() {
        return mPasswordId;
    }
    public DoorLockPhysicalPasswordType getType() {
        return mType;
    }
    public String getNote() {
        return mNote;
    }


    @Override
    public String toString() {
        return "DoorLockPhysicalPassword{" +
                "mPasswordId=" + mPasswordId +
                ",mType=" + mType +
                ",mNote=" + mNote +
        "}";
    }
}
