/*
 * Draws a white cover with a transparent circle and two transparent icon shapes cut out of it, so
 * whatever lies beneath shows through them. The icons are decoded once at construction and turned
 * -90 degrees when the screen is in landscape. Each onDraw builds the cover in an offscreen bitmap
 * and copies it onto the view.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

public class NightModeView extends View {
    private Bitmap lightOnBitmap, jackBitmap;

    public NightModeView(Context context) {
        super(context);
        init(context);
    }

    /**
     * This is set together with both bitmaps by every constructor, and onDraw needs them.
     */
    boolean isLandscape ;
    public NightModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        lightOnBitmap = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(context, "drawable", "superid_common_tips_nightmode_lighton_img"));
        jackBitmap = BitmapFactory.decodeResource(context.getResources(), MResource.getIdByName(context, "drawable", "superid_common_tips_nightmode_jack_img"));
        // The orientation is read once at construction; a later configuration change does not
        // update it unless the view is recreated.
        isLandscape = context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape){
            jackBitmap = SuperIDUtils.rotateImage(-90,jackBitmap);
            lightOnBitmap = SuperIDUtils.rotateImage(-90,lightOnBitmap);
        }
    }

    public NightModeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        int w = getWidth();
        int h = getHeight();
        // A new offscreen bitmap is made on every draw at the view's current size;
        // Bitmap.createBitmap throws if the width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas processcanvas = new Canvas(bitmap);
        Paint core = new Paint();
        core.setAntiAlias(true);

        core.setColor(Color.WHITE);
        processcanvas.drawRect(0, 0, w, h, core);

        core.setColor(Color.CYAN);
        // XOR with an opaque source over the opaque white gives zero alpha, so the circle and the
        // opaque pixels of both icons become transparent holes; the cyan color itself never shows.
        core.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        // The circle is centred 24 dp below the view's centre and has a radius of 144 dp.
        processcanvas.drawCircle(w / 2, h / 2 + SuperIDUtils.dipToPixels(getContext(), 24), SuperIDUtils.dipToPixels(getContext(), 144), core);
        // In landscape both icons sit at the left and right edges, pushed 15 dp outward and
        // centred vertically with the same 24 dp offset. In portrait the light icon is centred 48
        // dp from the top.
        if (isLandscape) processcanvas.drawBitmap(lightOnBitmap, -SuperIDUtils.dipToPixels(getContext(), 15), h / 2 -lightOnBitmap.getHeight()/2+ SuperIDUtils.dipToPixels(getContext(), 24), core);
        else processcanvas.drawBitmap(lightOnBitmap, w / 2 - lightOnBitmap.getWidth() / 2, SuperIDUtils.dipToPixels(getContext(), 48), core);
        // In portrait the jack icon is centred horizontally at the bottom edge.
        if (isLandscape) processcanvas.drawBitmap(jackBitmap, w-jackBitmap.getWidth() + SuperIDUtils.dipToPixels(getContext(), 15), h / 2 -jackBitmap.getHeight()/2+SuperIDUtils.dipToPixels(getContext(), 24), core);
        else processcanvas.drawBitmap(jackBitmap, w / 2 - jackBitmap.getWidth() / 2, h - jackBitmap.getHeight(), core);
        // The cover is drawn with a plain Paint, so its holes stay transparent on the view's
        // canvas.
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
    }

}
