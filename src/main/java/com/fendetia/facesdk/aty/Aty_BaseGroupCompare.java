/*
 * Base screen that runs a face detection and then sends the captured face for a group comparison.
 * A subclass calls initFacesFeature to size the preview, hook up callbacks and start the camera,
 * then facesDetect with its two ids. When the view reports a face, the image file is uploaded, and
 * the outcome reaches the overridable doFacesCallBack or doFacesCallBackFail. The mIsFaceDete flag
 * is shared state: it is set when detection starts, cleared when a face arrives, and read by the
 * timeout and by onResume.
 */
package com.fendetia.facesdk.aty;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkGroupCompare;
import com.fendetia.facesdk.view.FaceDetectView;
import com.selvito.androidapi.face.Accelerometer;

import java.io.File;

import org.json.JSONObject;

/**
 * 外部调用的人脸特征抽取及自带检测的页面类型
 */
public abstract class Aty_BaseGroupCompare extends BaseActivity {
	protected FaceDetectView mFacesGroupCompareView; // SDK中人脸特征抽取及自带检测的页面类型
	/**
	 * True only between the delayed start in facesDetect and the face callback. The timeout
	 * reports failure only while it is true, and onResume restarts detection only when it is.
	 */
	protected boolean mIsFaceDete = false; // 判定人脸检测器状态

	protected Accelerometer acc; // 定义重力感应
	private Context mContext;
	String group_id = "";
	String source_app_id = "";

	/**
	 * Carries the delayed starts of detection and preview, so onDestroy can drop them before the
	 * view is released.
	 */
	protected Handler mHandler = new Handler();

