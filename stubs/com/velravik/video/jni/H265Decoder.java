// Stand-in for the camera vendor's native H.265 decoder (a JNI binding to a codec library that
// cannot be had here): a plain stand-in that takes the NAL units it is given and never has a
// decoded frame ready, so the player's H.265 path runs and shows no picture.
package com.velravik.video.jni;

import java.nio.ByteBuffer;

public class H265Decoder {
    private long lastTimeStamp;

    public void consumeNalUnitsFromDirectBuffer(byte[] data, long timeStamp) {
        lastTimeStamp = timeStamp;
    }

    public boolean isFrameReady() {
        return false;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    /** Bytes of one YUV 4:2:0 frame of the current size. */
    public int getOutputByteSize() {
        return getWidth() * getHeight() * 3 / 2;
    }

    /** Bytes of one RGB565 frame of the current size. */
    public int getRGBOutputByteSize() {
        return getWidth() * getHeight() * 2;
    }

    public void decodeFrameToDirectBuffer(ByteBuffer buffer) {
    }

    public void copyFrameDataToRGB(ByteBuffer buffer) {
    }

    public void destroy() {
    }
}
