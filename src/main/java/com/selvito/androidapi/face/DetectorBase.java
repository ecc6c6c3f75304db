/*
 * Contract for detectors that return face rectangles found in an Android Bitmap.
 */
package com.selvito.androidapi.face;

import android.graphics.Bitmap;

/**
 * 人脸检测
 * 检测结果输出:bound、facePos、score
 */
public interface DetectorBase {
    public FaceRect[] detectARGB(Bitmap bitmap);
    public FaceRect[] detectGray(Bitmap bitmap);
}
