package com.selvito.androidapi.face;

/**
 * A frame the native tracker prepared: its pixels, one byte each, and its size.
 */
public class NativeImageBuffer {
    public byte[] data;
    public int width;
    public int height;
}
