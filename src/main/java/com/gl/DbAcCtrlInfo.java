/*
 * Holds five int settings for air-conditioner control as public fields, with getters and a
 * toString.
 */
package com.gl;

public final class DbAcCtrlInfo {

    public int mPowerState;

    public int mMode;

    public int mTemperature;

    public int mSpeed;

    public int mDirection;

    /**
     * No range checks, so any int, including negatives, is stored as given.
     */
    public DbAcCtrlInfo(int powerState, int mode, int temperature, int speed, int direction) {
        this.mPowerState = powerState;
        this.mMode = mode;
        this.mTemperature = temperature;
        this.mSpeed = speed;
        this.mDirection = direction;
    }

    public int getPowerState() {
        return mPowerState;
    }

    public int getMode() {
        return mMode;
    }

    public int getTemperature() {
        return mTemperature;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public int getDirection() {
        return mDirection;
    }

    @Override
    public String toString() {
        // For example, (1, 2, 26, 3, 0) prints as
        // "DbAcCtrlInfo{mPowerState=1,mMode=2,mTemperature=26,mSpeed=3,mDirection=0}".
        return "DbAcCtrlInfo{" +
                "mPowerState=" + mPowerState +
                ",mMode=" + mMode +
                ",mTemperature=" + mTemperature +
                ",mSpeed=" + mSpeed +
                ",mDirection=" + mDirection +
                "}";
    }
}
