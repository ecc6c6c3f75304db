/*
 * Pairs a key byte with an IR code byte array.
 */
package com.gl;

public final class ChannelCode {
    
    public ChannelCode(
            byte key,
            byte[] ircode) {
        this.mKey = key;
        // The array reference is stored as given, and getIrCode returns that same array, so edits
        // to it show up in this object.
        this.mIrCode = ircode;
    }
    public byte mKey;

    public byte getKey() {
        return mKey;
    }

    public byte[] mIrCode;

    public byte[] getIrCode() {
        return mIrCode;
    }

    @Override
    public String toString() {
        return "ChannelCode{"
                + "mKey=" + mKey
                + "," + "mIrCode=" + mIrCode
                + "}";
    }

}
