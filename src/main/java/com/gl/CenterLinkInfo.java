/*
 * Holds link details for one device: an IP, a main type and sub type, and two UID strings. They
 * are set by the constructor and read back through getters or the public fields.
 */
package com.gl;

public final class CenterLinkInfo {
    
    /**
     * Parameter names differ from field names: uidMd5 is stored in mMd5 and uid in mUID. The two
     * String parameters after subType are easy to swap at a call site.
     */
    public CenterLinkInfo(
            String ip,
            DeviceMainType mainType,
            int subType,
            String uidMd5,
            String uid) {
        this.mIp = ip;
        this.mMainType = mainType;
        this.mSubType = subType;
        this.mMd5 = uidMd5;
        this.mUID = uid;
    }
    public String mIp;

    
    public String getIp() {
        return mIp;
    }

    public DeviceMainType mMainType;

    
    public DeviceMainType getMainType() {
        return mMainType;
    }

    public int mSubType;

    
    public int getSubType() {
        return mSubType;
    }

    public String mMd5;

    
    public String getMd5() {
        return mMd5;
    }

    public String mUID;

    
    public String getUID() {
        return mUID;
    }

    @Override
    public String toString() {
        return "CenterLinkInfo{"
                + "mIp=" + mIp
                + "," + "mMainType=" + mMainType
                + "," + "mSubType=" + mSubType
                + "," + "mMd5=" + mMd5
                + "," + "mUID=" + mUID
                + "}";
    }

}
