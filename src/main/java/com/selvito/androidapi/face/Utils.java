/*
 * Helper functions for the SDK. They convert image formats: NV21 to a color Bitmap through a JPEG
 * round trip, and NV21 or ARGB_8888 to ALPHA_8 through native code. They rotate points and rects
 * in place by 90 or 270 degrees. They also draw a face box and its landmarks onto a Canvas. The
 * static block loads the same native libraries as the detector classes, so the native methods here
 * work even if Utils is the first class used.
 */
package com.selvito.androidapi.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.fendetia.facesdk.soloader.SoDownloadManager;

import java.io.ByteArrayOutputStream;

/**
 * 此类包含了随SDK使用的一些辅助函数
 */
public class Utils {
    static {
        try {
            System.loadLibrary("facesdk");
            System.loadLibrary("face-jni");
        } catch (UnsatisfiedLinkError e) {
            System.load(SoDownloadManager.mFilePath + "/libfacesdk.so");
            System.load(SoDownloadManager.mFilePath + "/libface-jni.so");
        }
    }

    public static Bitmap NV21ToRGBABitmap(byte[] nv21, int width, int height){
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG compression at quality 100 is still lossy, and the result takes BitmapFactory's
        // default config (ARGB_8888 for JPEG). decodeByteArray returns null if decoding fails.
        image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
        byte[] jpegData = stream.toByteArray();
        return BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);
    }
    /**
     * 输入NV21数组，输出ALPHA_8格式的Bitmap
     */
    public static native void NV21ToGrayBitmap(byte[] nv21, Bitmap gray);

    /**
     * 输入ARGB_8888格式的Bitmap，输出ALPHA_8格式的Bitmap
     */
    public static Bitmap ARGB2Gray(Bitmap bitmap) {
        // Returns null for input that is not ARGB_8888, or when native conversion reports failure;
        // otherwise the gray bitmap has the same width and height as the input.
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {

            Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ALPHA_8);

            if (!doARGB2Gray(bitmap, gray))
                return null;

            return gray;
        } else
            return null;
    }

    /**
     * 旋转Bitmap
     */

    public static native void RotateBitmapAlpha8(Bitmap src, Bitmap dst);

    /**
     * 旋转Bitmap-辅助函数
     * 顺序：顺时针
     */
    public static Point RotateDeg270(Point point, int w, int h) {

        int x = point.x;
        point.x = point.y;
        point.y = w - x;
        return point;
    }

    /**
     * Changes rect in place. New top is w - old right, and new bottom is w - old left, so the
     * edges stay ordered.
     */
    public static Rect RotateDeg270(Rect rect, int w, int h) {
        // For example, with w=640, the rect (10,20,110,220) becomes (20,530,220,630).
        int x = rect.left;
        rect.left = rect.top;
        rect.top = w - rect.right;
        rect.right = rect.bottom;
        rect.bottom = w - x;
        return rect;
    }

    /**
     * 旋转Bitmap-辅助函数
     * 顺序：逆时针
     */
    public static Point RotateDeg90(Point point, int w, int h) {

        int x = point.x;
        point.x = h - point.y;
        point.y = x;
        return point;
    }

    /**
     * Changes rect in place, and old left is saved because left is overwritten first. For example,
     * with h=480, (10,20,110,220) becomes left 260, top 10, right 460, bottom 110.
     */
    public static Rect RotateDeg90(Rect rect, int w, int h) {
        int x = rect.left;
        rect.left = h - rect.bottom;
        rect.bottom = rect.right;
        rect.right = h - rect.top;
        rect.top = x;
        return rect;
    }

    /**
     * 绘制人脸框-辅助函数
     * 参数：flipHeight True 为沿垂直方向反转
     */
    public static void drawFaceRect(Canvas canvas, FaceRect trackedFaceRect, int canvasHeight, int canvasWidth, boolean flipHeight, boolean boxLine) {
        if (canvas == null)
            return;
        //绘制人脸区域
        Paint paint = new Paint();
        paint.setColor(Color.rgb(0xFF, 0xCB, 0x0F));
        // scale2 is one eighth of the box height, and the stroke is one eighth of that, never
        // below 2. A 320-pixel-tall box gives scale2 40 and stroke 5.
        int scale2 = (trackedFaceRect.bound.bottom - trackedFaceRect.bound.top) / 8;
        int strokeWidthDef = scale2 / 8;
        paint.setStrokeWidth(strokeWidthDef < 2 ? 2 : strokeWidthDef);

        Rect r = trackedFaceRect.bound;
        if (flipHeight) {
            // Mirrors vertically while keeping top above bottom; for example, with canvasHeight
            // 480, top 100 and bottom 200 become 280 and 380.
            int x = r.top;
            r.top = canvasHeight - r.bottom;
            r.bottom = canvasHeight - x;
        }
        if (boxLine) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(r, paint);
        } else {
            // Corner mode grows the box by scale2 on every side, then draws two lines of length
            // scale2 at each of the four corners.
            int faceRectLeft = r.left - scale2;
            int faceRectRight = r.right + scale2;
            int faceRectTop = r.top - scale2;
            int faceRectBottom = r.bottom + scale2;
            canvas.drawLine(faceRectLeft, faceRectBottom, faceRectLeft, faceRectBottom - scale2, paint);
            canvas.drawLine(faceRectLeft, faceRectBottom, faceRectLeft + scale2, faceRectBottom, paint);
            canvas.drawLine(faceRectRight, faceRectBottom, faceRectRight, faceRectBottom - scale2, paint);
            canvas.drawLine(faceRectRight, faceRectBottom, faceRectRight - scale2, faceRectBottom, paint);
            canvas.drawLine(faceRectLeft, faceRectTop, faceRectLeft, faceRectTop + scale2, paint);
            canvas.drawLine(faceRectLeft, faceRectTop, faceRectLeft + scale2, faceRectTop, paint);
            canvas.drawLine(faceRectRight, faceRectTop, faceRectRight, faceRectTop + scale2, paint);
            canvas.drawLine(faceRectRight, faceRectTop, faceRectRight - scale2, faceRectTop, paint);
        }

        // Landmarks are drawn as dots with the same paint and stroke; faces with a null point
        // array, such as FrontalDetector output, draw only the box.
        if (trackedFaceRect.point != null) {
            for (Point point : trackedFaceRect.point)
            {
                if (flipHeight)
                    point.y = canvasHeight - point.y;
                canvas.drawPoint(point.x, point.y, paint);
            }
        }
    }

    private static native boolean doARGB2Gray(Bitmap bitmap, Bitmap bitmap1);
}
