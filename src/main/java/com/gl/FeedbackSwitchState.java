/*
 * Holds four independent boolean flags, A through D, which the constructor sets in that order into
 * public mutable fields. The getters return each flag unchanged, and toString prints them as true
 * or false in the same A to D order.
 */
package com.gl;

public final class FeedbackSwitchState {
    
    public FeedbackSwitchState(
            boolean switchA,
            boolean switchB,
            boolean switchC,
            boolean switchD) {
        this.mSwitchA = switchA;
        this.mSwitchB = switchB;
        this.mSwitchC = switchC;
        this.mSwitchD = switchD;
    }

    public boolean mSwitchA;

    public boolean mSwitchB;

    public boolean mSwitchC;

    public boolean mSwitchD;

    public boolean getSwitchA() {
        return mSwitchA;
    }
    public boolean getSwitchB() {
        return mSwitchB;
    }
    public boolean getSwitchC() {
        return mSwitchC;
    }
    public boolean getSwitchD() {
        return mSwitchD;
    }


    @Override
    public String toString() {
        return "FeedbackSwitchState{" +
                "mSwitchA=" + mSwitchA +
                ",mSwitchB=" + mSwitchB +
                ",mSwitchC=" + mSwitchC +
                ",mSwitchD=" + mSwitchD +
        "}";
    }
}
