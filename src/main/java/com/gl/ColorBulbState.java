/*
 * Holds a color bulb's state: an on/off flag, a mode number, white, red, green and blue channel
 * values, and a brightness. All are set by the constructor and readable through getters or the
 * public fields. No range checks are applied to any value.
 */
package com.gl;

public final class ColorBulbState {
    
    /**
     * The channel arguments are w, r, g and b, in that order, and go into mWhite, mRed, mGreen and
     * mBlue, so white comes before red. All of them are int, so a misordered call still compiles.
     */
    public ColorBulbState(
            boolean onOff,
            int mode,
            int w,
            int r,
            int g,
            int b,
            int brightness) {
        this.mOnOff = onOff;
        this.mMode = mode;
        this.mWhite = w;
        this.mRed = r;
        this.mGreen = g;
        this.mBlue = b;
        this.mBrightness = brightness;
    }
    public boolean mOnOff;

    /** 开关 */
    public boolean getOnOff() {
        return mOnOff;
    }

    public int mMode;

    
    public int getMode() {
        return mMode;
    }

    public int mWhite;

    
    public int getWhite() {
        return mWhite;
    }

    public int mRed;

    
    public int getRed() {
        return mRed;
    }

    public int mGreen;

    
    public int getGreen() {
        return mGreen;
    }

    public int mBlue;

    
    public int getBlue() {
        return mBlue;
    }

    public int mBrightness;

    
    public int getBrightness() {
        return mBrightness;
    }

    @Override
    public String toString() {
        return "ColorBulbState{"
                + "mOnOff=" + mOnOff
                + "," + "mMode=" + mMode
                + "," + "mWhite=" + mWhite
                + "," + "mRed=" + mRed
                + "," + "mGreen=" + mGreen
                + "," + "mBlue=" + mBlue
                + "," + "mBrightness=" + mBrightness
                + "}";
    }

}
