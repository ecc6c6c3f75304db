/*
 * Holds one set of control settings for a managed air-conditioning unit (control type, power,
 * target temperature, air-con mode, fresh-air mode, fan speed and frost protection) as a plain
 * value object. Its fields are public and not final, so callers can change them after construction
 * without going through the getters.
 */
package com.gl;

public final class AcManageCtrlInfo {

    public AcManageCtrlType mCtrlType;
    public boolean mPower;
    /**
     * Stored as a signed byte, so only -128 to 127 fit; the constructor copies the value in
     * without any range check.
     */
    public byte mTemperature;
    public AirConModeType mAirConMode;
    public FreshModeType mFreshMode;
    public AirConSpeedType mSpeed;
    public boolean mFrostProtection;

    public AcManageCtrlInfo(
            AcManageCtrlType ctrlType,
            boolean power,
            byte temperature,
            AirConModeType airConMode,
            FreshModeType freshMode,
            AirConSpeedType speed,
            boolean frostProtection) {
        this.mCtrlType = ctrlType;
        this.mPower = power;
        this.mTemperature = temperature;
        this.mAirConMode = airConMode;
        this.mFreshMode = freshMode;
        this.mSpeed = speed;
        this.mFrostProtection = frostProtection;
    }

    public AcManageCtrlType getCtrlType() {
        return mCtrlType;
    }

    public boolean getPower() {
        return mPower;
    }

    public byte getTemperature() {
        return mTemperature;
    }

    public AirConModeType getAirConMode() {
        return mAirConMode;
    }

    public FreshModeType getFreshMode() {
        return mFreshMode;
    }

    public AirConSpeedType getSpeed() {
        return mSpeed;
    }

    public boolean getFrostProtection() {
        return mFrostProtection;
    }

    @Override
    public String toString() {
        // Fields are joined with commas and no spaces. A null enum field prints as the word null
        // rather than throwing.
        return "AcManageCtrlInfo{" +
                "mCtrlType=" + mCtrlType +
                "," + "mPower=" + mPower +
                "," + "mTemperature=" + mTemperature +
                "," + "mAirConMode=" + mAirConMode +
                "," + "mFreshMode=" + mFreshMode +
                "," + "mSpeed=" + mSpeed +
                "," + "mFrostProtection=" + mFrostProtection +
                "}";
    }
}
