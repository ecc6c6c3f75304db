/*
 * Provides image helpers for the face pipeline: native NV21 and ARGB to gray conversion, and
 * mappings that move face boxes and points between 640×480 frame space and display space. It also
 * measures frame brightness and draws face boxes on a SurfaceHolder canvas. The static block loads
 * the native libraries on first use of the class, which must succeed before any native method
 * runs. Every mapping changes the passed Point or Rect in place and returns that same object.
 */
package com.fendetia.facesdk.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.fendetia.facesdk.soloader.SoDownloadManager;
import com.selvito.androidapi.face.FaceRect;

public class Utils {

    static {
        try{
            // Tries the app's bundled libraries first, loading facesdk before face-jni.
            System.loadLibrary("facesdk");
            System.loadLibrary("face-jni");
        }catch(UnsatisfiedLinkError e){
            // fall back to the downloaded libraries
            System.load(SoDownloadManager.mFilePath + "/libfacesdk.so");
            System.load(SoDownloadManager.mFilePath + "/libface-jni.so");
        }
    }

    private static native boolean doARGB2Gray(Bitmap argb, Bitmap alpha_8);

    /**
     * Returns null unless the source is ARGB_8888 and the native conversion reports success; the
     * result is a new ALPHA_8 bitmap of the same size.
     */
    public static Bitmap ARGB2Gray(Bitmap src) {
        if (src.getConfig() == Bitmap.Config.ARGB_8888) {
            Bitmap bmp = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ALPHA_8);
            return doARGB2Gray(src, bmp) ? bmp : null;
        }
        return null;
    }

    public static native void NV21ToGrayBitmap(byte[] nv21bytes, Bitmap alpha_bitmap);

    public static native void RotateBitmapAlpha8(Bitmap src, Bitmap dst);



    /**
     * Mirrors x only, e.g. x 100 in width 640 becomes 540; pheight is not used.
     */
    public static Point roteAfterDeg0(Point p, int pwidth, int pheight) {
        p.x = pwidth - p.x;
        return p;
    }

    public static Rect roteAfterDeg0(Rect p, int pwidth, int pheight) {
        int l = p.left;
        p.left = pwidth - p.right;
        p.right = pwidth - l;
        return p;
    }

    /**
     * Example in 640×480: left 100 and right 200 become 440 and 540, while top 50 and bottom 150
     * become 330 and 430.
     */
    public static Rect roteAfterDeg180(Rect p, int pwidth, int pheight) {
        // Subtracts each edge from the frame size, swapping each pair so the box stays ordered.
        int l = p.left;
        int t = p.top;
        p.left = pwidth - p.right;
        p.top = pheight - p.bottom;
        p.right = pwidth - l;
        p.bottom = pheight - t;
        return p;
    }

    /**
     * Mirrors both coordinates, e.g. (100, 50) in 640×480 becomes (540, 430); RoteDeg180 gives the
     * same result.
     */
    public static Point RotateDeg0(Point p, int pwidth, int pheight) {
        int x = p.x;
        p.y = pheight - p.y;
        p.x = pwidth - x;
        return p;
    }

    public static Point RoteDeg180(Point p, int pwidth, int pheight) {
        p.y = pheight - p.y;
        p.x = pwidth - p.x;
        return p;
    }

    /**
     * Quarter turn: (100, 50) with pheight 480 becomes (430, 100).
     */
    public static Point RotateDeg90(Point p, int pwidth, int pheight) {
        int x = p.x;
        p.x = pheight - p.y;
        p.y = x;
        return p;
    }

    /**
     * Mirrors both axes, measuring both against pwidth.
     */
    public static Rect roateDeg0(Rect p, int pwidth, int pheight) {
        int l = p.left;
        int t = p.top;
        p.top = pwidth - p.bottom;
        p.bottom = pwidth - t;
        p.left = pwidth - p.right;
        p.right = pwidth - l;
        return p;
    }

    /**
     * Only moves the box down by pwidth minus pheight, which is 160 for 640×480; left and right
     * stay.
     */
    public static Rect roateDeg180(Rect p, int pwidth, int pheight) {
        int offset = pwidth - pheight;
        p.top += offset;
        p.bottom = offset + p.bottom;
        return p;
    }

    /**
     * Turns the box like the point version: left 100, top 50, right 200, bottom 150 with pheight
     * 480 become left 330, top 100, right 430, bottom 200.
     */
    public static Rect RotateDeg90(Rect p, int pwidth, int pheight) {
        int l = p.left;
        p.left = pheight - p.bottom;
        p.bottom = p.right;
        p.right = pheight - p.top;
        p.top = l;
        return p;
    }

    /**
     * Averages the first width×height bytes, which in an NV21 frame form the luma plane; & 0xff
     * reads each byte as 0 to 255, and a zero size yields NaN.
     */
    public static double getBright(byte[] data, int width, int height) {
        int size = width * height;
        int pixLight = 0;
        double totalLight = 0;
        int pos = 0;

        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                pixLight = data[pos] & 0xff;
                if (pixLight < 0) pixLight = 0;
                totalLight += pixLight;
                ++pos;
            }
        }
        return totalLight / size;
    }

    /**
     * Scales a 480 wide, 640 high frame to the surface. The margin is an eighth of the box height
     * and the stroke an eighth of that, at least 2, e.g. height 320 gives margin 40 and stroke 5.
     */
    public static void drawFaceRect(SurfaceHolder holder, Canvas canvas, FaceRect faceRect, final int w, final int h, boolean doMirror, boolean simple, final int ltColor) {
        if(canvas == null)
            return;
        int ch = holder.getSurfaceFrame().height();
        int cw = holder.getSurfaceFrame().width();

        float ratio_h = ch / 640.0F;
        float ratio_w = cw / 480.0F;
        Paint pnt = new Paint();
        pnt.setColor(ltColor);
        int margin = (faceRect.bound.bottom - faceRect.bound.top) / 8;
        int th = margin / 8 < 2 ? 2 : margin / 8;

        pnt.setStrokeWidth(th);
        // mirRect is the face's own bound, so mirroring changes the caller's FaceRect.
        Rect mirRect = faceRect.bound;
        if (doMirror) {
            int t = mirRect.top;
            mirRect.top = w - mirRect.bottom;
            mirRect.bottom = w - t;
        }
        if (simple) {
            pnt.setStyle(Paint.Style.STROKE);
            // Drawn in frame coordinates, without the ratio scaling.
            canvas.drawRect(mirRect, pnt);
        } else {
            int l = mirRect.left - margin;
            int r = mirRect.right + margin;
            int t = mirRect.top - margin;
            int b = mirRect.bottom + margin;

            // Each corner bracket is two lines of length margin, drawn on a box grown by margin on
            // every side.
            canvas.drawLine(l * ratio_w, b * ratio_h, l * ratio_w, (b - margin) * ratio_h, pnt);
            canvas.drawLine(l * ratio_w, b * ratio_h, (l + margin) * ratio_w, b * ratio_h, pnt);
            canvas.drawLine(r * ratio_w, b * ratio_h, r * ratio_w, (b - margin) * ratio_h, pnt);
            canvas.drawLine(r * ratio_w, b * ratio_h, (r - margin) * ratio_w, b * ratio_h, pnt);
            canvas.drawLine(l * ratio_w, t * ratio_h, l * ratio_w, (t + margin) * ratio_h, pnt);
            canvas.drawLine(l * ratio_w, t * ratio_h, (l + margin) * ratio_w, t * ratio_h, pnt);
            canvas.drawLine(r * ratio_w, t * ratio_h, r * ratio_w, (t + margin) * ratio_h, pnt);
            canvas.drawLine(r * ratio_w, t * ratio_h, (r - margin) * ratio_w, t * ratio_h, pnt);
        }
    }

}
