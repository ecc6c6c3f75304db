package com.velravik.video.view.opengl;

/**
 * Told when the GL surface of a {@link VelravikGlSurfaceView} is created or changes size.
 */
public interface GlSurfaceCallback {
    void surfaceCreated();

    void surfaceChanged(int width, int height);
}
