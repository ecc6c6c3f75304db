/*
 * A mutable record of a user name, a byte level and an int count.
 */
package com.gl;

public final class CurrentUserInfo {

    public String mUserName;

    public byte mUserLevel;

    public int mUserCount;

    public CurrentUserInfo(String userName, byte userLevel, int userCount) {
        this.mUserName = userName;
        this.mUserLevel = userLevel;
        this.mUserCount = userCount;
    }

    public String getUserName() {
        return mUserName;
    }

    public byte getUserLevel() {
        return mUserLevel;
    }

    public int getUserCount() {
        return mUserCount;
    }

    @Override
    public String toString() {
        // For example, ("a", (byte) 1, 2) prints as
        // "CurrentUserInfo{mUserName=a,mUserLevel=1,mUserCount=2}".
        return "CurrentUserInfo{" +
                "mUserName=" + mUserName +
                ",mUserLevel=" + mUserLevel +
                ",mUserCount=" + mUserCount +
                "}";
    }
}
