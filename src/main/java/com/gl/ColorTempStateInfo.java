/*
 * Reports color-temperature state as a road value plus three separate Integer lists for power,
 * temperature and brightness. Nothing here ties the lengths of the lists together.
 */
package com.gl;

import java.util.ArrayList;

public final class ColorTempStateInfo {
    
    public ColorTempStateInfo(
            int colorTempRoad,
            ArrayList<Integer> powerList,
            ArrayList<Integer> tempList,
            ArrayList<Integer> brightList) {
        this.mColorTempRoad = colorTempRoad;
        // Each list reference is kept as passed and returned by its getter, so later changes to a
        // caller's list appear here.
        this.mPowerList = powerList;
        this.mTempList = tempList;
        this.mBrightList = brightList;
    }
    public int mColorTempRoad;

    
    public int getColorTempRoad() {
        return mColorTempRoad;
    }

    public ArrayList<Integer> mPowerList;

    
    public ArrayList<Integer> getPowerList() {
        return mPowerList;
    }

    public ArrayList<Integer> mTempList;

    
    public ArrayList<Integer> getTempList() {
        return mTempList;
    }

    public ArrayList<Integer> mBrightList;

    
    public ArrayList<Integer> getBrightList() {
        return mBrightList;
    }

    /**
     * Lists print through ArrayList.toString, so a power list holding 1 and 0 shows as
     * mPowerList=[1, 0], and a null list prints as null.
     */
    @Override
    public String toString() {
        return "ColorTempStateInfo{"
                + "mColorTempRoad=" + mColorTempRoad
                + "," + "mPowerList=" + mPowerList
                + "," + "mTempList=" + mTempList
                + "," + "mBrightList=" + mBrightList
                + "}";
    }

}
