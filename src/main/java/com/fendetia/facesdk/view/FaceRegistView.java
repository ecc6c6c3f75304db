/*
 * Shows the camera preview on this surface and runs a face-tracking thread that draws face boxes
 * on a separate overlay surface. When a capture condition is met, it saves the current frame as a
 * picture and notifies an IFaceCallback. Each preview frame from onPreviewFrame is copied into the
 * shared frameData array under its own lock. The thread copies that array into trackBuffer, runs
 * the tracker, and posts message 1 to mHandler, which saves frameData on the handler's thread.
 * REGISTER mode needs a run of liveness-checked frames and caches the face position; GROUP mode
 * caches the face box as JSON. Callers set the overlay with setSurfaceView and choose the model
 * before onStartPreview and detection; pause ends the loop.
 */
package com.fendetia.facesdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.FacesFeatureUtils;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.selvito.androidapi.face.Accelerometer;
import com.selvito.androidapi.face.FaceRect;
import com.selvito.androidapi.face.FaceTrackerBase;
import com.selvito.androidapi.face.Liveness;
import com.selvito.androidapi.face.Multitrack;
import com.selvito.androidapi.face.Utils;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as both the camera's preview callback and the callback for its own surface, so
 * the surface events drive when the camera is opened, started and released.
 */
