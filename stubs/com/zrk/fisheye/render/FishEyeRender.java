// Stand-in for the fisheye renderer library (com.zrk.fisheye, a renderer that no registry serves):
// a plain stand-in that keeps the frame, scene and configuration it is given and draws nothing, so
// that the camera SDK's fisheye player runs.
package com.zrk.fisheye.render;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FishEyeRender {

    /** How the fisheye picture is laid out. */
    public enum DisplayScene {
        ORIGINAL, PANORAMA, FOUR_SCREEN
    }

    /** Where a configuration text comes from. */
    public enum DataSourceType {
        ASSET, DEVICE
    }

    /** Told when a screenshot file is written. */
    public interface OnSurfaceShot {
        void onComplete(String path);
    }

    private DisplayScene displayScene = DisplayScene.ORIGINAL;
    private String configText;
    private int width;
    private int height;

    private FishEyeRender() {
    }

    public static FishEyeRender createRender(GLSurfaceView view) {
        return new FishEyeRender();
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    public void onDrawFrame(GL10 gl) {
    }

    public void updateYUV(byte[] y, byte[] u, byte[] v, int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Nothing is drawn here, so no screenshot is written. */
    public void shot(String path) {
    }

    public boolean onTouch(MotionEvent event) {
        return false;
    }

    public void registerSurfaceShotListener(OnSurfaceShot listener) {
    }

    /** Goes on to the next scene. */
    public void changeScene() {
        displayScene = DisplayScene.values()[(displayScene.ordinal() + 1) % DisplayScene.values().length];
    }

    public void setDisplayScene(DisplayScene displayScene) {
        this.displayScene = displayScene;
    }

    public DisplayScene getDisplayScene() {
        return displayScene;
    }

    public String getCurrConfigText() {
        return configText;
    }

    public void setConfigureWithText(DataSourceType type, String configText) {
        this.configText = configText;
    }
}
