/*
 * Captures one device's status as eleven values: a GlDevType, a DevConnectState, IP and MAC
 * strings, current and latest version strings, an update flag, a UvStateType and three uv int
 * values. The constructor stores every argument in a public mutable field, and the getters return
 * them as stored. Nothing here compares the two version strings; mUpdateFlag is a separate value
 * set by whoever builds the object.
 */
package com.gl;

public final class GlDevStateInfo {
    
    /**
     * The NonNull marks serve tooling only; the constructor stores nulls without complaint.
     */
    public GlDevStateInfo(
            @androidx.annotation.NonNull GlDevType type,
            @androidx.annotation.NonNull DevConnectState state,
            @androidx.annotation.NonNull  String ip,
            @androidx.annotation.NonNull String mac,
            @androidx.annotation.NonNull String curVer,
            @androidx.annotation.NonNull String latestVer,
            boolean updateFlag,
            @androidx.annotation.NonNull UvStateType uvState,
            int uvCurDur,
            int uvAllDur,
            int uvLastTime) {
        this.mType = type;
        this.mState = state;
        this.mIp = ip;
        this.mMac = mac;
        this.mCurVer = curVer;
        this.mLatestVer = latestVer;
        this.mUpdateFlag = updateFlag;
        this.mUvState = uvState;
        this.mUvCurDur = uvCurDur;
        this.mUvAllDur = uvAllDur;
        this.mUvLastTime = uvLastTime;
    }

    public GlDevType mType;

    public DevConnectState mState;

    public String mIp;

    public String mMac;

    public String mCurVer;

    public String mLatestVer;

    public boolean mUpdateFlag;

    public UvStateType mUvState;

    public int mUvCurDur;

    public int mUvAllDur;

    public int mUvLastTime;

    public GlDevType getType() {
        return mType;
    }
    public DevConnectState getState() {
        return mState;
    }
    public String getIp() {
        return mIp;
    }
    public String getMac() {
        return mMac;
    }
    public String getCurVer() {
        return mCurVer;
    }
    public String getLatestVer() {
        return mLatestVer;
    }
    public boolean getUpdateFlag() {
        return mUpdateFlag;
    }
    public UvStateType getUvState() {
        return mUvState;
    }
    public int getUvCurDur() {
        return mUvCurDur;
    }
    public int getUvAllDur() {
        return mUvAllDur;
    }
    public int getUvLastTime() {
        return mUvLastTime;
    }


    /**
     * Lists all eleven fields in constructor order; a GlDevType value prints as its constant name,
     * such as PLUG.
     */
    @Override
    public String toString() {
        return "GlDevStateInfo{" +
                "mType=" + mType +
                ",mState=" + mState +
                ",mIp=" + mIp +
                ",mMac=" + mMac +
                ",mCurVer=" + mCurVer +
                ",mLatestVer=" + mLatestVer +
                ",mUpdateFlag=" + mUpdateFlag +
                ",mUvState=" + mUvState +
                ",mUvCurDur=" + mUvCurDur +
                ",mUvAllDur=" + mUvAllDur +
                ",mUvLastTime=" + mUvLastTime +
        "}";
    }
}