public class FaceRegistView extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * Optional; detection starts it and pause stops it, while the tracking loops read
     * Accelerometer.getDirection statically either way.
     */
    private Accelerometer accelerometer;
    /**
     * Built by detection and joined for up to one second by pause; it is not started anywhere in
     * this class.
     */
    public Thread sThread;
    private ICameraError cameraErrorCallback;
    /**
     * The preview size requested from the camera; the tracker, the buffers and every coordinate
     * transform are sized from these two values.
     */
    private static int PIXEL_WIDTH = 640;
    private static int PIXEL_HEIGHT = 480;
    /**
     * While false, the tracking loops skip trackNV21, so faces stays null and nothing is drawn;
     * mHandler clears it after a capture, and pause sets it back.
     */
    public boolean sIsStart = true;

    private android.hardware.Camera camera = null;
    /**
     * Set true by RestartCamera and false by surfaceDestroyed; openCamera only opens a camera
     * while this is false.
     */
    private boolean previewing = false;
    /**
     * This one value is passed to Camera.open and getCameraInfo and is also compared with
     * CAMERA_FACING_FRONT to decide front-camera handling.
     */
    private int cameraId = SuperID.getInstance().getCameraType();

    /**
     * Latest preview frame, allocated on the first onPreviewFrame; the array itself is the lock
     * for every copy into or out of it, and mHandler saves it as the picture.
     */
    private byte[] frameData;
    /**
     * The tracking thread's own copy, so the tracker works on a stable frame while the preview
     * keeps overwriting frameData; 640*480*2 = 614400 bytes, more than the 460800 an NV21 frame of
     * this size takes.
     */
    private byte[] trackBuffer = new byte[PIXEL_WIDTH * PIXEL_HEIGHT * 2];
    /**
     * In REGISTER mode the mFrame+5 capture happens only while this is true; mHandler clears it
     * after saving, and pause sets it again.
     */
    public boolean sSavePic = true; //保存图片的标志位
    private FaceTrackerBase tracker = null;
    /**
     * Result of the last trackNV21 call; it is reset to null after use so that frames skipped
     * while sIsStart is false draw nothing.
     */
    private FaceRect[] faces = null;
    /**
     * Loop flag for both tracking threads: cleared when a thread is built, set by pause.
     */
    private boolean stopped = false;
    /**
     * In REGISTER mode this counts consecutive usable live frames; in GROUP mode it counts drawn
     * frames from 1 to 16 and then wraps to 0.
     */
    public int sCount = 0;
    /**
     * When true, REGISTER mode captures as soon as sCount reaches 3, without waiting for mFrame+5.
     */
    public boolean sIsFastDetect = false;
    public boolean sShowBorder = true;
    public boolean sIsCommonFaceEmotion = false;
    /**
     * Passed to SuperIDUtils.savenv21topic when saving a REGISTER picture.
     */
    public int sRatio = 60;
    /**
     * REGISTER thresholds: the face border is drawn while sCount is below mFrame, and the capture
     * happens at mFrame + 5.
     */
    public int mFrame = SuperID.getInstance().getFrame();
    /**
     * GROUP mode captures on the 15th frame of a cycle only while this is true; pause sets it.
     */
    public boolean mIsGetFaces = false;
    private Liveness liveness;
    /**
     * A new ALPHA_8 bitmap is made from each tracked REGISTER frame and handed to the liveness
     * check.
     */
    private Bitmap grayBitmap;
    /**
     * Second surface for the face boxes; it must be given through setSurfaceView before
     * openCamera, because getSurfaceHolder reads its holder.
     */
    private SurfaceView overlayView;
    private SurfaceHolder previewHolder, overlayHolder;
    private IFaceCallback faceCallback;
    /**
     * Chooses the portrait or landscape branch in drawFace and the width/height order used for
     * REGISTER drawing.
     */
    private boolean portrait = true;
    /**
     * Set with portrait in setPortrait; it picks the branch in rotateLandscapeFace.
     */
    boolean flipped;
    /**
     * Read by openCamera, detection, pause and mHandler; it decides which tracking loop runs and
     * how the capture is saved.
     */
    Model model = Model.REGISTER;
    boolean captured;


    /**
     * REGISTER follows one face and gates capture on liveness; GROUP periodically records the
     * first face's box.
     */
    public enum Model {
        REGISTER, GROUP
    }


    /**
     * The context is kept and later cast to Activity in setDisplayOrientation, so the view must
     * live in an Activity.
     */
    public FaceRegistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    /**
     * Opens and configures the camera but does not start the preview. In GROUP mode any held
     * camera is released first so it is reopened fresh. If Camera.open throws, the error is logged
     * and camera stays null, so every later step here is skipped.
     */
    private void openCamera() throws IOException {
        if (model == Model.GROUP) {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }

        }
        // Needs overlayView to be set; it also registers this view again as the preview holder's
        // callback.
        getSurfaceHolder();
        overlayHolder.setFormat(PixelFormat.TRANSLUCENT);
        if (!previewing && camera == null) {
            try {
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                if (camera != null) {
                    camera.release();
                    camera = null;
                }

                DebugMode.error(">>>2>>>" +e.toString());
            }
        }


        // Settings are applied only to a camera that is not already previewing.
        if (camera != null && !previewing) { // 打开
            Camera.Parameters parameters = camera.getParameters(); // 解析Android
            // 照相机选择合适的配置
            parameters.setPictureFormat(ImageFormat.JPEG);
            // The requested size must be one the device supports, or setParameters throws a
            // RuntimeException.
            if (PIXEL_WIDTH != 0 && PIXEL_HEIGHT != 0) {
                parameters.setPreviewSize(PIXEL_WIDTH, PIXEL_HEIGHT);
                parameters.setPictureSize(PIXEL_WIDTH, PIXEL_HEIGHT);
            }
            parameters.setPreviewFrameRate(15);
            parameters.setJpegQuality(95);


            // 50 Hz anti-banding is chosen only if the camera lists it; otherwise the camera
            // default stays.
            List<String> antiBandContinuousList = parameters
                    .getSupportedAntibanding();
            if (antiBandContinuousList != null) {
                for (int j = 0; j < antiBandContinuousList.size(); j++) {

                    if (antiBandContinuousList.get(j).equals(
                            Camera.Parameters.ANTIBANDING_50HZ)) {
                        // 抗频闪灯光
                        parameters
                                .setAntibanding(Camera.Parameters.ANTIBANDING_50HZ);
                    }
                }
            }
            // Despite its name, iso holds the supported white-balance modes; auto is set only when
            // listed.
            List<String> iso = parameters
                    .getSupportedWhiteBalance();
            if (iso != null) {
                for (int j = 0; j < iso.size(); j++) {

                    if (iso.get(j).equals(
                            parameters.WHITE_BALANCE_AUTO)) {
                        parameters
                                .setWhiteBalance(parameters.WHITE_BALANCE_AUTO);
                    }
                }
            }
            // Parameters go in before the orientation and display are set; setDisplayOrientation
            // also updates the rotation field that the tracking threads read.
            camera.setParameters(parameters);
            try {
                setDisplayOrientation((Activity) mContext, cameraId, camera);
                camera.setPreviewDisplay(previewHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private Context mContext;
    /**
     * Builds, without starting, the GROUP loop. Each pass copies the newest frame, tracks faces,
     * draws the first face for a few frames of each 16-frame cycle and, on the 15th, caches its
     * box as JSON and asks mHandler to save the picture.
     */
    private void startGroupTracking() {
        if (tracker == null) {
            tracker = new Multitrack(PIXEL_WIDTH, PIXEL_HEIGHT);
        }
        stopped = false;
        sThread = new Thread() {
            public void run() {
                while (!stopped) {
                    // Busy-waits until the first preview frame has allocated frameData.
                    if (frameData == null)
                        continue;
                    synchronized (frameData) {
                        System.arraycopy(frameData, 0, trackBuffer, 0,
                                frameData.length);
                    }

                    // For the front camera, an odd direction has bit 1 flipped: 1 becomes 3 and 3
                    // becomes 1, while even values pass unchanged.
                    boolean isfront = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
                    int face_dir = Accelerometer.getDirection();
                    if(isfront && (face_dir & 1) == 1) {
                        face_dir = (face_dir ^ 2);
                    }
                    //旋转270
                    if (rotation == 270) {
                        face_dir = 1;
                    } else if (rotation == 180) {
                        face_dir = 2;
                    }
                    if (sIsStart) {
                        faces = tracker.trackNV21(trackBuffer, face_dir);
                    }


                    // The second facing test compares against cameraId read again, so a frame is
                    // dropped if the camera id changed during this pass.
                    if (faces != null && isfront ==(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT)) {
                        // lockCanvas returns null while the overlay surface is not ready; the
                        // frame is then skipped.
                        Canvas canvas = overlayHolder.lockCanvas();
                        if (canvas == null)
                            continue;
                        // Counted per drawn frame whether or not a face was found, giving a cycle
                        // 1..16: boxes are drawn at counts 1 to 9, the capture check runs at 15,
                        // and 16 resets to 0.
                        sCount++;
                        canvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);
                        // Applies this view's own transform to the overlay canvas so drawings
                        // follow the preview's scaling.
                        canvas.setMatrix(getMatrix());
                        JSONArray jsonArray = new JSONArray();
                        if (faces.length > 0) {
                            FaceRect face = faces[0];
                            if(sCount<10) {
                                drawFace(canvas, face, isfront);
                            }
                            // The box is mapped from sensor coordinates into display orientation,
                            // and angle is set for the save in mHandler. For example, at rotation
                            // 180 a bound of left 100, top 50, right 300, bottom 250 becomes top
                            // 480-250=230, bottom 430, left 640-300=340, right 540.
                            if (sCount == 15 && mIsGetFaces) {


                                Rect position = new Rect(face.bound.left, face.bound.top, face.bound.right, face.bound.bottom);



                                JSONObject json = new JSONObject();
                                int top, bottom, left, right;

                                switch (rotation) {
                                    case 0:
                                        angle = 0;
                                        top = position.top;
                                        bottom = position.bottom;
                                        left = position.left;
                                        right = position.right;
                                        break;
                                    case 180:
                                        angle = 180;
                                        top = PIXEL_HEIGHT - position.bottom;
                                        bottom = PIXEL_HEIGHT - position.top;
                                        left = PIXEL_WIDTH - position.right;
                                        right = PIXEL_WIDTH - position.left;
                                        break;
                                    case 270:
                                        if (isfront) {
                                            angle = 90;
                                            top = position.left;
                                            bottom = position.right;
                                            left = position.top;
                                            right = position.bottom;
                                        } else {
                                            angle = -90;
                                            top = PIXEL_WIDTH - position.right;
                                            bottom = PIXEL_WIDTH - position.left;
                                            left = position.top;
                                            right = position.bottom;
                                        }
                                        break;
                                    case 90:
                                        if (isfront) {
                                            angle = -90;
                                            top = PIXEL_WIDTH - position.right;
                                            bottom = PIXEL_WIDTH - position.left;
                                            left = position.top;
                                            right = position.bottom;
                                        } else {
                                            angle = 90;
                                            top = position.left;
                                            bottom = position.right;
                                            left = position.top;
                                            right = position.bottom;
                                        }
                                        break;
                                    default:
                                        // For any other rotation the box is all zeros and angle
                                        // keeps its previous value.
                                        top = bottom = left = right = 0;
                                }
                                try {
                                    json.put("top", top);
                                    json.put("bottom", bottom);
                                    json.put("left", left);
                                    json.put("right", right);
                                    jsonArray.put(json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                drawFace(canvas, face, isfront);
                            }
                        }
                        // Stores the JSON list under "facesfeature" before posting message 1, so
                        // both are present when the listener is called.
                        if (sCount == 15 && mIsGetFaces && jsonArray.length() > 0) {
                            Cache.saveCached(mContext, "facesfeature", jsonArray.toString());
                            mHandler.sendEmptyMessage(1);

                        }
                        if (sCount > 15)
                            sCount = 0;
                        // Every canvas locked above is posted here, even when no face was drawn,
                        // which clears any old box.
                        overlayHolder.unlockCanvasAndPost(canvas);

                    }

                    faces = null;
                }
            }
        };


    }
    /**
     * Rotation angle for the GROUP picture; written by the tracking thread and read by mHandler
     * when saving.
     */
    int angle;
    /**
     * Builds, without starting, the REGISTER loop. It follows one face by tracker id, runs the
     * liveness check on each frame, counts consecutive usable frames and captures once the count
     * reaches its threshold. The liveness state is reset here so each session starts fresh.
     */
    private void startRegisterTracking() {
        if (liveness == null) {
            liveness = new Liveness();
        }

        liveness.reset();
        if (tracker == null) {
            tracker = new Multitrack(PIXEL_WIDTH, PIXEL_HEIGHT);
        }
        stopped = false;
        sThread = new Thread() {
            // Tracker id of the face being followed; -1 until one is picked.
            private int startID = -1;

            // Rotates the face box into display orientation, clamps it to a 480-wide, 640-tall
            // frame and caches it as a JSON string; when screen is true it also caches the four
            // sides as ints. For example, bottom 700 is stored as 639 and right 500 as 479.
            private void saveFacePosition(FaceRect face, boolean screen) {
                Rect position = new Rect(face.bound.left, face.bound.top, face.bound.right, face.bound.bottom);
                position = rotateRect(position);

                int top = position.top;
                int bottom = position.bottom;
                int left = position.left;
                int right = position.right;
                if (top < 0) {
                    top = 0;
                }
                if (bottom >= 640) {
                    bottom = 639;
                }
                if (left < 0) {
                    left = 0;
                }
                if (right >= 480) {
                    right = 479;
                }
                Cache.saveCached(mContext, "position", "{\"top\":" + top
                        + ", \"left\":" + left + ", \"right\":" +
                        right + ", \"bottom\":" + bottom + "}");

                if (screen) {
                    Cache.saveIntCached(mContext, "facerect_top", top);
                    Cache.saveIntCached(mContext, "facerect_bottom", bottom);
                    Cache.saveIntCached(mContext, "facerect_left", left);
                    Cache.saveIntCached(mContext, "facerect_right", right);

                }
            }

            // Maps a sensor-space box into the display orientation for the current rotation and
            // camera facing. For example, at rotation 90 with a back camera, left 100, top 50,
            // right 300, bottom 250 becomes top 100, bottom 300, left 480-250=230, right
            // 480-50=430.
            private Rect rotateRect(Rect position) {
                int top, bottom, left, right;
                switch (rotation) {
                    case 0:
                        top = position.top;
                        bottom = position.bottom;
                        left = position.left;
                        right = position.right;
                        break;
                    case 180:
                        top = PIXEL_HEIGHT - position.bottom;
                        bottom = PIXEL_HEIGHT - position.top;
                        left = PIXEL_WIDTH - position.right;
                        right = PIXEL_WIDTH - position.left;
                        break;
                    case 270:
                        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            top = position.left;
                            bottom = position.right;
                            left = position.top;
                            right = position.bottom;
                        } else {
                            top = PIXEL_WIDTH - position.right;
                            bottom = PIXEL_WIDTH - position.left;
                            left = position.top;
                            right = position.bottom;
                        }
                        break;
                    case 90:
                        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            top = PIXEL_WIDTH - position.right;
                            bottom = PIXEL_WIDTH - position.left;
                            left = position.top;
                            right = position.bottom;
                        } else {
                            top = position.left;
                            bottom = position.right;
                            left = PIXEL_HEIGHT - position.bottom;
                            right = PIXEL_HEIGHT - position.top;
                        }
                        break;
                    default:
                        top = bottom = left = right = 0;
                }
                // Rect takes left, top, right, bottom in that order.
                position = new Rect(left, top, right, bottom);
                return position;
            }

            // Rewrites the face's bound, and its points except at 180, in place into display
            // coordinates for drawing. Any rotation other than 270, 180 or 0 takes the 90-degree
            // path.
            private void rotateFaceBound(FaceRect face) {
                if (rotation == 270) {
                    face.bound = Utils.RotateDeg270(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
                    for (int i = 0; i < face.point.length; i++) {
                        face.point[i] = Utils.RotateDeg270(face.point[i], PIXEL_WIDTH, PIXEL_HEIGHT);
                    }
                } else if (rotation == 180) {
                    face.bound = com.fendetia.facesdk.common.Utils.roateDeg180(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
                } else if (rotation == 0) {
                    if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        face.bound = com.fendetia.facesdk.common.Utils.roateDeg0(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
                        for (int i = 0; i < face.point.length; i++) {
                            face.point[i] = com.fendetia.facesdk.common.Utils.RotateDeg0(face.point[i], PIXEL_WIDTH, PIXEL_HEIGHT);
                        }
                    } else {
                        face.bound = com.fendetia.facesdk.common.Utils.roteAfterDeg0(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
                        for (int i = 0; i < face.point.length; i++) {
                            face.point[i] = com.fendetia.facesdk.common.Utils.roteAfterDeg0(face.point[i], PIXEL_WIDTH, PIXEL_HEIGHT);
                        }
                    }
                } else {
                    face.bound = com.fendetia.facesdk.common.Utils.RotateDeg90(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
                    for (int i = 0; i < face.point.length; i++) {
                        face.point[i] = com.fendetia.facesdk.common.Utils.RotateDeg90(face.point[i], PIXEL_WIDTH, PIXEL_HEIGHT);
                    }
                }
            }

            public void run() {
                int liveResult;
                // Starting the REGISTER loop assumes night mode, so onPreviewFrame leaves it only
                // after more than 40 bright frames in a row.
                nightMode = true;
                while (!stopped) {
                    if (frameData == null)
                        continue;
                    synchronized (frameData) {
                        System.arraycopy(frameData, 0, trackBuffer, 0,
                                frameData.length);
                    }
                    boolean isfront = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
                    int face_dir = Accelerometer.getDirection();
                    if(isfront && (face_dir & 1) == 1) {
                        face_dir = (face_dir ^ 2);
                    }

                    //旋转270
                    if (rotation == 270) {
                        face_dir = 1;
                    } else if (rotation == 180) {
                        face_dir = 2;
                    }
                    if (sIsStart) {
                        faces = tracker.trackNV21(trackBuffer, face_dir);
                        grayBitmap = Bitmap.createBitmap(PIXEL_WIDTH,
                                PIXEL_HEIGHT, Bitmap.Config.ALPHA_8);
                        Utils.NV21ToGrayBitmap(trackBuffer, grayBitmap);
                    }

                    if (faces != null && (isfront == (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT))) {
                        FaceRect faceRect = null;
                        // Keeps following the same face id across frames; if it is gone, the first
                        // face is taken and liveness restarts, so the frame run cannot mix two
                        // people.
                        for (FaceRect face : faces) {
                            if (startID == face.id) {
                                faceRect = face;
                                break;
                            }
                        }
                        if (faceRect == null && faces.length > 0) {
                            faceRect = faces[0];
                            startID = faceRect.id;
                            liveness.reset();
                        }

                        Canvas canvas = overlayHolder.lockCanvas();
                        if (canvas != null) {
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            canvas.setMatrix(getMatrix());
                            if (faceRect != null) {
                                Liveness.LiveResult result = liveness.livenessGray(
                                        grayBitmap, faceRect.point);
                                liveResult = result.getResult();
                                int facewidth = faceRect.bound.right
                                        - faceRect.bound.left;
                                // Faces no wider than the configured limit leave sCount unchanged
                                // and draw nothing, and the overlay is still cleared.
                                if (facewidth > SuperID.getInstance().getFaceLimit()) {

                                    sCount++;
                                    // A result of 0 or 2 restarts the run, so sCount counts only
                                    // consecutive frames with other results.
                                    if (liveResult == 0 || liveResult == 2) {
                                        sCount = 0;
                                    }
                                    // Fast mode: the third such frame in a row triggers the
                                    // capture, with the position cached but not the screen ints.
                                    if (sIsFastDetect && sCount == 3) {
                                        //保存下来
                                        mHandler.sendEmptyMessage(1);
                                        saveFacePosition(faceRect, false);
                                    } else if (sCount == mFrame + 5 && sSavePic) {
                                        if (liveResult == 0 || liveResult == 2) {
                                            sCount = 0;
                                        } else {
                                            liveness.reset();
                                            ExperientialAnalytics.getAnalyticsInstance(getContext().getApplicationContext()).addLivenessScore(String.valueOf(result.getScore()));
                                            mHandler.sendEmptyMessage(1);
                                            saveFacePosition(faceRect, true);
                                        }
                                    } else if (sCount < mFrame && sSavePic && sShowBorder) {
                                        // Mutates faceRect in place, so it must come after the
                                        // liveness check and saveFacePosition calls, which use the
                                        // sensor coordinates.
                                        rotateFaceBound(faceRect);
                                        int pixelWidth , pixelHeight;
                                        if(portrait) {
                                            pixelWidth = PIXEL_WIDTH;
                                            pixelHeight = PIXEL_HEIGHT;
                                        } else {
                                            pixelWidth = PIXEL_HEIGHT;
                                            pixelHeight = PIXEL_WIDTH;
                                        }
                                        FacesFeatureUtils.drawFaceRect(canvas, faceRect, pixelWidth, pixelHeight, isfront,
                                                false);

                                    }

                                    // Cleared only on this wide-face path; otherwise faces is
                                    // replaced on the next tracked frame.
                                    faces = null;
                                }
                            }
                            overlayHolder.unlockCanvasAndPost(canvas);

                        }
                    }
                }
            }
        };



    }

    /**
     * Combines the sensor mounting angle with the screen rotation to turn the preview upright, and
     * keeps the result in rotation for the trackers and mHandler. For example, a back camera
     * mounted at 90 with the screen at ROTATION_0 gives (90-0+360)%360=90; a front camera at 270
     * with the screen at 90 gives (270+90)%360=0, then (360-0)%360=0.
     */
    private void setDisplayOrientation(Activity activity, int facing, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(facing, info);//每个摄像头的信息会在上面这一行显式的返回到CameraInfo中
        int displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();//android系统中显示屏的默认方向
        int degrees = 0;
        switch (displayRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;//预览需要旋转到的角度（相对于屏幕默认的方向），注意两个旋转角度要对正
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {//前置摄像头
            //相对于摄像头的旋转角度（摄像头调到正确角度的时候，屏幕反方向旋转摄像头的旋转角度，画面就不会旋转了）
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // 计算出来的角度都是顺时针的，逆时针旋转，所以需要反向(不然看到的画面是逆时针旋转的画面)
        } else {  // 后置摄像头
            result = (info.orientation - degrees + 360) % 360;
        }
        rotation = result;
        camera.setDisplayOrientation(result);//设置预览旋转的角度（相对屏幕默认方向的角度）
    }

    /**
     * Used by GROUP mode; it rotates the face in place, then draws it. In portrait, rotation 270
     * uses the library's 270 transform and every other rotation the 90 one; landscape swaps the
     * width and height passed to drawing.
     */
    private void drawFace(Canvas canvas, FaceRect face, boolean isfront) {
        if (!portrait) {
            rotateLandscapeFace(face, isfront);
            FacesFeatureUtils.drawFaceRect(canvas, face, PIXEL_HEIGHT, PIXEL_WIDTH, isfront, false);
        } else {
            if (rotation == 270) {
                face.bound = Utils.RotateDeg270(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
                for (int i = 0; i < face.point.length; i++) {
                    face.point[i] = Utils.RotateDeg270(face.point[i], PIXEL_WIDTH, PIXEL_HEIGHT);
                }
            } else {
                face.bound = com.fendetia.facesdk.common.Utils.RotateDeg90(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
                for (int i = 0; i < face.point.length; i++) {
                    face.point[i] = com.fendetia.facesdk.common.Utils.RotateDeg90(face.point[i], PIXEL_WIDTH, PIXEL_HEIGHT);
                }
            }
            FacesFeatureUtils.drawFaceRect(canvas, face, PIXEL_WIDTH, PIXEL_HEIGHT, isfront, false);
        }
    }

    //横屏时按照预览角度变换人脸坐标
    private void rotateLandscapeFace(FaceRect face, boolean isfront) {
        // Unflipped or flipped, the cases are the same: the front camera at rotation 0 gets the
        // 0-degree transform, the back camera at 180 the after-180 transform, the front camera at
        // 180 reaches the last line, and every other case is left unchanged.
        if (!flipped) {
            if (rotation != 180) {
                if (isfront && rotation == 0) {
                    face.bound = com.fendetia.facesdk.common.Utils.roateDeg0(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
                    for (int i = 0; i < face.point.length; i++) {
                        face.point[i] = com.fendetia.facesdk.common.Utils.RotateDeg0(face.point[i], PIXEL_WIDTH, PIXEL_HEIGHT);
                    }
                }
                return;
            }
            if (!isfront) {
                face.bound = com.fendetia.facesdk.common.Utils.roteAfterDeg180(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
                for (int i = 0; i < face.point.length; i++) {
                    face.point[i] = com.fendetia.facesdk.common.Utils.RoteDeg180(face.point[i], PIXEL_WIDTH, PIXEL_HEIGHT);
                }
                return;
            }
        } else {
            if (rotation == 0) {
                if (isfront) {
                    face.bound = com.fendetia.facesdk.common.Utils.roateDeg0(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
                    for (int i = 0; i < face.point.length; i++) {
                        face.point[i] = com.fendetia.facesdk.common.Utils.RotateDeg0(face.point[i], PIXEL_WIDTH, PIXEL_HEIGHT);
                    }
                }
                return;
            }
            // The test reduces to rotation != 180, so only rotation 180 continues.
            if (rotation == 90 || rotation != 180) {
                return;
            }
            if (!isfront) {
                face.bound = com.fendetia.facesdk.common.Utils.roteAfterDeg180(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
                for (int i = 0; i < face.point.length; i++) {
                    face.point[i] = com.fendetia.facesdk.common.Utils.RoteDeg180(face.point[i], PIXEL_WIDTH, PIXEL_HEIGHT);
                }
                return;
            }
        }
        // Reached only by the front camera at rotation 180; only the bound is rotated and the
        // points stay as they were.
        face.bound = com.fendetia.facesdk.common.Utils.roateDeg180(face.bound, PIXEL_WIDTH, PIXEL_HEIGHT);
    }

    /**
     * Run lengths for the night-mode hysteresis in onPreviewFrame.
     */
    int darkFrameCount,brightFrameCount;
    /**
     * Receives every raw frame before any brightness or copy work.
     */
    PreviewCallBack previewCallBack;
    NightModeChangeListener nightModeListener;

    /**
     * Display orientation in degrees (0, 90, 180 or 270) from setDisplayOrientation; read by both
     * tracking loops, drawFace and mHandler.
     */
    int rotation;
    @Override
    public void onPreviewFrame(byte[] data, android.hardware.Camera camera) {


        if(previewCallBack != null) {
            previewCallBack.callBackFrame(data);
        }
        if(nightModeListener != null) {
            // The first five frames are only counted, giving the exposure time to settle before
            // brightness is judged.
            count++;
            double bright = com.fendetia.facesdk.common.Utils.getBright(data, PIXEL_WIDTH, PIXEL_HEIGHT);
            if(count > 5) {
                // With the threshold at 40, four dark frames (darkFrameCount > 3) turn night mode
                // on and raise the threshold to 60. Leaving needs 41 bright frames in a row at 60
                // or more, and then the threshold returns to 40. A frame that fits neither branch
                // changes neither counter.
                if (bright < nightThreshold && !nightMode) {
                    darkFrameCount++;
                    brightFrameCount = 0;
                    if (darkFrameCount > 3) {
                        if(nightModeListener != null) {
                            nightModeListener.onChange(true);
                        }
                        nightThreshold += 20;
                        nightMode = true;
                    }
                } else if ((bright >= nightThreshold) && nightMode) {
                    brightFrameCount++;
                    darkFrameCount = 0;
                    if (brightFrameCount > 40) {
                        nightMode = false;
                        nightThreshold = 40;
                        if(nightModeListener != null) {
                            nightModeListener.onChange(false);
                        }
                    }
                }
            }
        }
        // One array for all frames, locked while it is filled, so a copy in progress on the
        // tracking thread is never overwritten in the middle.
        if (frameData == null) {
            // Sized from the preview dimensions once; later frames reuse the same array, so its
            // lock stays the same object.
            frameData = new byte[PIXEL_WIDTH * PIXEL_HEIGHT * 2];
        }
        synchronized (frameData) {
            // data.length must not exceed 614400 bytes, or arraycopy throws.
            System.arraycopy(data, 0, frameData, 0, data.length);
        }
    }
    /**
     * Brightness cutoff; 40 by day, raised by 20 on entering night mode.
     */
    int nightThreshold = 40;
    /**
     * Also set from outside with setNightMode and forced true when REGISTER tracking starts.
     */
    boolean nightMode = false;
    /**
     * Total frames seen while a night-mode listener is set; only used to skip the first five.
     */
    int count = 0;
    /**
     * Called with the new state each time the hysteresis switches.
     */
    public interface NightModeChangeListener {
        void onChange(boolean nightMode);
    }

    /**
     * Stored by cameraError; nothing in this class calls it.
     */
    public interface ICameraError {
        void cameraError();
    }

    /**
     * Called by mHandler after the picture has been saved and capture has been disabled.
     */
    public interface IFaceCallback {
        void faceCallback();
    }

    /**
     * Gets each raw NV21 frame in onPreviewFrame before it is copied.
     */
    public interface PreviewCallBack {
        void callBackFrame(byte[] data);
    }

    /**
     * Ends a tracking session: it re-arms the capture flag for the current model, stops the loop,
     * waits for the thread and drops the tracker so the next detection builds a new Multitrack.
     */
    public void pause() {
        if(accelerometer != null)
        accelerometer.stop();
        if(model == Model.REGISTER) {
            sSavePic = true;
        } else {
            mIsGetFaces = true;
        }
        stopped = true;
        sIsStart = true;
        sCount = 0;
        if (sThread != null)
            try {
                // Waits at most 1000 ms; if the thread is still running then, pause returns
                // anyway.
                sThread.join(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        if (tracker != null)
            tracker = null;
    }

    /**
     * Releases the camera only while previewing, and also unhooks this view from the preview
     * holder; a camera that is open but not previewing is kept.
     */
    public void resetCamera() {
        if (camera != null) {
            if (previewing) {
                previewHolder.removeCallback(this);
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }


    /**
     * Must be set before openCamera and detection, which both branch on it.
     */
    public void setModel(Model model) {
        this.model = model;
    }

    /**
     * Lets the caller set the current night state used by the hysteresis in onPreviewFrame.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void setNightModeChangeListener(NightModeChangeListener nightModeListener) {
        this.nightModeListener = nightModeListener;
    }

    public void setPreviewCallBack(PreviewCallBack previewCallBack) {
        this.previewCallBack = previewCallBack;
    }

    /**
     * Sets up both holders; the overlay gets a fixed size with element 1 of the screen size array
     * as width and element 0 as height, and a translucent format so the preview shows through.
     */
    private void getSurfaceHolder() {
        previewHolder = getHolder();
        previewHolder.addCallback(this);
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        overlayHolder = overlayView.getHolder();
        overlayHolder.setFixedSize(SuperIDUtils.getScreenSizeArray(mContext)[1],SuperIDUtils.getScreenSizeArray(mContext)[0]);
        overlayHolder.setFormat(PixelFormat.TRANSLUCENT);
    }

    public boolean isCameraNull() {
        if (camera == null) {
            return true;
        }
        return false;
    }

    public void setAccelerometer(Accelerometer accelerometer) {
        this.accelerometer = accelerometer;
    }

    /**
     * Starts the accelerometer and builds the loop for the current model into sThread; the thread
     * is not started here.
     */
    public void detection() {
        if(accelerometer != null)
        accelerometer.start();
        switch (model) {

            case REGISTER:
                startRegisterTracking();
             break;
            case GROUP:
                startGroupTracking();
                break;
                 }
    }

    /**
     * Returns true when the camera reports no smooth-zoom support; an open camera is required.
     */
    public boolean isSupportZoom() {
        Parameters params = camera.getParameters();
        return !params.isSmoothZoomSupported();
    }

    /**
     * Returns the sensor's mounting angle in degrees for the current camera id.
     */
    public int getCameraDirection() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int orientation = info.orientation;
        return orientation;
    }

    /**
     * Three cases: while previewing, it only stops the preview; with no camera, it opens one and
     * starts the preview; with an unpreviewed camera, it reapplies the size, orientation and
     * display and then starts. Each case except the early return leaves previewing true.
     */
    public void RestartCamera() {
        if (this.previewing && this.camera != null) {
            this.camera.stopPreview();
        } else if (this.camera == null) {
            try {
                openCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(this.camera == null) {
                // Opening failed; previewing stays false, so a later call will try again.
                return;
            }
            // startPreview needs the display set up by openCamera just before.
            this.camera.startPreview();
            this.camera.setPreviewCallback(this);
        } else {
            Parameters parameters = this.camera.getParameters(); //解析Android照相机选择合适的配置
            if(PIXEL_WIDTH != 0 && PIXEL_HEIGHT != 0) {
                parameters.setPreviewSize(PIXEL_WIDTH, PIXEL_HEIGHT);
                parameters.setPictureSize(PIXEL_WIDTH, PIXEL_HEIGHT);
            }
            this.camera.setParameters(parameters);
            try {
                setDisplayOrientation((Activity) mContext, cameraId, this.camera);
                this.camera.setPreviewDisplay(previewHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.camera.setPreviewCallback(this);
            this.camera.startPreview();
        }
        previewing = true;
    }

    /**
     * Starts or restarts the camera whenever the surface size or format changes; runtime failures
     * from the camera are logged rather than thrown.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        try {
            RestartCamera();
        } catch (RuntimeException e) {
            DebugMode.error(">>>>1>>" +e.toString());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        // Releases a previewing camera so surfaceChanged can reopen it on the new surface.
        resetCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        resetCamera();
        // Cleared after the release so the next openCamera or RestartCamera opens a new camera.
        previewing = false;
    }
    /**
     * When flipped is true it recomputes the preview orientation and rotation at once, which needs
     * an open camera.
     */
    public void setPortrait(boolean portrait, boolean flipped) {
        this.portrait = portrait;
        this.flipped = flipped;
       if(flipped) {
           setDisplayOrientation((Activity)mContext, cameraId, this.camera);
       }

    }
    /**
     * Registers this view for frames and starts the preview on an already opened camera.
     */
    public void startPreview() {
        if (camera != null) {
            camera.setPreviewCallback(this);
            camera.startPreview();
        }
    }

    public int getmOpenedCamera() {
        return cameraId;
    }

    /**
     * Changes the id used for the next open; running tracking loops drop the frame in progress
     * when it no longer matches.
     */
    public void setmOpenedCamera(int cameraid) {
        this.cameraId = cameraid;
    }

    /**
     * Places the overlay above the preview in z-order so face boxes show on top.
     */
    public void setSurfaceView(SurfaceView mSurfaceView) {
        this.overlayView = mSurfaceView;
        overlayView.setZOrderOnTop(true);
    }

    public void setsIsStart(boolean b) {
        this.sIsStart = b;
    }

    /**
     * Overrides the flag that controls whether openCamera opens and which path RestartCamera
     * takes.
     */
    public void setmPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    /**
     * Opens and configures the camera only; the preview begins when RestartCamera or startPreview
     * runs.
     */
    public void onStartPreview(Context context) {
        try {
            openCamera();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the preview but keeps this view registered for frames; any exception is swallowed.
     */
    public void stopPreview(){
        try{
            if(camera!=null){
                camera.stopPreview();
                camera.setPreviewCallback(this);
            }
        }catch(Exception e){

        }
    }

    public void setFaceCallback(IFaceCallback facesCallBack) {
        this.faceCallback = facesCallBack;
    }

    public void cameraError(ICameraError mCameraErrorCallback) {
        this.cameraErrorCallback = mCameraErrorCallback;
    }

    /**
     * Built while the view is constructed, so the no-argument Handler runs handleMessage on that
     * thread's Looper, away from the tracking thread that posts message 1.
     */
    Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            if(msg.what == 1) {
                faceCallback();
            }

        }

        // Converts the display rotation into the angle for saving the picture: 90 gives 90 for the
        // front camera and -90 for the back, 270 the reverse, and other values pass through.
        private int getRotationAngle(boolean isFront) {
            switch (rotation) {
                case 0:
                    return 0;
                case 90:
                    return isFront ? 90 : -90;
                case 180:
                    return 180;
                case 270:
                    return isFront ? -90 : 90;
                default:
                    return rotation;
            }
        }

        // Saves frameData as it stands when the message is handled, which is the newest preview
        // frame. REGISTER passes sRatio and the angle for the camera facing; GROUP passes 100 and
        // the angle set by the tracking thread. Tracking and REGISTER capture are then turned off
        // before the listener, which must have been set, is called.
        private void faceCallback() {
            if (model == Model.REGISTER) {
                SuperIDUtils.savenv21topic(mContext, frameData, sRatio, getRotationAngle(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT));
            } else {
                FacesFeatureUtils.savenv21topic(frameData, 100, angle, "face.jpg");
            }
            sIsStart = false;
            sSavePic = false;
            captured = false;
            faceCallback.faceCallback();
        }
    };
}
