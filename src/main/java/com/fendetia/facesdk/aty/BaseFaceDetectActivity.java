/*
 * Base activity for face capture that sizes a camera preview to a 4:3 frame, runs face detection
 * on it, and lets a double tap switch a dimmed night mode on or off. initFaceDetect must run
 * before the first onResume, because it creates the permission checker, views and callbacks that
 * the lifecycle methods use. faceDetection starts a repeating tip timer and, after 100 ms, starts
 * detection. The face callback stops the timer, hides the preview and hands control to
 * mFaceCallback in the subclass. Two flags split night mode: isNightModeOn says the overlay is
 * shown, while mIsOnNightMode records the request so it can be reapplied after a pause.
 */
package com.fendetia.facesdk.aty;

import android.Manifest;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.PermissionChecker;
import com.fendetia.facesdk.common.SAnimation;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.ScreenModeUtils;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.view.FaceDetectView;
import com.fendetia.facesdk.view.LoadingView;
import com.selvito.androidapi.face.Accelerometer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 人脸识别/人脸注册的父类
 */
public abstract class BaseFaceDetectActivity extends BaseActivity {
	/** 相机遮罩 */
	protected View mViewContain;
	/** 夜间模式的灰色遮罩 */
	private View nightModeView;
	/** root */
	protected RelativeLayout mRlroot;
	/** 相机预览区域 */
	protected FaceDetectView mFaceRegistView;
	protected LoadingView mLoadingView;
	/** 没有脸提示 */
	private TextView noFaceTips;
	/** 头部标题 */
	protected TextView mTvBarTitle;
	/** 加速计 */
	public Accelerometer acc;

	/**
	 * Set by the face callback to face.bin under SDKConfig.TEMP_PATH; onDestroy deletes it only if
	 * it exists and isDeleteFile returns true.
	 */
	protected File mFile;
	/** 是否是横屏 */
	boolean isLandscape;
	/** 是否是夜间模式 */
	private boolean isNightModeOn = false;
	/** 找脸提示定时器 */
	Timer timer;
	TimerTask timerTask;
	PermissionChecker permissionChecker;
	/**
	 * touchCount counts taps in onTouchEvent and count counts clicks on the root view; each resets
	 * when a tap comes more than 300 ms after the first one.
	 */
	private int touchCount, count;
	private long touchFirstTime;
	private long clickFirstTime;
	private long touchSecondTime;
	private long clickSecondTime;
	private ScreenModeUtils screenModeUtils;
	/** 是否可以启动夜间模式 */
	protected boolean mCanStartNightMode = true;
	/** 夜间模式是否开启 */
	protected boolean mIsOnNightMode = false;
	private ImageView scanBg;
	/**
	 * Delayed runnables posted here are removed in onDestroy, so none of them run after the view
	 * has been released.
	 */
	protected ActivityHandler mHandler = new ActivityHandler(this);
	/**
	 * True once the delayed detection start has run; resumeDetection restarts detection only when
	 * it is set, and a found face clears it.
	 */
	private boolean mIsFaceDete = false;

	/**
	 * 是否上报统计事件
	 */
	protected boolean mAddData = false;

