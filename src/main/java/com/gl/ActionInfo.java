/*
 * Bundles one macro action as a value object with public, mutable fields and matching getters. It
 * carries a MacroActionType, a single sub id and a list of sub ids, a string value and a delay,
 * plus strings named md5, JdPlay, voice, mac and irData and an int ctrlMacro.
 */
package com.gl;

import java.util.ArrayList;

public final class ActionInfo {

    public String mMd5;
    public int mSubId;
    public String mValue;
    public int mDelay;
    public MacroActionType mType;
    public String mJdPlay;
    public String mVoice;
    public String mMac;
    public String mIrData;
    /**
     * Both a single sub id and a list of sub ids are stored. The constructor keeps the caller's
     * list reference, so changes to that list are visible through this object.
     */
    public ArrayList<Integer> mSubIdList;
    public int mCtrlMacro;

    /**
     * Argument order must match the eleven parameters exactly. Several neighbouring parameters
     * share the type String or int, so a swap still compiles. The capitalised JdPlay parameter is
     * stored in mJdPlay.
     */
    public ActionInfo(
            String md5,
            int subId,
            String value,
            int delay,
            MacroActionType type,
            String JdPlay,
            String voice,
            String mac,
            String irData,
            ArrayList<Integer> subIdList,
            int ctrlMacro) {
        this.mMd5 = md5;
        this.mSubId = subId;
        this.mValue = value;
        this.mDelay = delay;
        this.mType = type;
        this.mJdPlay = JdPlay;
        this.mVoice = voice;
        this.mMac = mac;
        this.mIrData = irData;
        this.mSubIdList = subIdList;
        this.mCtrlMacro = ctrlMacro;
    }

    public String getMd5() {
        return mMd5;
    }

    public int getSubId() {
        return mSubId;
    }

    public String getValue() {
        return mValue;
    }

    public int getDelay() {
        return mDelay;
    }

    public MacroActionType getType() {
        return mType;
    }

    public String getJdPlay() {
        return mJdPlay;
    }

    public String getVoice() {
        return mVoice;
    }

    public String getMac() {
        return mMac;
    }

    public String getIrData() {
        return mIrData;
    }

    public ArrayList<Integer> getSubIdList() {
        return mSubIdList;
    }

    public int getCtrlMacro() {
        return mCtrlMacro;
    }

    @Override
    public String toString() {
        return "ActionInfo{" +
                "mMd5=" + mMd5 +
                "," + "mSubId=" + mSubId +
                "," + "mValue=" + mValue +
                "," + "mDelay=" + mDelay +
                "," + "mType=" + mType +
                "," + "mJdPlay=" + mJdPlay +
                "," + "mVoice=" + mVoice +
                "," + "mMac=" + mMac +
                "," + "mIrData=" + mIrData +
                "," + "mSubIdList=" + mSubIdList +
                "," + "mCtrlMacro=" + mCtrlMacro +
                "}";
    }
}
