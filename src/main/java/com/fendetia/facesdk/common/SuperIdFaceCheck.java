/*
 * Runs face tracking on 640×480 NV21 camera frames and maps each detected face's box and landmark
 * points into display coordinates. getInstance returns the shared instance, whose constructor
 * builds the static Multitrack tracker only when SuperIDUtils.appActionRight returns true for
 * canUseCoreFaceSDK. checkFace picks a tracking mode from camera facing and orientation, then
 * calls trackNV21. It rewrites each FaceRect in place through rotateFaceRect and
 * flipFaceVertically, and wraps it in a SuperIdFace. After destroyCheck, checkFace returns empty
 * lists until getInstance builds a new tracker.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.hardware.Camera;

import com.selvito.androidapi.face.FaceRect;
import com.selvito.androidapi.face.FaceTrackerBase;
import com.selvito.androidapi.face.Multitrack;

import java.util.ArrayList;

public class SuperIdFaceCheck {

    private static final int PIXEL_WIDTH = 640;
    private static final int PIXEL_HEIGHT = 480;

    private static SuperIdFaceCheck instance;

    /**
     * Static, so every instance shares it; while it is null, checkFace returns an empty list and
     * getInstance builds a new instance.
     */
    private static FaceTrackerBase tracker = null;

    private SuperIdFaceCheck(Context context) {
        // Skips construction if a tracker already exists, so rebuilding the instance keeps the
        // current tracker.
        if(tracker == null && SuperIDUtils.appActionRight(context,"canUseCoreFaceSDK")){
            tracker = new Multitrack(PIXEL_WIDTH, PIXEL_HEIGHT);
        }
    }

    /**
     * Mirrors the box's top and bottom against 640, e.g. top 100 and bottom 300 become 340 and
     * 540; points flip their y against 480 for orientations 0 and 180, and against 640 otherwise.
     */
    private void flipFaceVertically(FaceRect face, int mCameraDisplayOrientation) {
        int t = face.bound.top;
        face.bound.top = (PIXEL_WIDTH - face.bound.bottom);
        face.bound.bottom = (PIXEL_WIDTH - t);

        int h = (mCameraDisplayOrientation == 0 || mCameraDisplayOrientation == 180) ? PIXEL_HEIGHT : PIXEL_WIDTH;
        for (int i = 0; i < face.point.length; ++i)
            face.point[i].y = h - face.point[i].y;
    }

    /**
     * Maps a face in place, by orientation. At 270 it uses the face library's rotation. At 180, a
     * front camera only shifts the box, while a back camera turns both box and points. At 0, only
     * front-camera faces are mirrored, and at 90 box and points are turned.
     */
    private void rotateFaceRect(FaceRect face, int mCameraDisplayOrientation, int mOpenedCamera) {
        DebugMode.debug(">>>cameraInfo>>>" + mCameraDisplayOrientation + ">>>mOpenedCamera=>>>" + mOpenedCamera);
        if (mCameraDisplayOrientation == 270) {
            // This Utils is the face library's class, not the one in this package.
            face.bound = com.selvito.androidapi.face.Utils.RotateDeg270(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
            for (int i = 0; i < face.point.length; i++)
                face.point[i] = com.selvito.androidapi.face.Utils.RotateDeg270(face.point[i], PIXEL_WIDTH, PIXEL_HEIGHT);
        } else if (mCameraDisplayOrientation == 180) {
            if (mOpenedCamera == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                face.bound = Utils.roateDeg180(face.bound,PIXEL_WIDTH, PIXEL_HEIGHT);
            } else {
                face.bound = Utils.roteAfterDeg180(face.bound,PIXEL_WIDTH, PIXEL_HEIGHT);
                for (int i = 0; i < face.point.length; i++)
                    face.point[i] = Utils.RoteDeg180(face.point[i],PIXEL_WIDTH, PIXEL_HEIGHT);
            }
        } else if (mCameraDisplayOrientation == 0) {
            if (mOpenedCamera == Camera.CameraInfo.CAMERA_FACING_FRONT){
                face.bound = Utils.roateDeg0(face.bound,PIXEL_WIDTH, PIXEL_HEIGHT);
                for (int i = 0; i < face.point.length; i++)
                    face.point[i] = Utils.RotateDeg0(face.point[i],PIXEL_WIDTH, PIXEL_HEIGHT);
            }
        } else if (mCameraDisplayOrientation == 90) {
            face.bound = Utils.RotateDeg90(face.bound,PIXEL_WIDTH, PIXEL_HEIGHT);
            for (int i = 0; i < face.point.length; i++)
                face.point[i] = Utils.RotateDeg90(face.point[i],PIXEL_WIDTH,PIXEL_HEIGHT);
        }
        // Runs after the rotation, so the flip works on coordinates that are already turned.
        if(mOpenedCamera == Camera.CameraInfo.CAMERA_FACING_FRONT)
            flipFaceVertically(face, mCameraDisplayOrientation);

    }

    public static SuperIdFaceCheck getInstance(Context context) {
        // Rebuilding while tracker is null lets a call after destroyCheck, or after a refused
        // permission check, try to create the tracker again.
        if (instance == null||tracker == null) {
            instance = new SuperIdFaceCheck(context);
        }
        return instance;
    }

    public ArrayList<SuperIdFace> checkFace(byte[] datas, int cameraParam, int cameraDisplayOrientation, int detectop) {
        ArrayList<SuperIdFace> superFaces = new ArrayList<>();
        if (tracker != null) {
            int op_mode;
            // Mode examples: 270 gives 1 and 180 gives 2; a front camera with detectop 1 gives 1^2
            // = 3, and with 3 gives 1; all other cases pass detectop through unchanged.
            if (cameraDisplayOrientation == 270)
                op_mode = 1;
            else if (cameraDisplayOrientation == 180)
                op_mode = 2;
            else if (cameraParam == Camera.CameraInfo.CAMERA_FACING_FRONT && (detectop & 1) == 1)
                op_mode = detectop ^ 2;
            else
                op_mode = detectop;
            FaceRect[] faces = tracker.trackNV21(datas, op_mode);
            if (faces != null) {
                for (FaceRect face : faces) {
                    // The FaceRect is changed in place, and SuperIdFace receives that same point
                    // array and bound.
                    rotateFaceRect(face, cameraDisplayOrientation, cameraParam);
                    superFaces.add(new SuperIdFace(face.point, face.bound));
                }
            }
        }
        else {
            DebugMode.debug("缺少权限！");
        }
        return superFaces;
    }

    /**
     * Clears the static tracker that all instances share, while the cached instance stays.
     */
    public void destroyCheck() {
        tracker = null;
    }


}
