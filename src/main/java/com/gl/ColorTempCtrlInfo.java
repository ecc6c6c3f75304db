/*
 * Carries one color-temperature control entry: a road index plus power, temperature and brightness
 * values. All are plain ints, taken in that constructor order and stored without checks.
 */
package com.gl;

public final class ColorTempCtrlInfo {
    
    public ColorTempCtrlInfo(
            int roadIndex,
            int power,
            int temp,
            int bright) {
        this.mRoadIndex = roadIndex;
        this.mPower = power;
        this.mTemp = temp;
        this.mBright = bright;
    }
    public int mRoadIndex;

    
    public int getRoadIndex() {
        return mRoadIndex;
    }

    public int mPower;

    
    public int getPower() {
        return mPower;
    }

    public int mTemp;

    
    public int getTemp() {
        return mTemp;
    }

    public int mBright;

    
    public int getBright() {
        return mBright;
    }

    /**
     * Prints the four fields in constructor order, for example
     * ColorTempCtrlInfo{mRoadIndex=1,mPower=0,mTemp=50,mBright=80} for those values.
     */
    @Override
    public String toString() {
        return "ColorTempCtrlInfo{"
                + "mRoadIndex=" + mRoadIndex
                + "," + "mPower=" + mPower
                + "," + "mTemp=" + mTemp
                + "," + "mBright=" + mBright
                + "}";
    }

}
