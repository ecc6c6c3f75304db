/*
 * Wraps a FishEyeRender created from the GL view. GL callbacks and YUV frames pass straight
 * through, touches on the view go to it, and it reports finished screenshots back through
 * onComplete. screenShot and onComplete share mScreenShotPath and mIsSentBroadcast, so a broadcast
 * goes out only for the most recently requested path, and only when that request asked for one.
 */
package com.velravik.video.view.opengl;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.View;

import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.player.ShowMode;
import com.zrk.fisheye.render.FishEyeRender;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Adapts FishEyeRender to the VelravikRenderer interface. Only the GL callbacks, YUV updates,
 * screenshots, scene and configuration calls reach the fisheye renderer; the pan, zoom and size
 * methods do nothing and report zero.
 */
public class FisheyeRenderer implements VelravikRenderer, FishEyeRender.OnSurfaceShot {

	private FishEyeRender mRenderer;

	private boolean mIsSentBroadcast = false;

	/**
	 * Path of the latest screenShot request; a completion for any other path sends no broadcast.
	 */
	private String mScreenShotPath;

	/**
	 * Kept for its Context, which is needed to broadcast a finished screenshot.
	 */
	private GLSurfaceView mGlView;

	public FisheyeRenderer(GLSurfaceView glSurfaceView) {
		mGlView = glSurfaceView;
		init(mGlView);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (mRenderer != null) {
			mRenderer.onSurfaceCreated(gl, config);
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (mRenderer != null) {
			mRenderer.onSurfaceChanged(gl, width, height);
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (mRenderer != null) {
			mRenderer.onDrawFrame(gl);
		}
	}

	@Override
	public void setDeviceType(DeviceType devType) {
		// do nothing
	}

	@Override
	public void changeRenderSize(float pointXRate, float pointYRate, float widthRate,
			float heightRate) {
		// do nothing
	}

	@Override
	public void changeRenderBoundBy(float x, float y) {
		// do nothing
	}

	@Override
	public void changeRenderRoundTo(float x, float y) {
		// do nothing
	}

	@Override
	public int getTransX() {
		// do nothing
		return 0;
	}

	@Override
	public int getTransY() {
		// do nothing
		return 0;
	}

	@Override
	public float getBoundX() {
		// do nothing
		return 0;
	}

	@Override
	public float getBoundY() {
		// do nothing
		return 0;
	}

	@Override
	public void update(int decWidth, int decHeight) {
		// do nothing
	}

	@Override
	public void update(ByteBuffer buf, int decWidth, int decHeight) {
		if (mRenderer != null) {
			// The buffer must hold planar Y, U and V in that order, with U and V each a quarter
			// the size of Y, so 640x480 reads 307200, 76800 and 76800 bytes. Each get advances the
			// buffer position and throws BufferUnderflowException if fewer bytes remain.
			byte[] yuv_y = new byte[decWidth * decHeight];
			buf.get(yuv_y, 0, yuv_y.length);
			byte[] yuv_u = new byte[decWidth * decHeight / 4];
			buf.get(yuv_u, 0, yuv_u.length);
			byte[] yuv_v = new byte[decWidth * decHeight / 4];
			buf.get(yuv_v, 0, yuv_v.length);
			mRenderer.updateYUV(yuv_y, yuv_u, yuv_v, decWidth, decHeight);
		}
	}

	@Override
	public void update(byte[] yuv_y, byte[] yuv_u, byte[] yuv_v, int pitchY, int pitchUV, int decWidth,
			int decHeight) {
		if (mRenderer != null) {
			// The pitch values are not passed on; the renderer gets only the planes and the
			// decoded size.
			mRenderer.updateYUV(yuv_y, yuv_u, yuv_v, decWidth, decHeight);
		}
	}

	@Override
	public void clearGlCache(boolean showBlack) {

	}

	@Override
	public void stopRenderData(boolean isStop) {
		// do nothing
	}

	@Override
	public void stopDisplay(boolean isStopDraw) {
		// do nothing
	}

	@Override
	public void screenShot(String path, boolean isRecord, boolean isSentBroadcast) {
		if (mRenderer != null) {
			mIsSentBroadcast = isSentBroadcast;
			mScreenShotPath = path;
			mRenderer.shot(path);
		}
	}

	@Override
	public void forceRender() {
		// do nothing
	}

	protected void init(GLSurfaceView glView) {
		mRenderer = FishEyeRender.createRender(glView);

		glView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The renderer's return value tells Android whether the view consumed the touch
				// event.
				return mRenderer.onTouch(event);
			}
		});

		// Registering this object lets the renderer call onComplete when a shot finishes.
		mRenderer.registerSurfaceShotListener(this);

	}

	@Override
	public void setShowMode(ShowMode showMode) {
		// The showMode argument is not read; each call makes the renderer change its scene.
		mRenderer.changeScene();
	}


	@Override
	public void onComplete(String path) {
		// Completions for an older path, or for a request made with isSentBroadcast false, are
		// dropped.
		if (path.equals(mScreenShotPath) && mIsSentBroadcast) {
			notifyScreenShotOver(path);
		}
	}


	private void notifyScreenShotOver(String path) {
		Context context = mGlView.getContext();
		final Intent intent = new Intent();
		// Receivers must match this action string and read the path from the extra key below.
		intent.setAction("Action_Screent_Shot");
		intent.putExtra("Extra_File_Path", path);
		context.sendBroadcast(intent);
	}



	@Override
	public void setFishEyeOrientation(final FishEyeRender.DisplayScene displayScene) {
		mRenderer.setDisplayScene(displayScene);
	}


	@Override
	public FishEyeRender.DisplayScene getFishEyeOrientation() {
		return mRenderer.getDisplayScene();
	}


	@Override
	public String getCurrConfigText() {
		return mRenderer.getCurrConfigText();
	}


	@Override
	public void setConfigureWithText(FishEyeRender.DataSourceType type, String configureText) {
		mRenderer.setConfigureWithText(type, configureText);
	}


}