	/**
	 * 设置人脸特征抽取窗口超时
	 * 
	 * @param seconds
	 *            超时时间
	 */
	protected void cancleFacesdete(int seconds) {
		// Posted on a fresh Handler rather than mHandler, so onDestroy does not remove it; the
		// isFinishing check covers a closed screen. The seconds are turned into milliseconds, e.g.
		// 15 gives 15000.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// If a face already arrived the flag is false and the timeout does nothing;
				// otherwise the preview stops and the subclass gets SDKConfig.FACEDETE_CANCEL.
				if (mIsFaceDete) {
					if (isFinishing()) {
						return;
					}
					stopCameraPreView();
					doFacesCallBackFail(SDKConfig.FACEDETE_CANCEL);
				}
			}
		}, seconds * 1000);
	}

	/**
	 * 半路换摄像头，区别于setcameratype，前者加以验证
	 */
	protected void changeCamera() {
		// Toggles between front and back; any other opened value leaves the camera as it is.
		if (mFacesGroupCompareView.getOpenedCamera() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			mFacesGroupCompareView
					.changCameraType(Camera.CameraInfo.CAMERA_FACING_BACK);
		} else if (mFacesGroupCompareView.getOpenedCamera() == Camera.CameraInfo.CAMERA_FACING_BACK) {
			mFacesGroupCompareView
					.changCameraType(Camera.CameraInfo.CAMERA_FACING_FRONT);
		}
	}

	/**
	 * Hook for subclasses; it receives the "data" object of a successful comparison, which
	 * optJSONObject turns into null when the reply has none.
	 */
	protected void doFacesCallBack(JSONObject result) {
	}

	/**
	 * Hook for subclasses; it gets FACEDETE_CANCEL on timeout or the reply's error_code, which
	 * optInt turns into 0 when absent.
	 */
	protected void doFacesCallBackFail(int errorcode) {
	}

	/**
	 * Activity中调用此方法即可开始人脸检测
	 */
	protected void facesDetect(String source_app_id, String group_id) {// 子类调用此方法，传入两个参数，即可开始检测
		this.source_app_id = source_app_id;
		this.group_id = group_id;
		mFacesGroupCompareView.setSurfaceViewVisibility(View.VISIBLE);
		// Detection starts 200 ms after the surface is made visible, and is skipped when the
		// screen is already closing.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				if (Aty_BaseGroupCompare.this.isFinishing()) {
					return;
				}
				mIsFaceDete = true;
				mFacesGroupCompareView.startFaceDetect();
			}
		}, 200);
	}

	/**
	 * 初始化人脸特征抽取视图并调整其大小，随后开启预览
	 */
	protected void initFacesFeature(int[] size) {
		acc = new Accelerometer(this);
		acc.start();
		// The layout must hold a FaceDetectView named "facesfeatureview". Later members
		// dereference this field without a check, so this method must run before the first
		// onPause.
		mFacesGroupCompareView = (FaceDetectView) findViewById("facesfeatureview");
		ViewGroup.LayoutParams lp = mFacesGroupCompareView.getLayoutParams();
		mFacesGroupCompareView.setGroup(true);
		if (size != null) {
			// 按传入的dip尺寸调整视频显示大小
			lp.height = SuperIDUtils.dipToPixels(this, size[1]);
			lp.width = SuperIDUtils.dipToPixels(this, size[0]);
		} else {
			// Without a size, the view keeps a 640 by 480 shape. In portrait the height is the
			// first screen-size value and the width is three quarters of it, e.g. 1280 gives 960;
			// in landscape the width is the second value and the height is three quarters of it,
			// e.g. 1920 gives 1440. Any other orientation keeps the layout's own size.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				lp.height = SuperIDUtils.getScreenSizeArray(mContext)[0];
				lp.width = lp.height * 480 / 640;
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				lp.width = SuperIDUtils.getScreenSizeArray(this)[1];
				lp.height = lp.width * 480 / 640;
			}
		}
		mFacesGroupCompareView.setLayoutParams(lp);
		// The preview is stopped, both callbacks are registered, and only then is the preview
		// restarted 200 ms later through mHandler.
		stopCameraPreView();
		facesBackCall();
		cameraError();
		mHandler.postDelayed(new Runnable() {
			public void run() {
				startCameraPreView();
			}
		}, 200);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// A missing token closes the screen; the comparison later reads the same cached token.
		String appToken = Cache.getCached(mContext, "app_token");
		if (appToken.equals("")) {
			DebugMode.error("appToken为空，请先初始化SDK！");
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending delayed runnables are removed before the view is released.
		mHandler.removeCallbacksAndMessages(null);
		mFacesGroupCompareView = null;
	}

	/**
	 * 停止相机与人脸检测
	 */
	@Override
	public void onPause() {
		// acc is still null if initFacesFeature has not run.
		if (acc != null) {
			acc.stop();
		}
		mFacesGroupCompareView.onStop();
		mFacesGroupCompareView.stopFaceDetect();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 恢复相机，检测中时重新开始人脸检测
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (acc != null) {
			acc.start();
		}
		// Errors from resuming the view are printed and otherwise ignored, so a camera failure
		// here does not end the screen.
		try {
			mFacesGroupCompareView.onResume();
			if (mIsFaceDete) {
				mFacesGroupCompareView.startFaceDetect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 释放预览
	 */
	public void releaseCamera() {
		mFacesGroupCompareView.stopPreview();
	}

	protected void requestFacesData() {
	};

	protected void setCameraType(int cameratype) {
		mFacesGroupCompareView.changCameraType(cameratype);
	}

	protected void setId(String sourceid, String groupid) {
		source_app_id = sourceid;
		group_id = groupid;
	}

	public void startCameraPreView() {
		mFacesGroupCompareView.startPreview();
	}

	public void stopCameraPreView() {
		mFacesGroupCompareView.stopPreview();
	}

	/**
	 * 人脸检测回调，检测到人脸后上传比对
	 */
	private void facesBackCall() {
		// 回调
		mFacesGroupCompareView
				.setFaceCallback(new FaceDetectView.IFaceCallback() {
					@Override
					public void faceCallback() {
						// The subclass hook runs first. The flag is then cleared so the pending
						// timeout stays silent, and the preview is hidden before the upload
						// starts.
						requestFacesData();
						mIsFaceDete = false;
						mFacesGroupCompareView.setSurfaceViewVisibility(View.INVISIBLE);
						// The upload sends face.jpg under SDKConfig.PICPATH, together with the
						// cached app token and the ids stored by facesDetect or setId.
						File facefile = new File(SDKConfig.PICPATH
								+ "/face.jpg");
						new MsdkGroupCompare(
								Aty_BaseGroupCompare.this,
								Cache.getCached(mContext, "app_token"),
								group_id, source_app_id, facefile,
								new MsdkGroupCompare.SuccessCallback() {
									@Override
									public void onSuccess(JSONObject Json) {
										doFacesCallBack(Json.optJSONObject("data"));
									}
								}, new MsdkGroupCompare.FailCallback() {
									@Override
									public void onFail(JSONObject Json) {
										doFacesCallBackFail(Json.optInt("error_code"));
									}
								});
					};
				});
	}

	/**
	 * 摄像头开启错误回调
	 */
	private void cameraError() {
		// The handler registered here is empty, so camera open errors never reach the subclass.
		mFacesGroupCompareView
				.cameraError(new FaceDetectView.ICameraError() {
					@Override
					public void cameraError() {

					}
				});
	}

}
