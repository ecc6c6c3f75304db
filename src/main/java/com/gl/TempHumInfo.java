/*
 * Holds a temperature offset and a humidity offset as plain ints. Nothing here limits their sign
 * or range, so negative offsets pass through unchanged.
 */
package com.gl;

/**
 * 智能核心升级-温湿度偏移量
 */
public final class TempHumInfo {

    /**
     * 智能核心升级-温度偏移量
     */
    public int mTempOffset;

    /**
     * 智能核心升级-湿度偏移量
     */
    public int mHumOffset;

    public TempHumInfo(int tempOffset, int humOffset) {
        this.mTempOffset = tempOffset;
        this.mHumOffset = humOffset;
    }

    public int getTempOffset() {
        return mTempOffset;
    }

    public int getHumOffset() {
        return mHumOffset;
    }

    @Override
    public String toString() {
        // For example, -5 and 3 give "TempHumInfo{mTempOffset=-5,mHumOffset=3}".
        return "TempHumInfo{" +
                "mTempOffset=" + mTempOffset +
                ",mHumOffset=" + mHumOffset +
                "}";
    }
}