	/**
	 * 初始化人脸注册组件
	 */
	protected void initFaceDetect() {
		// Started here and stopped in onDestroy.
		acc = new Accelerometer(mContext);
		acc.start();
		permissionChecker = new PermissionChecker(this);
		// 获取屏幕模式工具
		screenModeUtils = new ScreenModeUtils(mContext);
		mRlroot = (RelativeLayout) findViewById("rlroot");
		nightModeView = findViewById("nightmodeview");
		mFaceRegistView = (FaceDetectView) findViewById("mFaceRegistView");
		noFaceTips = (TextView) findViewById("t_nofacetips");
		
		scanBg = (ImageView) findViewById("scanfacebg");
		// 相机遮罩
		mViewContain = findViewById("camerashade");
		mTvBarTitle = (TextView) findViewById("bar_title");
		mLoadingView = (LoadingView) findViewById("wiget_loading");
		// 设置cameraView显示的尺寸
		ViewGroup.LayoutParams layoutParams = mFaceRegistView.getLayoutParams();
		// Portrait: height is the first value of getScreenSizeArray and width is scaled to
		// 480/640, e.g. 1080 gives 1080*480/640 = 810, with integer division truncating.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏，屏幕宽度适应（宽度应该是手机屏幕 的宽度*3/4，摄像头获取的的图片大小应该是640*480）
			layoutParams.height = SuperIDUtils.getScreenSizeArray(mContext)[0];
			layoutParams.width = layoutParams.height * 480 / 640;
			isLandscape = false;
			mFaceRegistView.setLand(false);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 横屏，高度适应
			layoutParams.width = SuperIDUtils.getScreenSizeArray(this)[1];
			layoutParams.height = layoutParams.width * 480 / 640;
			isLandscape = true;
			mFaceRegistView.setLand(true);
		}
		faceCallback();
		cameraError();
		setupRootClick();
		// The root view starts out not clickable, so its double-click listener does nothing until
		// something makes the view clickable again.
		mRlroot.setClickable(false);
	}

	/**
	 * 相机获取照片出错的回调
	 */
	private void cameraError() {
		mFaceRegistView.cameraError(new FaceDetectView.ICameraError() {
			@Override
			public void cameraError() {
				if (isFinishing()) {
					return;
				}
				// After 500 ms, a camera that is still null leads to the permission dialog;
				// otherwise detection is started again.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mFaceRegistView.isCameraNull()) {
							if (!isFinishing()){
								permissionChecker.showDialog();
							}
						}else {
							faceDetection();
						}
					}
				},500);
			}
		});
	}

	/**
	 * 拍摄到人脸的回调
	 */
	private void faceCallback() {
		mFaceRegistView.setFaceCallback(new FaceDetectView.IFaceCallback() {
			@Override
			public void faceCallback() {
				if (mAddData) {
					mEAnalytics.addEvent("102");
				}
				// Double taps can no longer toggle night mode once a face is found, and night mode
				// is turned off without restarting the tip timer.
				mCanStartNightMode = false;
				if (isNightModeOn) {
					offNightMode(false);
				}
				// 停止定时器
				stopTipTimer();
				// 隐藏相机区域
				mFaceRegistView.setSurfaceViewVisibility(View.INVISIBLE);
				// Cleared so that resumeDetection does not restart detection after a face has been
				// captured.
				mIsFaceDete = false;
				// 成功的回调
				mFaceCallback();
				// 获取人脸算法 的数据
				mFile = new File(SDKConfig.TEMP_PATH + "/face.bin");
			}

		});
	}

	/**
	 * Decides whether onDestroy deletes mFile.
	 */
	protected abstract boolean isDeleteFile();
	// 子类实现
	protected void mFaceCallback() {

	}

	private void setupRootClick() {
		mRlroot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks at t=0 and t=250 ms give count 2 within 300 ms and trigger night mode;
				// more clicks inside the window push count past 2 and do nothing until the reset.
				if (clickFirstTime != 0 && System.currentTimeMillis() - clickFirstTime > 300) {
					count = 0;
				}
				count++;
				if (count == 1) {
					clickFirstTime = System.currentTimeMillis();
				} else if (count == 2) {
					clickSecondTime = System.currentTimeMillis();
					if (clickSecondTime - clickFirstTime < 300) {
						// Root clicks are disabled first. After 800 ms night mode is marked as
						// requested and detection restarts; faceDetection then sees mIsOnNightMode
						// and shows the overlay.
						mRlroot.setClickable(false);
						hidePopView();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								mIsOnNightMode = true;
								mFaceRegistView.setNightMode(true);
								mViewContain.setVisibility(View.GONE);
								faceDetection();
							}
						}, 800);
					}
				}
			}
		});
	}

	/**
	 * 子类覆写
	 */
	protected void hidePopView(){
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	/**
	 * Restarts the camera and brings back detection and night mode only if they were active
	 * before; any exception is printed and swallowed.
	 */
	private void resumeDetection() {
		try {
			mFaceRegistView.onResume();
			if (mIsFaceDete) {
				mFaceRegistView.startFaceDetect();
			}
			if (mIsOnNightMode){
				onNightMode();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Without camera permission nothing restarts here; onRequestPermissionsResult resumes once
		// the checker reports a grant.
		if (permissionChecker.checkPermission(Manifest.permission.CAMERA)){
			resumeDetection();
		}
	}

	@Override
	protected void onDestroy() {
		if (mFile != null && mFile.exists() && isDeleteFile()){
			mFile.delete();
		}
		// Pending delayed runnables are removed before the view is released.
		mHandler.removeCallbacksAndMessages(null);
		if (acc != null) {
			acc.stop();
		}
		// The view is nulled before stopTipTimer, which only touches the tip views; the delayed
		// start in faceDetection checks for this null.
		mFaceRegistView = null;
		stopTipTimer();
		super.onDestroy();
	}

	protected void faceDetection(){
		// 找脸动画
		if (mAddData){
			mEAnalytics.addEvent("101");
		}
		// When night mode is requested, the overlay replaces the tip timer, because onNightMode
		// stops it.
		if (mIsOnNightMode) {
			onNightMode();
			mIsOnNightMode = true;
		} else {
			startTipTimer();
		}
		mCanStartNightMode = true;
		mFaceRegistView.setSurfaceViewVisibility(View.VISIBLE);
		// 延迟开始人脸检测
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) {
					return;
				}
				mIsFaceDete = true;
				if (mFaceRegistView != null) {
					mFaceRegistView.startFaceDetect();
				}
			}
		}, 100);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (permissionChecker.onRequestPermissionsResult(requestCode,permissions,grantResults)){
			resumeDetection();
		}
	}

	/**
	 * 开启找脸定时器，12秒没找到提示用户
	 */
	private void startTipTimer() {
		// Any earlier timer and task are cancelled, so only one tip timer runs at a time.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// 通过runOnUiThread()方法回到主线程刷新界面 
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isFinishing()) {
							return;
						}
						if (mAddData){
							mEAnalytics.addEvent("103");
						}
						noFaceTips.setVisibility(View.VISIBLE);//t_nofacetips
						noFaceTips.setAnimation(SAnimation.alphaShow());
						scanBg.setVisibility(View.VISIBLE);
						scanBg.setAnimation(
								SAnimation.animAlpha(scanBg, mFaceRegistView,noFaceTips)
						);
					}

				});
			}
		};
		// The first tip appears after 12000 ms and then again every 13200 ms until stopTipTimer or
		// onNightMode.
		timer.schedule(timerTask, 12000L, 13200L);
	}

	private void stopTipTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		// Only the animations are cleared; views already made visible stay visible.
		noFaceTips.clearAnimation();
		scanBg.clearAnimation();
	}

	@Override
	public void onPause() {
		DebugMode.debug(">>>>>>>onPause>>>>>>>>>");
		mFaceRegistView.onStop();
		mFaceRegistView.stopFaceDetect();
		// The overlay and screen mode are undone here, but mIsOnNightMode stays set, so
		// resumeDetection reapplies night mode.
		if (isNightModeOn) {
			offNightMode(true);
		}
		super.onPause();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (mCanStartNightMode) {
				if (touchFirstTime != 0 && System.currentTimeMillis() - touchFirstTime > 300) {
					touchCount = 0;
				}
				touchCount++;
				if (touchCount == 1) {
					touchFirstTime = System.currentTimeMillis();
				} else if (touchCount == 2) {
					touchSecondTime = System.currentTimeMillis();
					if (touchSecondTime - touchFirstTime < 300) {
						if (!isNightModeOn) {
							// 夜间模式开启
							onNightMode();
							mIsOnNightMode = true;
						} else {
							// 夜间模式关闭
							offNightMode(true);
							mIsOnNightMode = false;
						}
						// Receives the state after the toggle.
						mFaceRegistView.setNightMode(isNightModeOn);
					}
				}
			}
		}
		return true;
	}

	/**
	 * 开启夜间模式
	 */
	protected void onNightMode() {
		if (mAddData){
			mEAnalytics.addEvent("104");
		}
		// 夜间模式
		screenModeUtils.setOnNightMode();
		isNightModeOn = true;
		nightModeView.setVisibility(View.VISIBLE);
		nightModeView.setAnimation(SAnimation.alphaShow());
		// The tip timer is stopped while the night overlay is shown.
		stopTipTimer();
	}

	/**
	 * 关闭夜间模式
	 * 
	 * @param isreStartTime 是否重新开启找脸定时器
	 */
	protected void offNightMode(boolean isreStartTime) {
		if (mAddData){
			mEAnalytics.addEvent("105");
		}
		isNightModeOn = false;
		nightModeView.setAnimation(SAnimation.alphaHide());
		nightModeView.setVisibility(View.GONE);
		// 系统亮度
		screenModeUtils.setOffNightMode();
		// Restarts the no-face tip timer only when asked; the face callback passes false.
		if (isreStartTime) {
			startTipTimer();
		}
	}


	/**
	 * Holds the activity through a weak reference; handleMessage forwards only while it is not
	 * finishing, but posted Runnables go straight to their run method and skip this check.
	 */
	static class ActivityHandler extends Handler {
		private WeakReference<BaseFaceDetectActivity> activityRef;

		public ActivityHandler(BaseFaceDetectActivity activity) {
			this.activityRef = new WeakReference<BaseFaceDetectActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if (!activityRef.get().isFinishing()){
				super.handleMessage(msg);
			}
		}
	}

}
