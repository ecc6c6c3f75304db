/*
 * Runs face tracking on 640 by 480 NV21 camera frames and turns the results into on-screen
 * brackets and stored positions. A lazily built singleton owns a static tracker and a
 * single-thread executor. checkFace maps a rotation angle to a tracker orientation code and wraps
 * each FaceRect found in a SuperIdFace. drawFace then rotates that face in place and, for camera
 * 1, flips it vertically before drawing corner brackets scaled to the canvas. savePosition and
 * saveGroupPosition map a rectangle into the frame for a given rotation and store it. onDestory
 * clears the shared state, so the next getInstance builds everything anew.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.selvito.androidapi.face.FaceRect;
import com.selvito.androidapi.face.FaceTrackerBase;
import com.selvito.androidapi.face.Multitrack;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceDetectUtil {
    private static FaceDetectUtil instance;
    private ExecutorService singleExecutor;
    private final static Object instanceLock = new Object();
    /**
     * Static, so every instance shares it; getInstance treats a null value as the signal to
     * rebuild.
     */
    private static FaceTrackerBase tracker = null;

    private FaceDetectUtil() {
        // The tracker is built for 640 by 480 frames, the same size that the coordinate constants
        // throughout this class assume.
        tracker = new Multitrack(640, 480);
        singleExecutor = Executors.newSingleThreadExecutor();
    }

    public static FaceDetectUtil getInstance() {
        synchronized (instanceLock) {
            // Rebuilds on first use and also after onDestory has nulled the tracker, so
            // getInstance does not return the instance that onDestory dropped.
            if (instance == null || tracker == null) {
                instance = new FaceDetectUtil();
            }
        }
        return instance;
    }

    /**
     * Returns an empty list rather than null when the tracker is gone or finds nothing; nv21data
     * must be a 640 by 480 NV21 frame.
     */
    public ArrayList<SuperIdFace> checkFace(byte[] nv21data, int cameraId, int id, int sdktrack) {
        ArrayList<SuperIdFace> facesList = new ArrayList<>();
        facesList.clear();
        if (tracker != null) {
            // For camera 1 with bit 0 set, bit 1 is toggled, so sdktrack 1 becomes 3 and 3 becomes
            // 1. The result matters only when id is none of the four right angles.
            if (cameraId == 1 && (sdktrack & 1) == 1) {
                sdktrack = sdktrack ^ 2;
            }

            // Maps the angle to a tracker orientation code: 0 gives 0, 270 gives 1, 180 gives 2
            // and 90 gives 3, while any other id passes sdktrack through.
            int orient = 1;
            if (id == 90) {
                orient = 3;
            } else if (id == 0) {
                orient = 0;
            } else if (id == 270) {
                orient = 1;
            } else if (id == 180) {
                orient = 2;

            } else {
                orient = sdktrack;
            }

            com.selvito.androidapi.face.FaceRect[] faces = tracker.trackNV21(nv21data, orient);
            if (faces != null) {
                for (FaceRect faceRect : faces) {
                    facesList.add(new SuperIdFace(faceRect));
                }
            }
        }

        return facesList;
    }

    /**
     * Mutates face, so afterwards its rectangle and points are in display orientation and must not
     * be rotated again. The OpenGL path treats the preview as 640 wide by 480 high; the plain
     * canvas path treats it as 480 by 640.
     */
    public void drawFace(Canvas mCanvas, SuperIdFace face, int mCameraId, int id, boolean useOpenGL) {
        //人脸转正
        rotateFace(face, id, mCameraId);
        if (useOpenGL) {
            drawFaceCorners(mCanvas, face, 640, 480);
        } else {
            drawFaceCorners(mCanvas, face, 480, 640);
        }
    }

    /**
     * Mirrors the rectangle about a 640-high frame and the points about a height of 480 for id 0
     * or 180, or 640 otherwise. For example, top 100 and bottom 300 become top 340 and bottom 540;
     * going through temp keeps top above bottom.
     */
    private void flipFaceVertical(SuperIdFace face, int id) {
        int temp = face.face.top;
        face.face.top = 640 - face.face.bottom;
        face.face.bottom = 640 - temp;
        int height = id == 0 || id == 180 ? 480 : 640;
        for (int i = 0; i < face.facePoints.length; i++) {
            face.facePoints[i].y = height - face.facePoints[i].y;
        }
    }

    /**
     * Replaces trackerData.face and each point with a rotated copy for the 640 by 480 frame. At 0
     * degrees a camera other than 1 keeps the data unchanged, and at 180 degrees camera 1 rotates
     * only the rectangle, not the points. Any other angle stays unrotated, although camera 1 is
     * still flipped.
     */
    private void rotateFace(SuperIdFace trackerData, int ori, int camera) {

        if (ori == 270) {
            trackerData.face = com.selvito.androidapi.face.Utils.RotateDeg270(trackerData.face, 640, 480);
            for (int i = 0; i < trackerData.facePoints.length; i++) {
                trackerData.facePoints[i] = com.selvito.androidapi.face.Utils.RotateDeg270(trackerData.facePoints[i], 640, 480);
            }
        } else if (ori == 180) {
            if (camera == 1) {
                trackerData.face = Utils.roateDeg180(trackerData.face, 640, 480);
            } else {
                trackerData.face = Utils.roteAfterDeg180(trackerData.face, 640, 480);
                for (int i = 0; i < trackerData.facePoints.length; i++) {
                    trackerData.facePoints[i] = Utils.RoteDeg180(trackerData.facePoints[i], 640, 480);
                }
            }

        } else if (ori == 0) {
            if (camera == 1) {
                trackerData.face = Utils.roateDeg0(trackerData.face, 640, 480);
                for (int i = 0; i < trackerData.facePoints.length; i++) {
                    trackerData.facePoints[i] = Utils.RotateDeg0(trackerData.facePoints[i], 640, 480);
                }
            }

        } else if (ori == 90) {

            trackerData.face = Utils.RotateDeg90(trackerData.face, 640, 480);
            for (int i = 0; i < trackerData.facePoints.length; i++) {
                trackerData.facePoints[i] = Utils.RotateDeg90(trackerData.facePoints[i], 640, 480);
            }
        }
        if (camera == 1) {
            flipFaceVertical(trackerData, ori);// vertical flip for mirrored preview
        }

    }

    /**
     * Draws four L-shaped brackets, two lines per corner, around the face. The face is scaled from
     * preview size to canvas size and pushed outward by len on each side.
     */
    private void drawFaceCorners(Canvas canvas, SuperIdFace trackerData, int previewW, int previewH) {

        if (canvas == null) return;
        int canW = canvas.getWidth();
        int canH = canvas.getHeight();

        // For example, a 1080-wide canvas over a 480-wide preview gives scaleW 2.25.
        float scaleW = canW * 1f / previewW;
        float scaleH = canH * 1f / previewH;

        Paint paint = new Paint();
        paint.setTextSize(35);
        paint.setColor(Color.rgb(255, 203, 15));

        // len is an eighth of the face height in unscaled preview pixels, so it does not grow with
        // the canvas. A face 240 high gives len 30 and stroke 3 (30/8), and any len under 16 falls
        // back to the 2-pixel minimum.
        int len = (trackerData.face.bottom - trackerData.face.top) / 8;

        int strokeW = len / 8 >= 2 ? len / 8 : 2;
        paint.setStrokeWidth(strokeW);

        float left = trackerData.face.left * scaleW - len;
        float right = trackerData.face.right * scaleW + len;
        float top = trackerData.face.top * scaleH - len;
        float bottom = trackerData.face.bottom * scaleH + len;
        // Each pair of calls draws one corner as a vertical and a horizontal stroke of length len
        // from the same point, starting with the bottom corners.
        canvas.drawLine(left, bottom, left, bottom - len, paint);
        canvas.drawLine(left, bottom, left + len, bottom, paint);
        canvas.drawLine(right, bottom, right, bottom - len, paint);
        canvas.drawLine(right, bottom, right - len, bottom, paint);
        canvas.drawLine(left, top, left, top + len, paint);
        canvas.drawLine(left, top, left + len, top, paint);
        canvas.drawLine(right, top, right, top + len, paint);
        canvas.drawLine(right, top, right - len, top, paint);

    }

    public ExecutorService getSingleService() {
        return singleExecutor;
    }

    /**
     * Clears the static tracker and instance and shuts the executor down, which stops new
     * submissions but lets already-queued tasks finish. Afterwards getSingleService on this object
     * returns null.
     */
    public void onDestory() {
        tracker = null;
        singleExecutor.shutdown();
        singleExecutor = null;
        instance = null;
    }

    /**
     * Turns a display rotation into a signed angle. Mirroring swaps the sign at 90 and 270, so 90
     * gives 90 when mirrored and -90 otherwise. Any degrees other than 0, 90, 180 or 270 give 0.
     */
    public int getAngle(int degrees, boolean isMirror) {
        DebugMode.debug(">>>>cameraDisplayOrientation>>>>" + degrees);
        int orient = 0;
        switch (degrees) {
            case 0:
                orient = 0;
                break;
            case 90:

                orient = isMirror ? 90 : -90;
                break;
            case 180:
                orient = 180;
                break;
            case 270:
                orient = isMirror ? -90 : 90;
                break;

        }
        return orient;
    }


    /**
     * Appends one object with top, bottom, left and right to facesArray. At 90 and 270 degrees the
     * axes swap, and mirror decides whether the long side is measured from 640, with the choice
     * reversed between the two angles. Any other ori leaves all four values at 0.
     */
    public void saveGroupPosition(Rect face, JSONArray facesArray, int ori, boolean mirror) {

        int top = 0;
        int bottom = 0;

        int left = 0;
        int right = 0;
        JSONObject object = new JSONObject();
        if (ori == 0) {//完全正确
            top = face.top;
            bottom = face.bottom;
            left = face.left;
            right = face.right;

        } else if (ori == 90) {

            if (!mirror) {
                left = face.top;
                bottom = face.right;

                right = face.bottom;
                top = face.left;
            } else {
                left = face.top;
                bottom = 640 - face.left;
                right = face.bottom;
                top = 640 - face.right;
            }
        } else if (ori == 180) {
            // For example, at 180 degrees left 100, top 50, right 200, bottom 150 becomes top 330,
            // bottom 430, left 440, right 540. This is a point reflection through the 640 by 480
            // frame that keeps top above bottom.
            top = 480 - face.bottom;
            bottom = 480 - face.top;

            left = 640 - face.right;
            right = 640 - face.left;


        } else if (ori == 270) {
            if (mirror) {
                left = face.top;
                bottom = face.right;

                right = face.bottom;
                top = face.left;

            } else {
                left = face.top;
                bottom = 640 - face.left;
                right = face.bottom;
                top = 640 - face.right;
            }
        }
        try {

            object.put("top", top);
            object.put("bottom", bottom);
            object.put("left", left);
            object.put("right", right);

            // If put throws, the object is not appended, so the array can end up with fewer
            // entries than there were calls.
            facesArray.put(object);
        } catch (JSONException e) {

            e.printStackTrace();

        }
    }

    /**
     * Does the same mapping as saveGroupPosition but returns a Rect, with orit == 1 taking the
     * role of mirror. At 90 degrees with orit other than 1, x is measured from 480.
     */
    private Rect rotateRect(Rect face, int orit, int ori) {
        int top = 0;
        int bottom = 0;

        int left = 0;
        int right = 0;
        if (ori == 0) {//完全正确

            top = face.top;
            bottom = face.bottom;
            left = face.left;
            right = face.right;

        } else if (ori == 90) {

            if (orit != 1) {
                left = 480 - face.bottom;
                bottom = face.right;
                right = 480 - face.top;
                top = face.left;
            } else {
                left = face.top;
                bottom = 640 - face.left;
                right = face.bottom;
                top = 640 - face.right;
            }
        } else if (ori == 180) {
            left = 640 - face.right;
            right = 640 - face.left;

            top = 480 - face.bottom;
            bottom = 480 - face.top;

        } else if (ori == 270) {
            if (orit == 1) {
                left = face.top;
                bottom = face.right;

                right = face.bottom;
                top = face.left;
            } else {
                left = face.top;
                bottom = 640 - face.left;
                right = face.bottom;
                top = 640 - face.right;
            }
        }
        return new Rect(left, top, right, bottom);

    }

    public void savePosition(Context context, SuperIdFace trackerData, int orit, int ori, boolean save) {

        int top = 0;
        int bottom = 0;

        int left = 0;
        int right = 0;
        // Works on a copy, so rotateRect never changes trackerData.face.
        Rect rect = new Rect(trackerData.face.left, trackerData.face.top, trackerData.face.right, trackerData.face.bottom);
        rect = rotateRect(rect, orit, ori);
        top = rect.top;
        left = rect.left;
        right = rect.right;
        bottom = rect.bottom;

        // Clamps the edges to a 480-wide, 640-high portrait frame: top and left to at least 0,
        // bottom to at most 639, right to at most 479.
        if (top < 0) top = 0;
        if (bottom >= 640) bottom = 640 - 1;
        if (left < 0) left = 0;
        if (right >= 480) right = 480 - 1;
        DebugMode.debug(">>>>top>>>>>>" + top + ">>left>>>" + left + ">>>right>>>" + right + ">>bottom>>>>>" + bottom);

        // The JSON string is written on every call; the four separate ints are written only when
        // save is true.
        Cache.saveCached(context, "position", "{\"top\":" + String.valueOf(top) + ", \"left\":" + String.valueOf(left) + ", \"right\":" + String.valueOf(right) + ", \"bottom\":" + String.valueOf(bottom) + "}");

        if (save) {
            Cache.saveIntCached(context, "facerect_top", top);
            Cache.saveIntCached(context, "facerect_bottom", bottom);
            Cache.saveIntCached(context, "facerect_left", left);
            Cache.saveIntCached(context, "facerect_right", right);
        }

    }

}
