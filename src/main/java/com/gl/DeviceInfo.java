/*
 * Holds one device's description as twelve values: identifiers, a main type, an md5 string, camera
 * uid, account and password strings, room placement and a validity flag. The constructor copies
 * each argument into a public field, and each getter returns its field unchanged. Because the
 * fields are public and not final, any holder can change them after construction, and the getters
 * then return the new values.
 */
package com.gl;

public final class DeviceInfo {
    
    /**
     * The NonNull marks on the reference arguments are for tooling only; the constructor itself
     * checks nothing and stores whatever it is given.
     */
    public DeviceInfo(
            int deviceId,
            @androidx.annotation.NonNull String name,
            @androidx.annotation.NonNull DeviceMainType mainType,
            @androidx.annotation.NonNull String md5,
            int subType,
            int subId,
            @androidx.annotation.NonNull String camUid,
            @androidx.annotation.NonNull String camAcc,
            @androidx.annotation.NonNull String camPwd,
            int roomId,
            int roomOrder,
            boolean valid) {
        this.mDeviceId = deviceId;
        this.mName = name;
        this.mMainType = mainType;
        this.mMd5 = md5;
        this.mSubType = subType;
        this.mSubId = subId;
        this.mCamUid = camUid;
        this.mCamAcc = camAcc;
        this.mCamPwd = camPwd;
        this.mRoomId = roomId;
        this.mRoomOrder = roomOrder;
        this.mValid = valid;
    }

    public int mDeviceId;

    public String mName;

    public DeviceMainType mMainType;

    public String mMd5;

    public int mSubType;

    public int mSubId;

    public String mCamUid;

    public String mCamAcc;

    public String mCamPwd;

    public int mRoomId;

    public int mRoomOrder;

    public boolean mValid;

    public int getDeviceId() {
        return mDeviceId;
    }
    public String getName() {
        return mName;
    }
    public DeviceMainType getMainType() {
        return mMainType;
    }
    public String getMd5() {
        return mMd5;
    }
    public int getSubType() {
        return mSubType;
    }
    public int getSubId() {
        return mSubId;
    }
    public String getCamUid() {
        return mCamUid;
    }
    public String getCamAcc() {
        return mCamAcc;
    }
    public String getCamPwd() {
        return mCamPwd;
    }
    public int getRoomId() {
        return mRoomId;
    }
    public int getRoomOrder() {
        return mRoomOrder;
    }
    public boolean getValid() {
        return mValid;
    }


    /**
     * Builds one line of name=value pairs in declaration order, separated by commas; a null string
     * field shows as the text null instead of throwing.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "mDeviceId=" + mDeviceId +
                ",mName=" + mName +
                ",mMainType=" + mMainType +
                ",mMd5=" + mMd5 +
                ",mSubType=" + mSubType +
                ",mSubId=" + mSubId +
                ",mCamUid=" + mCamUid +
                ",mCamAcc=" + mCamAcc +
                ",mCamPwd=" + mCamPwd +
                ",mRoomId=" + mRoomId +
                ",mRoomOrder=" + mRoomOrder +
                ",mValid=" + mValid +
        "}";
    }
}
