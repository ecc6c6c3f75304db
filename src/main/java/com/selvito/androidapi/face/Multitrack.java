/*
 * Tracks several faces through native code across NV21 camera frames whose size is fixed when the
 * tracker is built. trackNV21 passes each frame and its rotation, then decodes the flat int result
 * into FaceRect objects. Each carries an id, a raw box and raw landmarks, plus a second box and
 * landmark set. The initialized flag keeps finalize from destroying the native tracker more than
 * once.
 */
package com.selvito.androidapi.face;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.soloader.SoDownloadManager;

/**
 * 多人跑动 检测结果包含人脸关键点坐标
 */
public class Multitrack implements FaceTrackerBase{

    static {
        try {
            System.loadLibrary("facesdk");
            System.loadLibrary("face-jni");
        } catch (UnsatisfiedLinkError e) {
            System.load(SoDownloadManager.mFilePath + "/libfacesdk.so");
            System.load(SoDownloadManager.mFilePath + "/libface-jni.so");
        }
    }

    private boolean initialized = false;
    private long nativeHandle;
    /**
     * The width and height are passed unchanged to native code with every frame, so each frame
     * must have these dimensions.
     */
    private int width;
    private int height;

    public Multitrack(int width,int height){
        this.width = width;
        this.height = height;

        doInitResource();
        initialized = true;
    }

    @Override
    public FaceRect[] trackNV21(byte[] NV21Img, int rotation) {
        int []i = doTrackNV21Frame(NV21Img,width,height,rotation);
        if (i == null)
            return null;

        // The header holds two values, i[0] for the number of faces and i[1] for the points per
        // face; face records start at index 2.
        int track_num = i[0]; //追踪到了几个人
        int point_num = i[1]; //每个人有几个点
        // Each record has two halves of point_num*2+5 ints: an id, four box edges, then x,y pairs.
        // With 21 points, a half is 47 ints and a record is 94.
        int struct_size = (point_num*2+5)*2; //每个人：id+raw_bound+raw_point，再加bound+point
        int point_offest = struct_size /2;
        FaceRect[] faceRects = new FaceRect[track_num];
        for(int ii = 0;ii<track_num;ii++){
            faceRects[ii] = new FaceRect();
            // Record ii starts at ii*struct_size+2, and its first value is the track id.
            faceRects[ii].id = i[ii*struct_size+2+0];
            //上下左右 对应bound
            faceRects[ii].raw_bound.left    = i[ii*struct_size+2+1] ;
            faceRects[ii].raw_bound.top    = i[ii*struct_size+2+2];
            faceRects[ii].raw_bound.right  = i[ii*struct_size+2+3];
            faceRects[ii].raw_bound.bottom  = i[ii*struct_size+2+4];
            faceRects[ii].raw_point = new Point[point_num];
            for(int iii = 0;iii<point_num;iii++){
                // Raw points start 7 past the record base (2 header, 1 id, 4 edges), so the first
                // face's point 0 is i[7] and i[8].
                faceRects[ii].raw_point[iii] = new Point(i[ii*struct_size+7+iii*2+0],i[ii*struct_size+7+iii*2+1]);
            }
            //上下左右 对应bound
            faceRects[ii].bound.left    = i[ii*struct_size+2+1+point_offest] ;
            faceRects[ii].bound.top    = i[ii*struct_size+2+2+point_offest];
            faceRects[ii].bound.right  = i[ii*struct_size+2+3+point_offest];
            faceRects[ii].bound.bottom  = i[ii*struct_size+2+4+point_offest];
            faceRects[ii].point = new Point[point_num];
            DebugMode.debug(String.valueOf(point_num));
            for(int iii = 0;iii<point_num;iii++){
                faceRects[ii].point[iii] = new Point(i[ii*struct_size+7+iii*2+point_offest+0],i[ii*struct_size+7+iii*2+point_offest+1]);
            }
            // Pose is not decoded from the native data; every face gets values()[1], which is
            // Frontal.
            faceRects[ii].facePos = FaceRect.FacePose.values()[0+1];
        }
        return faceRects;

    }
    @Override
    public native NativeImageBuffer getPreprocessesBuffer();

    @Override
    protected void finalize(){
        Log.d("Multitrack","destory");
        // The flag stops doDestroy from running again if finalize is called more than once.
        if(initialized){
            doDestroy();
            initialized = false;
        }
    }
    private native boolean doInitResource();
    private native int[] doTrackNV21Frame(byte[] NV21Img,int NV212_Width,int NV212_Height,int forwoard_degree);
    private native void doDestroy();
}
