/*
 * Describes one user accessory record: an md5 string, a unique name, and a version split into main
 * and sub parts. It is the element type of the list returned by UserHandle.userAccessoryLoad and
 * the payload of userAccessorySetReq.
 */
package com.gl;

/** 用户Accessory数据类型 */
public final class UserAccessoryInfo {
    /** md5校验码 */
    public String    mMd5;

    /** accessory获取的唯一标识名称 */
    public String    mName;

    /** 主版本号 */
    public int    mMainVersion;

    /** 子版本号 */
    public int    mSubVersion;

    public UserAccessoryInfo(
            String    mMd5,
            String    mName,
            int    mMainVersion,
            int    mSubVersion)
    {
        this.mMd5 = mMd5;
        this.mName = mName;
        this.mMainVersion = mMainVersion;
        // No field is validated, so null strings or any int versions are accepted.
        this.mSubVersion = mSubVersion;
    }

    public String getMd5() {
        return mMd5;
    }

    public String getName() {
        return mName;
    }

    public int getMainVersion() {
        return mMainVersion;
    }

    public int getSubVersion() {
        return mSubVersion;
    }

    @Override
    public String toString() {
        return "UserAccessoryInfo{" +
                "mMd5=" + mMd5 +
                ",mName=" + mName +
                ",mMainVersion=" + mMainVersion +
                ",mSubVersion=" + mSubVersion +
                "}";
    }
}
