/*
 * Holds the infrared forwarder state reply that RcHandle.getRcState returns. It carries the host
 * device id, online state, storage id, file id, carrier type, five ints for the air conditioner's
 * power, mode, temperature, speed and direction, and a file MD5 string. Every field is public and
 * mutable, and the getters hand each one back unchanged.
 */
package com.gl;

/**
 * 红外转发器状态响应信息结构体
 */
public final class RcStateInfo {
    /**
     * 设备id
     */
    public int mHostDeviceId;
    /**
     * 在线状态
     */
    public DevConnectState mOnline;
    /**
     * 设备存储ID
     */
    public int mCtrlId;
    /**
     * 文件ID
     */
    public int mFileId;
    /**
     * 传输载波类型信息
     */
    public CarrierType mCarrier;
    /**
     * 空调开关状态
     */
    public int mAcPowerState;
    /**
     * 空调模式
     */
    public int mAcMode;
    /**
     * 空调温度
     */
    public int mAcTemperature;
    /**
     * 空调风速
     */
    public int mAcSpeed;
    /**
     * 空调方向
     */
    public int mAcDirection;
    /**
     * 文件MD5值
     */
    public String mSocketMD5;

    /**
     * Eight of the eleven parameters are ints, and the five air-conditioner values sit in a row. A
     * swapped pair such as acMode and acTemperature still compiles and only shows up as wrong
     * readings.
     */
    public RcStateInfo(int hostDeviceId, DevConnectState online, int ctrlId, int fileId, CarrierType carrier,
            int acPowerState, int acMode, int acTemperature, int acSpeed, int acDirection, String socketMD5) {
        this.mHostDeviceId = hostDeviceId;
        this.mOnline = online;
        this.mCtrlId = ctrlId;
        this.mFileId = fileId;
        this.mCarrier = carrier;
        this.mAcPowerState = acPowerState;
        this.mAcMode = acMode;
        this.mAcTemperature = acTemperature;
        this.mAcSpeed = acSpeed;
        this.mAcDirection = acDirection;
        this.mSocketMD5 = socketMD5;
    }

    public int getHostDeviceId() {
        return mHostDeviceId;
    }

    public DevConnectState getOnline() {
        return mOnline;
    }

    public int getCtrlId() {
        return mCtrlId;
    }

    public int getFileId() {
        return mFileId;
    }

    public CarrierType getCarrier() {
        return mCarrier;
    }

    public int getAcPowerState() {
        return mAcPowerState;
    }

    public int getAcMode() {
        return mAcMode;
    }

    public int getAcTemperature() {
        return mAcTemperature;
    }

    public int getAcSpeed() {
        return mAcSpeed;
    }

    public int getAcDirection() {
        return mAcDirection;
    }

    public String getSocketMD5() {
        return mSocketMD5;
    }

    /**
     * Lists all eleven fields in declaration order; object fields print through their own
     * toString, and null prints as null.
     */
    @Override
    public String toString() {
        return "RcStateInfo{" +
                "mHostDeviceId=" + mHostDeviceId +
                ",mOnline=" + mOnline +
                ",mCtrlId=" + mCtrlId +
                ",mFileId=" + mFileId +
                ",mCarrier=" + mCarrier +
                ",mAcPowerState=" + mAcPowerState +
                ",mAcMode=" + mAcMode +
                ",mAcTemperature=" + mAcTemperature +
                ",mAcSpeed=" + mAcSpeed +
                ",mAcDirection=" + mAcDirection +
                ",mSocketMD5=" + mSocketMD5 +
                "}";
    }
}
