/*
 * Shows a camera preview under a transparent overlay, runs face detection on a background loop,
 * draws face boxes on the overlay and captures a frame once enough qualifying frames have passed.
 * Camera frames arrive in onPreviewFrameCallBack and are copied into previewData under its lock.
 * The loop started by startFaceDetect copies them into detectData, detects faces and passes them
 * to drawSingleFace or drawGroupFaces depending on isGroup. When a capture condition is met, those
 * methods post message 0 to mHandler, whose faceCallBack saves the frame, stops the loop and
 * notifies the IFaceCallback. detectCount and trackedFaceId are shared by the loop and the drawing
 * methods, and startFaceDetect resets both.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.FaceDetectUtil;
import com.fendetia.facesdk.common.FacesFeatureUtils;
import com.fendetia.facesdk.common.NightModeUtil;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.SuperIdFace;
import com.fendetia.facesdk.view.iml.FaceCheckCameraListener;
import com.fendetia.facesdk.view.iml.NightModeChangeListener;
import com.selvito.androidapi.face.Accelerometer;
import com.selvito.androidapi.face.Liveness;
import com.selvito.androidapi.face.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class FaceDetectView extends FrameLayout implements FaceCheckCameraListener {
    private Accelerometer accelerometer;
    ICameraError cameraErrorListener;
    private Liveness liveness;
    private NightModeChangeListener nightModeListener;
    private Bitmap grayBitmap;
    private SuperIdCamera camera;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private SuperIdCamera.Builder cameraBuilder;
    /**
     * Holds 640*480*2 = 614400 bytes; onPreviewFrameCallBack copies data.length bytes into it, so
     * a camera frame must not be longer than this.
     */
    private byte[] previewData = new byte[640 * 480 * 2];
    /**
     * Only the detection loop touches this copy, so the camera callback can overwrite previewData
     * while a detection pass is still reading the frame.
     */
    private byte[] detectData = new byte[640 * 480 * 2];
    private ArrayList<SuperIdFace> faces;
    private int orientation;
    private boolean isGroup;
    private boolean isLandscape;
    private boolean fastDetect;
    private IFaceCallback callback;
    /**
     * Both values are read from SuperID once, when the view is constructed; mFrame sets how many
     * frames the liveness path waits before it captures.
     */
    private int cameraType = SuperID.getInstance().getCameraType();
    public int mFrame = SuperID.getInstance().getFrame();
    private int detectCount;
    /**
     * Volatile so the loop thread sees the write from stopFaceDetect; it starts true so the first
     * startFaceDetect launches the loop.
     */
    private volatile boolean stopped = true;
    /**
     * A value of -1 matches no face, so the first detected face becomes the tracked one.
     */
    private int trackedFaceId = -1;
    /**
     * 是否开启活体检测
     */
    private boolean enableLiveness = true;

    /**
     * 是否显示框
     */
    public boolean isShowBorder = true;
    private FaceDetectResultListener resultListener;
    public int defaultRatio = 60;
    /**
     * When false, drawSingleFace only draws the box and never posts a capture, although
     * detectCount still rises.
     */
    private boolean auto = true;
    /**
     * 检测线程
     */
    public Runnable detectRunnable = new Runnable() {
        @Override
        public void run() {
            DebugMode.debug(">>>线程在执行>>>>" + stopped);
            while (!stopped) {
                setNightMode(true);
                if (previewData == null) {
                    continue;
                }
                // Locks the same object as onPreviewFrameCallBack, so a frame is never copied
                // while it is half written.
                synchronized (previewData) {
                    System.arraycopy(previewData, 0, detectData, 0, previewData.length);
                }
                // The orientation field is written on the camera callback thread;
                // Accelerometer.getDirection supplies the device direction.
                faces = FaceDetectUtil.getInstance().checkFace(detectData, cameraType, orientation, Accelerometer.getDirection());
                if (resultListener != null && faces.size() > 0) {
                    resultListener.onResult(faces);
                }

                DebugMode.debug(">>>>mList>>>>>>" + faces.size());
                // The gray bitmap is only used by the liveness check in drawSingleFace, so group
                // mode skips the conversion.
                if (!isGroup) {
                    grayBitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ALPHA_8);
                    Utils.NV21ToGrayBitmap(detectData, grayBitmap);
                }
                synchronized (faces) {
                    if (isGroup) {
                        drawGroupFaces(faces);
                    } else {
                        drawSingleFace(faces);
                    }
                }
            }

            DebugMode.debug(">>>线程执行完毕>>>>" + stopped);
        }
    };

    public FaceDetectView(Context context) {
        super(context);
        init(context);
    }

    public FaceDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FaceDetectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FaceDetectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 在屏幕画单人框
     */
    private void drawSingleFace(ArrayList<SuperIdFace> faces) {
        Canvas canvas;
        // lockCanvas returns null while the overlay surface is not ready; that frame is then
        // skipped without drawing.
        canvas = surfaceHolder.lockCanvas();
        DebugMode.debug(">>>>>>>>>>>>>>>" + (canvas == null));
        if (canvas != null) {
            // Clears the boxes from the previous pass, so the translucent overlay shows only the
            // current face.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.setMatrix(getMatrix());
            if (faces.size() > 0) {
                SuperIdFace face = null;
                DebugMode.debug(">>>>>>>>" + trackedFaceId);
                // Keeps following the same face id across frames; if that face is gone, the first
                // face is taken and liveness is reset so its state does not carry over from
                // another face.
                for (SuperIdFace id : faces) {
                    if (trackedFaceId == id.id) {
                        face = id;
                        break;
                    }
                }

                if (face == null && faces.size() > 0) {
                    face = faces.get(0);
                    trackedFaceId = face.id;
                    liveness.reset();
                }

                if (face != null) {
                    Liveness.LiveResult result = liveness.livenessGray(grayBitmap, face.facePoints);
                    int res = result.getResult();
                    // Only a face wider than the configured limit counts toward a capture; a
                    // smaller face is neither counted nor drawn.
                    if (face.face.right - face.face.left > SuperID.getInstance().getFaceLimit()) {
                        detectCount++;
                        if (auto) {
                            DebugMode.debug(">>>>>>detectCount=>>>>>" + detectCount);
                            // A liveness result of 0 or 2 sets the count back to 0, so a capture
                            // needs an unbroken run of other results.
                            if (res == 0 || res == 2) {
                                detectCount = 0;
                            }

                            // Fast mode captures on the third counting frame and saves the
                            // position with its last flag false, unlike the liveness path.
                            if (fastDetect && detectCount == 3) {
                                FaceDetectUtil.getInstance().savePosition(getContext().getApplicationContext(), face, cameraType, orientation, false);
                                // The save and callback are posted to mHandler, so they run on the
                                // handler's thread instead of the detection thread.
                                mHandler.sendEmptyMessage(0);
                            } else if (detectCount == mFrame + 5 && enableLiveness) {
                                FaceDetectUtil.getInstance().savePosition(getContext().getApplicationContext(), face, cameraType, orientation, true);
                                ExperientialAnalytics.getAnalyticsInstance(getContext().getApplicationContext()).addLivenessScore(String.valueOf(result.getScore()));
                                liveness.reset();
                                mHandler.sendEmptyMessage(0);
                            } else {
                                if (detectCount < mFrame && enableLiveness && isShowBorder) {
                                    FaceDetectUtil.getInstance().drawFace(canvas, face, cameraType, orientation, isLandscape);
                                }
                            }
                        } else {
                            FaceDetectUtil.getInstance().drawFace(canvas, face, cameraType, orientation, isLandscape);
                        }

                    }
                }
            }
            // Posts the cleared or redrawn overlay; it is reached only when lockCanvas returned a
            // canvas.
            surfaceHolder.unlockCanvasAndPost(canvas);
        }


    }

    public void setAuto(boolean fast) {
        this.auto = fast;
    }

    /**
     * Counts every pass that gets a canvas, even one without faces. With faces present, passes 1
     * to 9 draw every box and 10 to 14 draw none. On pass 15 each face's rectangle is added to a
     * JSONArray and drawn, the array is cached under "facesfeature" and a capture is posted. Once
     * the count passes 15 it returns to 0 on the next pass that finds faces.
     */
    private void drawGroupFaces(ArrayList<SuperIdFace> faces) {
        Canvas canvas;
        canvas = surfaceHolder.lockCanvas();
        if (canvas != null) {
            detectCount++;
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.setMatrix(getMatrix());
            if (faces.size() > 0) {
                JSONArray array = new JSONArray();
                for (SuperIdFace face : faces) {
                    if (detectCount >= 10) {
                        if (detectCount == 15) {
                            Rect rect = new Rect(face.face.left, face.face.top, face.face.right, face.face.bottom);
                            // Uses the camera's current display orientation directly rather than
                            // the orientation field; the flag is true for the front-facing camera.
                            FaceDetectUtil.getInstance().saveGroupPosition(rect, array, camera.getDisplayOrientation(), cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT);
                        } else {
                            continue;
                        }
                    }
                    FaceDetectUtil.getInstance().drawFace(canvas, face, cameraType, camera.getDisplayOrientation(), isLandscape);
                }
                // A capture is posted only if at least one rectangle was saved on pass 15.
                if (detectCount == 15 && array.length() > 0) {
                    Cache.saveCached(getContext().getApplicationContext(), "facesfeature", array.toString());
                    mHandler.sendEmptyMessage(0);
                }
                if (detectCount > 15) {
                    detectCount = 0;
                }
            }
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * 保存结果
     */
    private void faceCallBack() {
        // Saves previewData, the latest camera frame, not the frame that was just detected; group
        // mode writes it as "face.jpg".
        if (isGroup) {
            FacesFeatureUtils.savenv21topic(previewData, defaultRatio, FaceDetectUtil.getInstance().getAngle(camera.getDisplayOrientation(), cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT), "face.jpg");
        } else {
            SuperIDUtils.savenv21topic(getContext(), previewData, defaultRatio, FaceDetectUtil.getInstance().getAngle(camera.getDisplayOrientation(), cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT));
        }
        // Stops the loop before notifying, so no further captures are posted for this session.
        stopFaceDetect();
        if (callback != null) {
            callback.faceCallback();
        }
    }

    /**
     * Created with no Looper, so it is bound to the Looper of the thread that constructs the view,
     * which needs one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                faceCallBack();
            }
        }
    };

    private void init(Context context) {
        DebugMode.debug(">>>>>>>init>>>>>>>>");
        // The camera view is added first and the overlay second with setZOrderOnTop, so boxes
        // appear above the preview; the translucent format lets the preview show through the
        // cleared areas.
        cameraBuilder = new SuperIdCamera.Builder()
                .setCameraListener(this)
                .setOpenedCamera(cameraType);
        camera = new SuperIdCamera(context, cameraBuilder);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        camera.setLayoutParams(params);
        this.addView(camera);
        surfaceView = new SurfaceView(context);
        LayoutParams params0 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(params0);
        this.addView(surfaceView);
        surfaceView.setZOrderOnTop(true);
        surfaceHolder = surfaceView.getHolder();
        // The fixed size takes the screen-size array's entries in the order [1], [0].
        surfaceHolder.setFixedSize(SuperIDUtils.getScreenSizeArray(context)[1], SuperIDUtils.getScreenSizeArray(context)[0]);
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        accelerometer = new Accelerometer(context);
        liveness = new Liveness();
        liveness.reset();
    }


    /**
     * 切换摄像头
     */
    public void changCameraType(int cameraType) {
        // Updates the type used by detection and drawing, then rebuilds the camera with the new
        // builder.
        this.cameraType = cameraType;
        cameraBuilder.setOpenedCamera(cameraType);
        camera.setBuilder(cameraBuilder);
    }

    /**
     * 设置人脸数据回调
     */
    public void setFaceDetectResultListener(FaceDetectResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * 是否显示框
     */
    public void setShowBorder(boolean isShow) {
        this.isShowBorder = isShow;
    }

    /**
     * 摄像头生命周期-开始
     */
    public void onResume() {
        if (camera != null) {
            camera.starPreview();
        }
        accelerometer.start();
    }

    /**
     * 设置夜间模式
     */
    public void setNightMode(boolean isNeed) {
        NightModeUtil.getInstance().setNightMode(isNeed);
    }

    /**
     * 环境亮度检测
     */
    public void setNightModeChangeListener(NightModeChangeListener nightModeChangeListener) {
        this.nightModeListener = nightModeChangeListener;
    }

    public void setLand(boolean isLand) {
        this.isLandscape = isLand;

    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    @Override
    public void onPreviewFrameCallBack(final byte[] data, Camera camera) {
        // Brightness is checked on every raw frame, but only when a night-mode listener is set.
        if (nightModeListener != null) {
            NightModeUtil.getInstance().checkChange(data, nightModeListener);
        }
        if (previewData == null) {
            previewData = new byte[640 * 480 * 2];
        }
        // Records the display orientation with each frame for the detection loop to read.
        orientation = FaceDetectView.this.camera.getDisplayOrientation();

        DebugMode.debug(">>>onPreviewFrameCallBack>>>>>>>>>");
        synchronized (previewData) {
            System.arraycopy(data, 0, previewData, 0, data.length);
        }

    }

    public void onStop() {
        if (camera != null) {
            camera.stopPreview();
        }
        accelerometer.stop();
    }

    /**
     * 开启人脸检测
     */
    public void startFaceDetect() {
        // Does nothing while a loop is running, so repeated calls do not start a second loop;
        // counters are reset so the new session starts from zero.
        if (stopped) {
            stopped = false;
            detectCount = 0;
            trackedFaceId = -1;
            FaceDetectUtil.getInstance().getSingleService().execute(detectRunnable);
        }
    }

    /**
     * 停止人脸检测
     */
    public void stopFaceDetect() {
        // The loop exits the next time it checks the flag; a pass already in progress still
        // finishes and may draw.
        stopped = true;
    }

    public void stopPreview() {
        camera.stopPreview();
    }


    public void startPreview() {
        camera.starPreview();
    }

    public int getOpenedCamera() {
        return cameraType;
    }

    /**
     * Manual capture of the first face in the latest results and the latest preview frame; it does
     * not stop detection. cameraType == 1 matches Camera.CameraInfo.CAMERA_FACING_FRONT.
     */
    public void saveCurrentResult() {
        if (faces != null && faces.size() > 0) {
            FaceDetectUtil.getInstance().savePosition(getContext(), faces.get(0), cameraType, camera.getDisplayOrientation(), false);
            SuperIDUtils.savenv21topic(getContext(), previewData, defaultRatio, FaceDetectUtil.getInstance().getAngle(camera.getDisplayOrientation(), cameraType == 1));
            if (callback != null) {
                callback.faceCallback();
            }
        }
    }

    public boolean isCameraNull() {
        return camera.isCameraNull();
    }

    public boolean isSupportZoom() {
        return camera.isSupportZoom();
    }

    public void setFaceCallback(IFaceCallback cb) {
        this.callback = cb;
    }

    public void setFastDetect(boolean fastDetect) {
        this.fastDetect = fastDetect;
    }

    public void setSurfaceViewVisibility(int visibility) {
        surfaceView.setVisibility(visibility);
    }

    @Override
    public void initCameraFail() {
        if (cameraErrorListener != null) {
            cameraErrorListener.cameraError();
        }
    }

    public void cameraError(ICameraError l) {
        this.cameraErrorListener = l;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFaceDetect();
        FaceDetectUtil.getInstance().onDestory();
    }

    public interface FaceDetectResultListener {
        void onResult(List<SuperIdFace> faces);
    }

    public interface IFaceCallback {
        void faceCallback();
    }

    public interface ICameraError {
        void cameraError();
    }
}
