/*
 * Records the temperature range for a color-temperature road: the road value with a maximum and a
 * minimum.
 */
package com.gl;

public final class ColorTempRangeInfo {
    
    /**
     * tempMax comes before tempMin, and both are stored unchecked, so a call with the two reversed
     * yields mTempMax below mTempMin.
     */
    public ColorTempRangeInfo(
            int colorTempRoad,
            int tempMax,
            int tempMin) {
        this.mColorTempRoad = colorTempRoad;
        this.mTempMax = tempMax;
        this.mTempMin = tempMin;
    }
    public int mColorTempRoad;

    
    public int getColorTempRoad() {
        return mColorTempRoad;
    }

    /** 温度最大值 */
    public int mTempMax;

    
    public int getTempMax() {
        return mTempMax;
    }

    /** 温度最小值 */
    public int mTempMin;

    
    public int getTempMin() {
        return mTempMin;
    }

    @Override
    public String toString() {
        return "ColorTempRangeInfo{"
                + "mColorTempRoad=" + mColorTempRoad
                + "," + "mTempMax=" + mTempMax
                + "," + "mTempMin=" + mTempMin
                + "}";
    }

}
