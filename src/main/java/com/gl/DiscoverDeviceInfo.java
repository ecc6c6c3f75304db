/*
 * Describes a device found during discovery: its name, main type, an int type, an md5 string, an
 * IP string, a short token, the DiscoverType of the discovery and a btMac string. GuideHandle
 * takes instances of it when asking a device to update or to accept router settings. All fields
 * are public and mutable, and the getters return them unchanged.
 */
package com.gl;

public final class DiscoverDeviceInfo {
    
    public DiscoverDeviceInfo(
            @androidx.annotation.NonNull String name,
            @androidx.annotation.NonNull DeviceMainType mainType,
            int type,
            @androidx.annotation.NonNull String md5,
            @androidx.annotation.NonNull String ip,
            short token,
            @androidx.annotation.NonNull DiscoverType discoverEnum,
            @androidx.annotation.NonNull String btMac) {
        this.mName = name;
        this.mMainType = mainType;
        this.mType = type;
        this.mMD5 = md5;
        this.mIp = ip;
        this.mToken = token;
        this.mDiscoverEnum = discoverEnum;
        this.mBtMac = btMac;
    }

    public String mName;

    public DeviceMainType mMainType;

    public int mType;

    public String mMD5;

    public String mIp;

    /**
     * Held as a short, so it keeps the signed 16-bit range of -32768 to 32767; a caller with an
     * int value must cast it, and anything outside that range wraps.
     */
    public short mToken;

    public DiscoverType mDiscoverEnum;

    public String mBtMac;

    public String getName() {
        return mName;
    }
    public DeviceMainType getMainType() {
        return mMainType;
    }
    public int getType() {
        return mType;
    }
    public String getMD5() {
        return mMD5;
    }
    public String getIp() {
        return mIp;
    }
    public short getToken() {
        return mToken;
    }
    public DiscoverType getDiscoverEnum() {
        return mDiscoverEnum;
    }
    public String getBtMac() {
        return mBtMac;
    }


    @Override
    public String toString() {
        return "DiscoverDeviceInfo{" +
                "mName=" + mName +
                ",mMainType=" + mMainType +
                ",mType=" + mType +
                ",mMD5=" + mMD5 +
                ",mIp=" + mIp +
                ",mToken=" + mToken +
                ",mDiscoverEnum=" + mDiscoverEnum +
                ",mBtMac=" + mBtMac +
        "}";
    }
}
