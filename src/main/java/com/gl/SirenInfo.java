/*
 * Holds a siren preset: a SirenSetType effect plus voice and volume ints, with getters and a
 * toString.
 */
package com.gl;

/**
 * 警报器预设信息
 */
public final class SirenInfo {

    public SirenSetType mType;//警笛效果
    public int mVoice;//声音
    public int mVolume;//音量

    //Constructor
    public SirenInfo(SirenSetType type, int voice, int volume) {
        // No range checks are made, so any int voice or volume and a null type are kept as given.
        this.mType = type;
        this.mVoice = voice;
        this.mVolume = volume;
    }

    //Accessor
    public SirenSetType getType() {
        return mType;
    }

    public int getVoice() {
        return mVoice;
    }

    public int getVolume() {
        return mVolume;
    }


    @Override
    public String toString() {
        // Prints the type through its own toString, or as null when no type was given.
        return "SirenInfo{"
                + "mType=" + mType + ","
                + "mVoice=" + mVoice + ","
                + "mVolume=" + mVolume + "}";
    }
}
