/*
 * Holds one learning report from a slave device: whether learning succeeded, the data type and the
 * learned bytes. The public fields stay mutable after construction, and the getters only read
 * them.
 */
package com.gl;

/** Thinker Hub从设备学习上报的数据 */
public final class ThinkerStudyData {
    /** 是否学习到数据 */
    public boolean    mIsStudySuccess;

    /** 数据类型 */
    public ThinkerStudyType    mStudyType;

    /** 学习到的数据 */
    public byte[]    mStudyData;

    public ThinkerStudyData(
            boolean    mIsStudySuccess,
            ThinkerStudyType    mStudyType,
            byte[]    mStudyData)
    {
        this.mIsStudySuccess = mIsStudySuccess;
        this.mStudyType = mStudyType;
        // Keeps the caller's array reference, so changes to it show through getStudyData.
        this.mStudyData = mStudyData;
    }

    public boolean getIsStudySuccess() {
        return mIsStudySuccess;
    }

    public ThinkerStudyType getStudyType() {
        return mStudyType;
    }

    public byte[] getStudyData() {
        return mStudyData;
    }

    @Override
    public String toString() {
        return "ThinkerStudyData{" +
                "mIsStudySuccess=" + mIsStudySuccess +
                ",mStudyType=" + mStudyType +
                ",mStudyData=" + mStudyData +
                "}";
    }
}
