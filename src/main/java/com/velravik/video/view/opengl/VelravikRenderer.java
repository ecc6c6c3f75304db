/*
 * Contract shared by the renderers that VelravikGlSurfaceView hosts. It extends
 * GLSurfaceView.Renderer, so the GL thread drives drawing. Callers on other threads push frames,
 * adjust zoom and pan, clear the screen and request screenshots through these methods.
 */
package com.velravik.video.view.opengl;

import android.opengl.GLSurfaceView;

import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.player.ShowMode;
import com.zrk.fisheye.render.FishEyeRender;

import java.nio.ByteBuffer;

public interface VelravikRenderer extends GLSurfaceView.Renderer {

    void setDeviceType(DeviceType devType);
    //renderer
    void changeRenderSize(float pointXRate, float pointYRate, float widthRate, float heightRate);
    void changeRenderBoundBy(float boundX, float boundY);
	void changeRenderRoundTo(float x, float y);
    int getTransX();
    int getTransY();
    float getBoundX();
    float getBoundY();

    //render
    void forceRender();

    //data
    void update(byte[] y, byte[] u, byte[] v, int yStride, int vStride, int decWidth, int decHeight);
    /**
     * Takes the Y, U and V planes packed one after another in an array-backed buffer; the normal
     * renderer reads width*height bytes plus two quarter-size planes from it.
     */
    void update(ByteBuffer buf, int decWidth, int decHeight);
    /**
     * Sizes the plane buffers for a w by h frame; the normal renderer ignores non-positive sizes.
     */
    void update(int w, int h);

    //clear
    void clearGlCache(boolean drawBlack);
    void stopRenderData(boolean isStop);
    void stopDisplay(boolean drawBlack);
    
    //screen shot
    void screenShot(String filePath, boolean isThumbnail, boolean isSendBroadcast);

    //show mode
    void setShowMode(ShowMode showMode);

    //fish eye config
    void setFishEyeOrientation(FishEyeRender.DisplayScene displayScene);
	FishEyeRender.DisplayScene getFishEyeOrientation();
	String getCurrConfigText();
    void setConfigureWithText(FishEyeRender.DataSourceType dataSourceAsset, String configure);

}
