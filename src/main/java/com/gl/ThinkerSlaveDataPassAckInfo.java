/*
 * Mutable holder for one acknowledgement of pass-through data from a slave device: slave id, ack
 * type, packet id and payload bytes. The constructor sets all four values, and they can be read
 * through the public fields or the getters.
 */
package com.gl;

/** Thinker Hub透传数据回应信息结构体 */
public final class ThinkerSlaveDataPassAckInfo {
    /** 从设备ID */
    public byte    mSlaveId;

    /** 回应类型 */
    public ThinkerSlaveDataPassAckType    mAckTransType;

    /** 包ID */
    public short    mPkgId;

    /** 回应数据 */
    public byte[]    mData;

    public ThinkerSlaveDataPassAckInfo(
            byte    mSlaveId,
            ThinkerSlaveDataPassAckType    mAckTransType,
            short    mPkgId,
            byte[]    mData)
    {
        this.mSlaveId = mSlaveId;
        this.mAckTransType = mAckTransType;
        this.mPkgId = mPkgId;
        // Stores the caller's array reference itself, so later changes to that array show through
        // getData.
        this.mData = mData;
    }

    public byte getSlaveId() {
        return mSlaveId;
    }

    public ThinkerSlaveDataPassAckType getAckTransType() {
        return mAckTransType;
    }

    public short getPkgId() {
        return mPkgId;
    }

    public byte[] getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "ThinkerSlaveDataPassAckInfo{" +
                "mSlaveId=" + mSlaveId +
                ",mAckTransType=" + mAckTransType +
                ",mPkgId=" + mPkgId +
                ",mData=" + mData +
                "}";
    }
}
