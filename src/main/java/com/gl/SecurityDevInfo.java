/*
 * Pairs a device md5 string with a security sub-device id.
 */
package com.gl;

/**
 * 安防设备信息
 */
public final class SecurityDevInfo {
    /**
     * 设备Md5
     */
    public String mMd5;
    /**
     * 安防子设备Id
     */
    public int mSubId;

    //Constructor
    public SecurityDevInfo(String md5, int subId) {
        // Stores both values unchecked; md5 may be null.
        this.mMd5 = md5;
        this.mSubId = subId;
    }

    //Accessor
    public String getMd5() {
        return mMd5;
    }

    public int getSubId() {
        return mSubId;
    }

    @Override
    public String toString() {
        // For md5 "a1" and subId 2 this yields SecurityDevInfo{mMd5=a1,mSubId=2}.
        return "SecurityDevInfo{"
                + "mMd5=" + mMd5 + ","
                + "mSubId=" + mSubId + "}";
    }
}
