/*
 * Runs a camera face-detection screen and, once a face is found, uploads the captured face file
 * for attribute analysis, leaving the result handling to subclasses through overridable hooks. A
 * subclass calls initFaceEmotion to bind the views and register the callbacks, then faceDetecion
 * to start the preview and detection. mIsFaceDete records whether a detection is under way and is
 * shared by the lifecycle methods, the timeout and the face callback. When a face arrives, the
 * logged-in request is used if an access token is cached, otherwise the device request, and both
 * end in faceDataCallback or requestFail.
 */
package com.fendetia.facesdk.aty;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;
import com.fendetia.facesdk.net.MsdkGetAttributes;
import com.fendetia.facesdk.view.FaceDetectView;
import com.selvito.androidapi.face.Accelerometer;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Aty_FaceFeatures extends BaseActivity {
	Accelerometer acc;
	private FaceDetectView mFaceRegistView;
	private Context mContext;
	private FrameLayout mContainer;

	private File mFile;

	/**
	 * True from faceDetecion until a face is reported; onResume uses it to restart detection and
	 * cancleFacedete uses it to decide whether the timeout still applies.
	 */
	private boolean mIsFaceDete = false;


	@SuppressWarnings("deprecation")
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	@Override
	protected void onResume() {

		// Needs initFaceEmotion to have run first, because mFaceRegistView is only assigned there.
		mFaceRegistView.onResume();
		if (mIsFaceDete) {
			mFaceRegistView.startFaceDetect();
		}

		super.onResume();
	}

	/**
	 * 初始化人脸识别组件
	 */
	public void initFaceEmotion() {
		mContext = this;
		acc = new Accelerometer(this);
		acc.start();

		mFaceRegistView = (FaceDetectView) findViewById("mFaceRegistView");
		mContainer = (FrameLayout) findViewById("container");

		// 如果为true在识别到人脸后就不会继续向下识别，反之如果为false整个识别过程完成后才会回调识别结果
		mFaceRegistView.setFastDetect(true);
		// 不显示人脸框
		mFaceRegistView.setShowBorder(false);
		// 无预览权限时隐藏预览区域
		if (SuperIDUtils.appActionRight(this, "canAccessPreview")) {
			mContainer.setVisibility(View.VISIBLE);
		} else {
			mContainer.setVisibility(View.INVISIBLE);
		}
		faceCallback();
		cameraError();
	}

	private void cameraError() {
		mFaceRegistView.cameraError(new FaceDetectView.ICameraError() {
			@Override
			public void cameraError() {
			}
		});
	}

	private void faceCallback() {
		mFaceRegistView.setFaceCallback(new FaceDetectView.IFaceCallback() {

			@Override
			public void faceCallback() {

				// requestFaceData is an empty hook for subclasses; it runs before detection stops
				// and before the upload starts.
				requestFaceData();
				// Clearing the flag here keeps a pending cancleFacedete timeout and a later
				// onResume from treating the screen as still detecting.
				mIsFaceDete = false;
				mFaceRegistView.stopFaceDetect();
				mFaceRegistView.setSurfaceViewVisibility(View.INVISIBLE);

				mFile = new File(SDKConfig.TEMP_PATH + "/" + "face.bin");
				// 已登录
				if (!Cache.getCached(mContext, "access_token").equals("")) {
					new MsdkGetAttributes(mContext, Cache.getCached(mContext, "app_token"), Cache.getCached(mContext, "access_token"), mFile, "none", Cache.getCached(mContext,
							"position"), new MsdkGetAttributes.SuccessCallback() {
						@Override
						public void onSuccess(JSONObject response) throws JSONException {

							faceDataCallback(String.valueOf(response));

						}
					}, new MsdkGetAttributes.FailCallback() {
						@Override
						public void onFail(int errCode) {

							requestFail(errCode);

						}
					});

				} else {
					requestAppGetEmotion();
				}

			}
		});
	}

	private void requestAppGetEmotion() {
		new MsdkAppGetAttributes(this, Cache.getCached(this, "app_token"), Cache.getCached(this, "device_id"), mFile, "none", Cache.getCached(mContext, "position"), new MsdkAppGetAttributes.SuccessCallback() {

			@Override
			public void onSuccess(JSONObject response) throws JSONException {

				faceDataCallback(String.valueOf(response));

			}
		}, new MsdkAppGetAttributes.FailCallback() {
			@Override
			public void onFail(int errCode) {

				requestFail(errCode);

			}
		});

	}

	@Override
	public void onPause() {
		mFaceRegistView.onStop();
		mFaceRegistView.stopFaceDetect();
		super.onPause();
	}

	/**
	 * 获取参数失败后调用
	 */
	public void getFaceDataFail() {
		stopCameraPreView();
	}

	/**
	 * 获取人脸参数成功后的回调
	 */
	public void faceDataCallback(String response) {
		// By default this only stops the preview; subclasses override it to consume the response,
		// which arrives as the JSON object's string form.
		stopCameraPreView();
	}

	/**
	 * 开启人脸识别
	 */
	public void faceDetecion() {
		mFaceRegistView.setSurfaceViewVisibility(View.VISIBLE);
		startCameraPreView();
		mIsFaceDete = true;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// onDestroy may have released the view within the 100 ms.
				if (mFaceRegistView != null) {
					mFaceRegistView.startFaceDetect();
				}
			}
		}, 100);
	}

	/**
	 * 取消当前人脸识别
	 */
	public void cancleFacedete(int second) {
		// The delay is in seconds, so second = 5 waits 5000 ms; the failure path runs only if no
		// face was reported in the meantime and the activity is not closing.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mIsFaceDete) {
					if (isFinishing()) {
						return;
					}
					stopCameraPreView();
					getFaceDataFail();
				}

			}

		}, second * 1000);
	}

	/**
	 * 设置人脸检测区域的宽高
	 */
	public void setFrameSize(int width, int height) {
		// The cast requires the container's parent to be a RelativeLayout; sizes are given in dp
		// and converted to pixels.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
		params.width = SuperIDUtils.dipToPixels(this, width);
		params.height = SuperIDUtils.dipToPixels(this, height);
		mContainer.setLayoutParams(params);
	}

	public void startCameraPreView() {
		mFaceRegistView.startPreview();
	}

	public void stopCameraPreView() {
		mFaceRegistView.stopPreview();
	}

	@Override
	protected void onDestroy() {
		if ((mFile != null) && mFile.exists()) {
			mFile.delete();
		}
		if (acc != null) {
			acc.stop();
		}
		mFaceRegistView = null;
		super.onDestroy();
	}

	/**
	 * 获取人脸请求数据
	 */
	public void requestFaceData() {

	}

	/**
	 * 调用使用SuperID登录Activity
	 */
	public void loginWithSuperID() {

	}

	protected void requestFail(int errCode) {

		// An expired app token offers retry or back, code 1016 closes the activity with result
		// 117, and any other code goes to getFaceDataFail.
		switch (errCode) {

		//请求失败提示网络不给力
			case SDKConfig.APPTOKEN_EXPIRED:

				new AlertDialog.Builder(this).setMessage(MResource.getIdByName(getApplication(), "string", "superid_tips_neterror")).setCancelable(false).setPositiveButton(MResource.getIdByName(getApplication(), "string", "superid_action_retry"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Retry fetches a new app token and then repeats only the device-id
						// request, whichever request failed; if fetching the token fails, nothing
						// else happens.
						SuperID.requestApptoken(Aty_FaceFeatures.this, new SuperID.SuccessCallback() {
							@Override
							public void onSuccess(String response) {

								requestAppGetEmotion();

							}
						}, new SuperID.FailCallback() {
							@Override
							public void onFail() {
							}
						});

					}
				}).setNegativeButton(MResource.getIdByName(getApplication(), "string", "superid_action_back"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setResult(SDKConfig.NETWORKFAIL);
						finish();
					}
				}).show();

				break;
			case 1016:

				// 关闭Activity
				setResult(117);
				finish();

				break;

			default:

				getFaceDataFail();

				break;

		}

	}

}
