/*
 * Shows a live preview from the legacy Android camera API in a SurfaceView and hands each preview
 * frame to the listener held by its Builder. surfaceChanged releases any open camera and calls
 * openCamera, which opens the Builder's camera id. configureAndStartPreview then applies the
 * 640x480 settings, the orientation, the surface and the frame callback before starting. The
 * camera field is the shared state, and every release path sets it to null.
 */
package com.fendetia.facesdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.view.iml.FaceCheckCameraListener;

import java.io.IOException;
import java.util.List;

public class SuperIdCamera extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {
	private Camera camera;
	private int displayOrientation;
	private SurfaceHolder surfaceHolder;
	Activity activity;
	Builder builder;
	public static final int PIXEL_WIDTH = 640;
	public static final int PIXEL_HEIGHT = 480;

	public SuperIdCamera(Context context, SuperIdCamera.Builder builder) {
		super(context);
		this.activity = (Activity) context;
		this.builder = builder;
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
	}

	/**
	 * Camera.open throws a RuntimeException when the camera is busy or missing. That is caught
	 * here, the listener gets initCameraFail, and camera stays null, so nothing is configured.
	 */
	private void openCamera()throws IOException {
		try {
			DebugMode.debug(">>>>mOpenedCamera>>>>>>"+builder.openedCamera);
			camera = Camera.open(builder.openedCamera);
		} catch (RuntimeException e) {
			if (camera != null) {
				camera.release();
				camera = null;
			}
			if(builder.cameraListener!=null){
				builder.cameraListener.initCameraFail();
			}

		}

		if (camera != null) {
			configureAndStartPreview();
		}
	}

	/**
	 * Order matters here: parameters are applied before the preview display and callback are
	 * attached, and startPreview comes last.
	 */
	private void configureAndStartPreview(){
		if (camera != null) {
			Camera.Parameters mParameters = camera.getParameters();
			mParameters.setPictureFormat(ImageFormat.JPEG);
			mParameters.setPreviewSize(PIXEL_WIDTH, PIXEL_HEIGHT);
			mParameters.setPictureSize(PIXEL_WIDTH, PIXEL_HEIGHT);
			mParameters.setPreviewFrameRate(15);
			mParameters.setJpegQuality(95);

			// Each optional setting is chosen only when the device lists it; otherwise the device
			// default stays, and a null list skips it.
			List<String> supportAntibanding = mParameters.getSupportedAntibanding();
			if(supportAntibanding != null){
				for (int i = 0; i < supportAntibanding.size(); i++) {
					if(supportAntibanding.get(i).equals(Camera.Parameters.ANTIBANDING_50HZ)){
						mParameters.setAntibanding(Camera.Parameters.ANTIBANDING_50HZ);
					}
				}
			}

			List<String> supportWhiteBalance = mParameters.getSupportedWhiteBalance();
			if (supportWhiteBalance != null) {
				for (int i = 0; i < supportWhiteBalance.size(); i++) {
					if (supportWhiteBalance.get(i).equals(Camera.Parameters.WHITE_BALANCE_AUTO)) {
						mParameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
					}
				}
			}

			camera.setParameters(mParameters);
			try {
				setCameraOrientation();
				camera.setPreviewDisplay(surfaceHolder);
			} catch (IOException e) {
				e.printStackTrace();
			}
			DebugMode.debug(">>>>>startPreview>>>>>>>>>");
			// Registering the callback before startPreview lets the first frames reach
			// onPreviewFrame.
			camera.setPreviewCallback(this);
			camera.startPreview();


		}
	}

	/**
	 * 设置照相机方向
	 */
	private void setCameraOrientation() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(builder.openedCamera, info);

		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		int degrees = 0;
		switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}

		// Id 1 is handled as the mirrored front camera: with info.orientation 270 and rotation 90,
		// (270+90)%360 = 0, then (360-0)%360 = 0. Other ids use the back-camera rule: orientation
		// 90 and rotation 0 give (90-0+360)%360 = 90.
		if (builder.openedCamera == 1) {
			displayOrientation = (info.orientation + degrees) % 360;
			displayOrientation = (360 - displayOrientation) % 360;
		} else {
			displayOrientation = (info.orientation - degrees + 360) % 360;
		}
		camera.setDisplayOrientation(displayOrientation);
	}

	/**
	 * Value from the last setCameraOrientation call; it is 0 until a preview has been configured.
	 */
	public int getDisplayOrientation() {
		return displayOrientation;
	}

	/**
	 * 是否已打开摄像头
	 */
	public boolean isCameraNull() {
		// True before the first open, after a failed open, and after any release path sets camera
		// to null.
		boolean isCameraNull = false;
		if (camera == null) {
			isCameraNull = true;
		} else {
			isCameraNull = false;
		}
		return isCameraNull;
	}

	/**
	 * Whether the camera supports smooth zoom
	 */
	public boolean isSupportZoom() {
		boolean isSupport = false;
		if (camera != null) {
			Camera.Parameters CameraParam = camera.getParameters();
			isSupport = CameraParam.isSmoothZoomSupported();
		}
		return isSupport;
	}


	public void onPreviewFrame(byte[] data, Camera camera) {
		if (builder.cameraListener != null){
			builder.cameraListener.onPreviewFrameCallBack(data, camera);
		}
	}

	/**
	 * Read at every openCamera, so changes take effect on the next open; openedCamera defaults to
	 * the front-facing id.
	 */
	public static class Builder {
		// Camera id to open; defaults to the front camera
		int openedCamera = Camera.CameraInfo.CAMERA_FACING_FRONT;
		FaceCheckCameraListener cameraListener;

		public Builder setCameraListener(FaceCheckCameraListener cameraListener) {
			this.cameraListener = cameraListener;
			return this;
		}

		public Builder setOpenedCamera(int openedCamera) {
			this.openedCamera = openedCamera;
			return this;
		}
	}

	public void setBuilder(Builder builder) {
		this.builder = builder;
		stopPreview();
		try {
			openCamera();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//开始预览
	public void starPreview(){
		if (camera != null) {
			configureAndStartPreview();
		} else {
			try {
				openCamera();
			} catch (IOException e) {
				e.printStackTrace();
				if (builder.cameraListener != null) {
					builder.cameraListener.initCameraFail();
				}
			}
		}
	}

	//停止预览
	public void stopPreview() {
		if (camera != null) {
			// The callback is cleared before stopping and releasing, so no frame arrives for a
			// released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;

		}
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Runs after creation and after each size or format change, and each time fully releases
		// and reopens the camera.
		surfaceHolder = holder;
		surfaceHolder.addCallback(this);
		try {
			stopPreview();
			openCamera();

		} catch (IOException e){
			if(builder.cameraListener!=null){
				builder.cameraListener.initCameraFail();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Any camera still held is released here; opening is left to surfaceChanged.
		if (camera != null) {
			surfaceHolder.removeCallback(this);
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The preview surface is going away, so the camera is stopped and released.
		if (camera != null) {
			surfaceHolder.removeCallback(this);
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}


}
