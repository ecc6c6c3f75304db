/*
 * Wraps an OpenGL ES 2.0 GLSurfaceView around one VelravikRenderer chosen by init, and passes
 * zoom, pan, refresh and device-type calls straight to it. Call order matters. setSurfaceCallBack
 * must come before init for the normal renderer to see the callback, because that renderer reads
 * it once in its constructor. init must come before every forwarding call.
 */
package com.velravik.video.view.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.velravik.video.sdk.platform.constant.DeviceType;

/**
 * Hosts a VelravikRenderer on an OpenGL ES 2.0 surface; one of the init methods must run before any
 * other call, since every delegating method dereferences mRenderer.
 */
public class VelravikGlSurfaceView extends GLSurfaceView {

    private VelravikRenderer mRenderer;
    private GlSurfaceCallback callback;
    private DeviceType mDevType;

    public VelravikGlSurfaceView(Context context) {
        super(context);
        // Requests an ES 2.0 context, which GLSurfaceView needs before setRenderer, and init is
        // what calls setRenderer.
        setEGLContextClientVersion(2);
    }

    public VelravikGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
    }

    public void setDeviceType(DeviceType devType){
        mDevType = devType;
        // The device type sets the renderer's viewport width offset, so it takes effect from the
        // next surface change or frame.
        mRenderer.setDeviceType(mDevType);
    }
    
    public DeviceType getDeviceType(){
        return mDevType;
    }

    public void setSurfaceCallBack(GlSurfaceCallback callBack) {
        callback = callBack;
    }

    public GlSurfaceCallback getSurfaceCallBack() {
        return callback;
    }

    public void forceFresh() {
        mRenderer.forceRender();
    }

    public void changeRenderSize(float pointXRate, float pointYRate,
			float widthRate, float heightRate) {
    	mRenderer.changeRenderSize(pointXRate, pointYRate, widthRate, heightRate);
    }

	public void changeRenderBoundBy(float boundX, float boundY) {
		mRenderer.changeRenderBoundBy(boundX, boundY);

	}

	public void changeRenderRoundTo(float x, float y) {
		mRenderer.changeRenderRoundTo(x, y);

	}

	public int getTransX() {
		return mRenderer.getTransX();
	}

	public int getTransY() {
		return mRenderer.getTransY();
	}

	public float getBoundX() {
		return mRenderer.getBoundX();
	}

	public float getBoundY() {
		return mRenderer.getBoundY();
	}

    // 一般的IPC或者门铃可以 init(0)
    // 鱼眼类型的init(1)
    public void init(int modeType) {
        // Mode 0 draws only when a render is requested. Mode 1 keeps GLSurfaceView's default
        // continuous mode. Any other value leaves mRenderer null. GLSurfaceView accepts
        // setRenderer only once, so neither init can be called a second time.
        if (modeType == 0) {
            mRenderer = new VelravikNormalRenderer(this);
            setRenderer(mRenderer);
            setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        } else if (modeType == 1) {
            mRenderer = new FisheyeRenderer(this);
            setRenderer(mRenderer);
        }
    }
    //等同于 init(0)
    public void init(){
        mRenderer = new VelravikNormalRenderer(this);
        setRenderer(mRenderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public VelravikRenderer getRenderer() {
        return mRenderer;
    }
    
    
}
