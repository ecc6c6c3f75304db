/*
 * Reports a gas guard reading as an int alarm level, an int gas value and two flags, hasHand and
 * handOn. The constructor fills public mutable fields in that order, the getters return them
 * unchanged, and nothing here limits the range of either int.
 */
package com.gl;

public final class GasGuardState {

    public GasGuardState(
            int alarmLevel,
            int gasValue,
            boolean hasHand,
            boolean handOn) {
        this.mAlarmLevel = alarmLevel;
        this.mGasValue = gasValue;
        this.mHasHand = hasHand;
        this.mHandOn = handOn;
    }

    public int mAlarmLevel;

    public int mGasValue;

    public boolean mHasHand;

    public boolean mHandOn;

    public int getAlarmLevel() {
        return mAlarmLevel;
    }
    public int getGasValue() {
        return mGasValue;
    }
    public boolean getHasHand() {
        return mHasHand;
    }
    public boolean getHandOn() {
        return mHandOn;
    }


    @Override
    public String toString() {
        return "GasGuardState{" +
                "mAlarmLevel=" + mAlarmLevel +
                ",mGasValue=" + mGasValue +
                ",mHasHand=" + mHasHand +
                ",mHandOn=" + mHandOn +
        "}";
    }
}
