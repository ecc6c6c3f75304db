/*
 * Holds nine flags for a switch panel: a rock-back flag, then for each of the four positions A to
 * D a control flag and a state flag. All are stored and returned unchanged, and toString lists
 * them in the same order.
 */
package com.gl;

/**
 * 开关信息
 */
public final class SwitchCtrlInfo {

    /**
     * 三键开关面板的翘板控制
     */
    public boolean mRockBack;

    /**
     * 1#开关控制重点
     */
    public boolean mACtrl;

    /**
     * 2#开关控制重点
     */
    public boolean mBCtrl;

    /**
     * 3#开关控制重点
     */
    public boolean mCCtrl;

    /**
     * 4#开关控制重点
     */
    public boolean mDCtrl;

    /**
     * 1#开关状态
     */
    public boolean mAOn;

    /**
     * 2#开关状态
     */
    public boolean mBOn;

    /**
     * 3#开关状态
     */
    public boolean mCOn;

    /**
     * 4#开关状态
     */
    public boolean mDOn;

    /**
     * The order is rockBack, then the four control flags A to D, then the four state flags A to D.
     * Nine booleans in a row means any misordering compiles silently. Nothing here links a control
     * flag to its state flag, so each pair may hold any combination.
     */
    public SwitchCtrlInfo(boolean rockBack, boolean aCtrl, boolean bCtrl, boolean cCtrl, boolean dCtrl, boolean aOn, boolean bOn, boolean cOn, boolean dOn) {
        this.mRockBack = rockBack;
        this.mACtrl = aCtrl;
        this.mBCtrl = bCtrl;
        this.mCCtrl = cCtrl;
        this.mDCtrl = dCtrl;
        this.mAOn = aOn;
        this.mBOn = bOn;
        this.mCOn = cOn;
        this.mDOn = dOn;
    }

    public boolean getRockBack() {
        return mRockBack;
    }

    public boolean getACtrl() {
        return mACtrl;
    }

    public boolean getBCtrl() {
        return mBCtrl;
    }

    public boolean getCCtrl() {
        return mCCtrl;
    }

    public boolean getDCtrl() {
        return mDCtrl;
    }

    public boolean getAOn() {
        return mAOn;
    }

    public boolean getBOn() {
        return mBOn;
    }

    public boolean getCOn() {
        return mCOn;
    }

    public boolean getDOn() {
        return mDOn;
    }

    @Override
    public String toString() {
        // For example, all false except aOn gives
        // "SwitchCtrlInfo{mRockBack=false,mACtrl=false,...,mAOn=true,mBOn=false,mCOn=false,mDOn=false}".
        return "SwitchCtrlInfo{" +
                "mRockBack=" + mRockBack +
                ",mACtrl=" + mACtrl +
                ",mBCtrl=" + mBCtrl +
                ",mCCtrl=" + mCCtrl +
                ",mDCtrl=" + mDCtrl +
                ",mAOn=" + mAOn +
                ",mBOn=" + mBOn +
                ",mCOn=" + mCOn +
                ",mDOn=" + mDOn +
                "}";
    }
}
