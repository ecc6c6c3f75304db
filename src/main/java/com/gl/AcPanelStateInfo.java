/*
 * Captures an air-conditioning panel's state: power, mode, speed, target temperature and room
 * temperature. Mode and speed are raw bytes rather than enums, so interpreting them is left to
 * whoever reads this object.
 */
package com.gl;

public final class AcPanelStateInfo {

    public boolean mPower;
    public byte mMode;
    public byte mSpeed;
    public byte mTemperature;
    /**
     * Room temperature, like the target temperature, is a signed byte limited to -128 through 127.
     */
    public byte mRoomTemperature;

    public AcPanelStateInfo(
            boolean power,
            byte mode,
            byte speed,
            byte temperature,
            byte roomTemperature) {
        this.mPower = power;
        this.mMode = mode;
        this.mSpeed = speed;
        this.mTemperature = temperature;
        this.mRoomTemperature = roomTemperature;
    }

    public boolean getPower() {
        return mPower;
    }

    public byte getMode() {
        return mMode;
    }

    public byte getSpeed() {
        return mSpeed;
    }

    public byte getTemperature() {
        return mTemperature;
    }

    public byte getRoomTemperature() {
        return mRoomTemperature;
    }

    @Override
    public String toString() {
        return "AcPanelStateInfo{" +
                "mPower=" + mPower +
                "," + "mMode=" + mMode +
                "," + "mSpeed=" + mSpeed +
                "," + "mTemperature=" + mTemperature +
                "," + "mRoomTemperature=" + mRoomTemperature +
                "}";
    }
}
