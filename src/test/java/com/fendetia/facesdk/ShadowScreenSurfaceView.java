package com.fendetia.facesdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The screen behind a SurfaceView, which Robolectric leaves out: lockCanvas draws into a bitmap,
 * so that the face view's overlay (and the detection that runs through it) works in the tests.
 */
@Implements(SurfaceView.class)
public class ShadowScreenSurfaceView extends ShadowSurfaceView {

    private final ScreenHolder holder = new ScreenHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    static class ScreenHolder extends FakeSurfaceHolder {
        private final Bitmap screen = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);

        @Override
        public Canvas lockCanvas() {
            return new Canvas(screen);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }
    }
}
