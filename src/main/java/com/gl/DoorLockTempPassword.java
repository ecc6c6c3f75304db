/*
 * Holds a temporary password entry as an id, the password string and a name, which the constructor
 * stores in public fields and the getters return unchanged. The constructor takes password before
 * name, so swapping the two string arguments still compiles but puts each value in the other
 * field.
 */
package com.gl;

public final class DoorLockTempPassword {
    
    public DoorLockTempPassword(
            int passwordId,
            @androidx.annotation.NonNull String password,
            @androidx.annotation.NonNull String name) {
        this.mPasswordId = passwordId;
        this.mPassword = password;
        this.mName = name;
    }

    public int mPasswordId;

    public String mPassword;

    public String mName;

    public int getPasswordId() {
        return mPasswordId;
    }
    public String getPassword() {
        return mPassword;
    }
    public String getName() {
        return mName;
    }


    @Override
    public String toString() {
        return "DoorLockTempPassword{" +
                "mPasswordId=" + mPasswordId +
                ",mPassword=" + mPassword +
                ",mName=" + mName +
        "}";
    }
}
