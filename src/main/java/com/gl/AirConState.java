/*
 * Holds one snapshot of air-conditioner, fresh-air and floor-heating state, filled once through
 * the fourteen-argument constructor and read back through getters or directly through the public
 * fields. Each getter returns its field as it stands at call time, so any later assignment to a
 * public field shows up in later getter calls and in toString. Nothing here checks or converts
 * values; the class only carries them.
 */
package com.gl;

/**
 * 空调、新风和地暖的状态
 */
public final class AirConState {
    
    /**
     * Arguments are assigned to fields in the order the fields are declared. Seven of them are
     * byte values (three temperatures plus the detected temperature, PM25, VOC and the error
     * code), so swapping two of those at a call site still compiles and stores each one in the
     * wrong field.
     */
    public AirConState(
            DevConnectState online,
            boolean power,
            byte airConTemperature,
            AirConModeType airConMode,
            AirConSpeedType airConSpeed,
            FreshModeType freshMode,
            AirConSpeedType freshSpeed,
            byte freshPM25,
            byte freshVOC,
            byte heatingTemperature,
            byte heatingDetectTemperature,
            boolean heatingFrostProtection,
            byte roomTemperature,
            byte errorCode) {
        this.mOnline = online;
        this.mPower = power;
        this.mAirConTemperature = airConTemperature;
        this.mAirConMode = airConMode;
        this.mAirConSpeed = airConSpeed;
        this.mFreshMode = freshMode;
        this.mFreshSpeed = freshSpeed;
        this.mFreshPM25 = freshPM25;
        this.mFreshVOC = freshVOC;
        this.mHeatingTemperature = heatingTemperature;
        this.mHeatingDetectTemperature = heatingDetectTemperature;
        this.mHeatingFrostProtection = heatingFrostProtection;
        this.mRoomTemperature = roomTemperature;
        this.mErrorCode = errorCode;
    }
    public DevConnectState mOnline;

    /** 在线状态 */
    public DevConnectState getOnline() {
        return mOnline;
    }

    public boolean mPower;

    /** 空调新风地暖开启电源状态 */
    public boolean getPower() {
        return mPower;
    }

    /**
     * Java byte is signed, so this and the other byte fields here range from -128 to 127.
     */
    public byte mAirConTemperature;

    /** 设置温度 */
    public byte getAirConTemperature() {
        return mAirConTemperature;
    }

    public AirConModeType mAirConMode;

    /** 模式 */
    public AirConModeType getAirConMode() {
        return mAirConMode;
    }

    public AirConSpeedType mAirConSpeed;

    /** 风速 */
    public AirConSpeedType getAirConSpeed() {
        return mAirConSpeed;
    }

    public FreshModeType mFreshMode;

    /** 新风模式 */
    public FreshModeType getFreshMode() {
        return mFreshMode;
    }

    /**
     * Fresh-air speed reuses AirConSpeedType, the same enum as the air-conditioner speed, while
     * fresh-air mode has its own FreshModeType.
     */
    public AirConSpeedType mFreshSpeed;

    /** 新风风速 */
    public AirConSpeedType getFreshSpeed() {
        return mFreshSpeed;
    }

    public byte mFreshPM25;

    /** PM25 */
    public byte getFreshPM25() {
        return mFreshPM25;
    }

    public byte mFreshVOC;

    /** VOC */
    public byte getFreshVOC() {
        return mFreshVOC;
    }

    public byte mHeatingTemperature;

    /** 设置地暖的温度 */
    public byte getHeatingTemperature() {
        return mHeatingTemperature;
    }

    public byte mHeatingDetectTemperature;

    /** 室内探测得到的温度 */
    public byte getHeatingDetectTemperature() {
        return mHeatingDetectTemperature;
    }

    public boolean mHeatingFrostProtection;

    /** 防冻保护开启关闭状态 */
    public boolean getHeatingFrostProtection() {
        return mHeatingFrostProtection;
    }

    public byte mRoomTemperature;

    /** 室内温度 */
    public byte getRoomTemperature() {
        return mRoomTemperature;
    }

    public byte mErrorCode;

    /** 错误码 */
    public byte getErrorCode() {
        return mErrorCode;
    }

    /**
     * Builds the text from all fourteen fields in constructor order, separated by commas. Byte
     * fields print as signed decimals, so an error code of (byte)0xFF appears as mErrorCode=-1,
     * and a null enum field prints as null.
     */
    @Override
    public String toString() {
        return "AirConState{"
                + "mOnline=" + mOnline
                + "," + "mPower=" + mPower
                + "," + "mAirConTemperature=" + mAirConTemperature
                + "," + "mAirConMode=" + mAirConMode
                + "," + "mAirConSpeed=" + mAirConSpeed
                + "," + "mFreshMode=" + mFreshMode
                + "," + "mFreshSpeed=" + mFreshSpeed
                + "," + "mFreshPM25=" + mFreshPM25
                + "," + "mFreshVOC=" + mFreshVOC
                + "," + "mHeatingTemperature=" + mHeatingTemperature
                + "," + "mHeatingDetectTemperature=" + mHeatingDetectTemperature
                + "," + "mHeatingFrostProtection=" + mHeatingFrostProtection
                + "," + "mRoomTemperature=" + mRoomTemperature
                + "," + "mErrorCode=" + mErrorCode
                + "}";
    }

}
