/*
 * Writes camera frames to JPEG files under SDKConfig.PICPATH and draws face rectangles on a
 * canvas. savenv21topic first makes sure the base folder exists through isFileExist and
 * createSDDir. It then converts a 640 by 480 NV21 frame to a rotated bitmap and writes it to a
 * file. drawFaceRect does not use the file helpers.
 */
package com.fendetia.facesdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;

import com.selvito.androidapi.face.FaceRect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FacesFeatureUtils {

    /**
     * Creates only the last folder of the path, and only when external storage is mounted. The
     * File is returned whether or not the folder exists.
     */
    public static File createSDDir(String path) throws IOException {
        File dir = new File(SDKConfig.PICPATH + path);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir.getAbsolutePath();
            dir.mkdir();
        }

        return dir;
    }

    /**
     * Returns true for a folder as well as a file, since only exists() decides the result.
     */
    public static boolean isFileExist(String fileName) {


        File file = new File(SDKConfig.PICPATH + fileName);
        file.isFile();
        return file.exists();
    }

    /**
     * Reads the frame as 640 by 480 NV21 and encodes it at full quality in memory. It then decodes
     * it, rotates it by -ori and re-encodes it at the caller's quality into PICPATH plus path. If
     * the output file cannot be opened, the method returns without writing.
     */
    public static void savenv21topic(byte[] nv21, int quality, int ori, String path) {

        if (!isFileExist("")) {
            try {
                createSDDir("");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        YuvImage yuvimage = new YuvImage(nv21,
                ImageFormat.NV21,
                640,
                480,
                null);


        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvimage.compressToJpeg(
                new Rect(0, 0, 640, 480),
                100, baos);
        Bitmap mBitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
        Bitmap bitmap = SuperIDUtils.rotateImage(-ori, mBitmap);

        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fout = null;
        File mFile = new File(SDKConfig.PICPATH + path);

        try {
            fout = new FileOutputStream(mFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return;
        }

        if (null != bitmap) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fout);
            try {
                fout.flush();
                fout.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * The canvas width is scaled by previewH and the height by previewW, so pass the preview's
     * landscape size for a portrait canvas. With useOpenGL the bound is flipped about 640 in
     * place, which changes trackerData itself. Stroke mode draws that rectangle unscaled;
     * otherwise corner brackets are drawn around the scaled rectangle.
     */
    public static void drawFaceRect(Canvas mCanvas, FaceRect trackerData, int previewW, int previewH, boolean useOpenGL, boolean stroke) {

        if (mCanvas == null) return;
        int canH = mCanvas.getHeight();
        int canW = mCanvas.getWidth();

        float scaleW = canW * 1f / previewH;
        float scaleH = canH * 1f / previewW;

        Paint paint = new Paint();
        paint.setTextSize(35);
        paint.setColor(Color.rgb(255, 203, 15));

        // len is taken from the unscaled height before the flip; the flip does not change the
        // height.
        int len = (trackerData.bound.bottom - trackerData.bound.top) / 8;
        int strokeW = len / 8 >= 2 ? len / 8 : 2;
        paint.setStrokeWidth(strokeW);


        Rect rect = trackerData.bound;
        if (useOpenGL) {
            int temp = rect.top;
            rect.top = 640 - rect.bottom;
            rect.bottom = 640 - temp;
        }

        if (stroke) {

            paint.setStyle(Paint.Style.STROKE);
            mCanvas.drawRect(rect, paint);


        } else {
            float left = rect.left * scaleW - len;
            float right = rect.right * scaleW + len;
            float top = rect.top * scaleH - len;
            float bottom = rect.bottom * scaleH + len;
            mCanvas.drawLine(left, bottom, left, bottom - len, paint);
            mCanvas.drawLine(left, bottom, left + len, bottom, paint);
            mCanvas.drawLine(right, bottom, right, bottom - len, paint);
            mCanvas.drawLine(right, bottom, right - len, bottom, paint);
            mCanvas.drawLine(left, top, left, top + len, paint);
            mCanvas.drawLine(left, top, left + len, top, paint);
            mCanvas.drawLine(right, top, right, top + len, paint);
            mCanvas.drawLine(right, top, right - len, top, paint);
        }


    }
}
