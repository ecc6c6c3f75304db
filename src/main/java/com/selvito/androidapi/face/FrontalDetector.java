/*
 * Wraps a native face detector. The constructor creates native state chosen by an index,
 * detectGray runs detection on an ALPHA_8 bitmap, and finalize releases the state. ARGB_8888 input
 * is first converted to gray by Utils. Native results arrive as a flat int array of six values per
 * face, which is unpacked into FaceRect objects.
 */
package com.selvito.androidapi.face;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.fendetia.facesdk.soloader.SoDownloadManager;

/**
 * 人脸检测
 * 检测结果输出:bound、facePos、score
 */
public class FrontalDetector implements DetectorBase {

    static {
        // Tries the system library path first, then loads both libraries from files under
        // SoDownloadManager.mFilePath; facesdk is loaded before face-jni on both paths.
        try {
            System.loadLibrary("facesdk");
            System.loadLibrary("face-jni");
        } catch (UnsatisfiedLinkError e) {
            System.load(SoDownloadManager.mFilePath+"/libfacesdk.so");
            System.load(SoDownloadManager.mFilePath+"/libface-jni.so");
        }
    }

    private long nativeHandle;

    public FrontalDetector()
    {
        // With no argument, the detector index defaults to 1.
        doInitResource(1);
    }
    public FrontalDetector(int detect_index) {
        doInitResource(detect_index);
    }

    /**
     * Bitmap格式
     * ALPHA_8 检测，性能更优，仅支持
     * ARGB_8888 需要预先转为ALPHA_8格式，
     * 其它类型不支持
     */
    public FaceRect[] detectARGB(Bitmap bitmap) {
        // Any other config, ALPHA_8 included, returns null here, so gray input must be passed to
        // detectGray directly. A null result from Utils.ARGB2Gray is handled by detectGray's null
        // check.
        if (bitmap.getConfig().equals(Bitmap.Config.ARGB_8888))
            return detectGray(Utils.ARGB2Gray(bitmap));
        else
            return null;
    }
    public FaceRect[] detectGray(Bitmap bitmap){
        if (bitmap == null || !bitmap.getConfig().equals(Bitmap.Config.ALPHA_8))
            return null;

        int []i = doDetect(bitmap);
        if (i == null)
            return null;

        // Each face has six ints: left, top, right, bottom, pose position and score. A 12-element
        // array gives two faces, and a trailing group shorter than six is dropped by the integer
        // division.
        FaceRect[] faceRects = new FaceRect[i.length/6];
        for(int ii = 0;ii<i.length/6;ii++){
            faceRects[ii] = new FaceRect();
            faceRects[ii].bound.left    = i[ii*6] ;
            faceRects[ii].bound.top    = i[ii*6+1];
            faceRects[ii].bound.right  = i[ii*6+2];
            faceRects[ii].bound.bottom  = i[ii*6+3];
            // The pose value indexes FacePose.values(), so 0 is StrictFrontal and 1 is Frontal; a
            // value outside the enum throws ArrayIndexOutOfBoundsException.
            faceRects[ii].facePos = FaceRect.FacePose.values()[Math.round(i[ii*6+4])];
            faceRects[ii].score = i[ii*6+5];
        }
        return faceRects;
    }
    @Override
    protected void finalize(){
        Log.d("FrontalDetector","destory");
        // Native state is freed only when the garbage collector finalizes this object, so when
        // that happens depends on GC timing.
        doDestroy();
    }

    private native boolean doInitResource(int det_index);
    private native int[] doDetect(Bitmap NV21Img);
    private native void doDestroy();
}
