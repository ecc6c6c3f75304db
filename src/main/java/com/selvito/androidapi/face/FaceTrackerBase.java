package com.selvito.androidapi.face;

/**
 * 人脸跟踪
 * Tracks faces over successive NV21 preview frames; the result holds each face's id, bound and
 * key points, or is null when the frame holds none.
 */
public interface FaceTrackerBase {
    /**
     * rotation: which way the frame is turned (0 to 3, as Accelerometer.getDirection gives it).
     */
    public FaceRect[] trackNV21(byte[] NV21Img, int rotation);

    public NativeImageBuffer getPreprocessesBuffer();
}
