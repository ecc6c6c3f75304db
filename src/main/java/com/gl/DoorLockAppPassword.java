/*
 * Pairs a password id with an account string and a password string, kept in public mutable fields
 * set by the constructor; the getters return them as stored, and toString prints all three, the
 * password included.
 */
package com.gl;

public final class DoorLockAppPassword {
    
    public DoorLockAppPassword(
            int passwordId,
            @androidx.annotation.NonNull String account,
            @androidx.annotation.NonNull String password) {
        this.mPasswordId = passwordId;
        this.mAccount = account;
        this.mPassword = password;
    }

    public int mPasswordId;

    public String mAccount;

    public String mPassword;

    public int getPasswordId() {
        return mPasswordId;
    }
    public String getAccount() {
        return mAccount;
    }
    public String getPassword() {
        return mPassword;
    }


    @Override
    public String toString() {
        return "DoorLockAppPassword{" +
                "mPasswordId=" + mPasswordId +
                ",mAccount=" + mAccount +
                ",mPassword=" + mPassword +
        "}";
    }
}
