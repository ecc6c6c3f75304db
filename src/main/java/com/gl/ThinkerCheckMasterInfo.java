/*
 * Holds one sniffing result from the smart core: local and remote connection counts, the lock
 * state, temperature as text, humidity, and router, top app and MCU version numbers. Values are
 * stored as given and returned unchanged. Every field except mTemperature is a Java byte, so each
 * can hold only -128 to 127.
 */
package com.gl;

/**
 * 智能核心嗅探信息
 */
public final class ThinkerCheckMasterInfo {

    /**
     * 局域网IP连接数
     */
    public byte mLocalConnectIpSum;

    /**
     * 公网IP连接数
     */
    public byte mRemoteConnectIpSum;

    /**
     * 智能核心安全模式
     */
    public byte mLockState;

    /**
     * 智能核心内部温湿度传感器检测到的温度
     */
    public String mTemperature;

    /**
     * 智能核心内部温湿度传感器检测到的湿度
     */
    public byte mHumidity;

    /**
     * 智能核心路由版本
     */
    public byte mRouterVersion;

    /**
     * 智能核心上层app版本
     */
    public byte mTopappVersion;

    /**
     * 智能核心单片机版本
     */
    public byte mMcuVersion;

    /**
     * Seven of the eight arguments are bytes and only temperature is a String, so a misplaced byte
     * compiles silently. Java bytes are signed: a raw count or version of 200 stored here reads
     * back as -56, and (b & 0xFF) recovers 200.
     */
    public ThinkerCheckMasterInfo(byte localConnectIpSum, byte remoteConnectIpSum, byte lockState, String temperature, byte humidity, byte routerVersion, byte topappVersion, byte mcuVersion) {
        this.mLocalConnectIpSum = localConnectIpSum;
        this.mRemoteConnectIpSum = remoteConnectIpSum;
        this.mLockState = lockState;
        this.mTemperature = temperature;
        this.mHumidity = humidity;
        this.mRouterVersion = routerVersion;
        this.mTopappVersion = topappVersion;
        this.mMcuVersion = mcuVersion;
    }

    public byte getLocalConnectIpSum() {
        return mLocalConnectIpSum;
    }

    public byte getRemoteConnectIpSum() {
        return mRemoteConnectIpSum;
    }

    public byte getLockState() {
        return mLockState;
    }

    public String getTemperature() {
        return mTemperature;
    }

    public byte getHumidity() {
        return mHumidity;
    }

    public byte getRouterVersion() {
        return mRouterVersion;
    }

    public byte getTopappVersion() {
        return mTopappVersion;
    }

    public byte getMcuVersion() {
        return mMcuVersion;
    }

    @Override
    public String toString() {
        // Byte fields print as signed decimals, so a stored raw 200 shows as "-56". mTemperature
        // prints as its text, or "null" if none was given.
        return "ThinkerCheckMasterInfo{" +
                "mLocalConnectIpSum=" + mLocalConnectIpSum +
                ",mRemoteConnectIpSum=" + mRemoteConnectIpSum +
                ",mLockState=" + mLockState +
                ",mTemperature=" + mTemperature +
                ",mHumidity=" + mHumidity +
                ",mRouterVersion=" + mRouterVersion +
                ",mTopappVersion=" + mTopappVersion +
                ",mMcuVersion=" + mMcuVersion +
                "}";
    }
}
