package com.fendetia.facesdk;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The camera picture's JPEG encoder, which Robolectric leaves out: the frame's luminance, as a
 * grey picture of the asked part, compressed by Bitmap.
 */
@Implements(YuvImage.class)
public class ShadowCameraYuvImage {

    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        byte[] data = real.getYuvData();
        int width = real.getWidth();
        int[] colors = new int[rectangle.width() * rectangle.height()];
        for (int y = 0; y < rectangle.height(); y++) {
            for (int x = 0; x < rectangle.width(); x++) {
                int l = data[(rectangle.top + y) * width + rectangle.left + x] & 0xff;
                colors[y * rectangle.width() + x] = 0xff000000 | l << 16 | l << 8 | l;
            }
        }
        Bitmap picture = Bitmap.createBitmap(colors, rectangle.width(), rectangle.height(), Bitmap.Config.ARGB_8888);
        return picture.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }
}
