/*
 * Gathers GSM model status: a GSMModelState, a GSMModelModel, selfNum and callNum strings, a
 * callEn flag, an smsList of strings and a LanguageType. The constructor stores each reference as
 * given, and the getters return those same objects, so the list stays shared with whoever built
 * the instance.
 */
package com.gl;

import java.util.ArrayList;

public final class GSMModelInfo {

    public GSMModelInfo(
            @androidx.annotation.NonNull GSMModelState state,
            @androidx.annotation.NonNull GSMModelModel model,
            @androidx.annotation.NonNull String selfNum,
            @androidx.annotation.NonNull String callNum,
            boolean callEn,
            @androidx.annotation.NonNull ArrayList<String> smsList,
            @androidx.annotation.NonNull LanguageType language) {
        this.mState = state;
        this.mModel = model;
        this.mSelfNum = selfNum;
        this.mCallNum = callNum;
        this.mCallEn = callEn;
        this.mSmsList = smsList;
        this.mLanguage = language;
    }

    public GSMModelState mState;

    public GSMModelModel mModel;

    public String mSelfNum;

    public String mCallNum;

    public boolean mCallEn;

    public ArrayList<String> mSmsList;

    public LanguageType mLanguage;

    public GSMModelState getState() {
        return mState;
    }
    public GSMModelModel getModel() {
        return mModel;
    }
    public String getSelfNum() {
        return mSelfNum;
    }
    public String getCallNum() {
        return mCallNum;
    }
    public boolean getCallEn() {
        return mCallEn;
    }
    public ArrayList<String> getSmsList() {
        return mSmsList;
    }
    public LanguageType getLanguage() {
        return mLanguage;
    }


    /**
     * ArrayList's own toString renders the list in brackets with a comma and space between
     * elements, for example [a, b], and an empty list as [].
     */
    @Override
    public String toString() {
        return "GSMModelInfo{" +
                "mState=" + mState +
                ",mModel=" + mModel +
                ",mSelfNum=" + mSelfNum +
                ",mCallNum=" + mCallNum +
                ",mCallEn=" + mCallEn +
                ",mSmsList=" + mSmsList +
                ",mLanguage=" + mLanguage +
        "}";
    }
}
