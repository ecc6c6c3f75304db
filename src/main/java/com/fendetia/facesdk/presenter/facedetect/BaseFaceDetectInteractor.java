/*
 * Holds the state shared by face-detect interactors: the view, the activity, an analytics
 * recorder, a Handler tied to the constructing thread, and a landscape flag. showMessageDialog
 * shows the network-error dialog with retry and back buttons. Retry goes straight to the caller's
 * onOK. Back first sets NETWORKFAIL on the view and then calls onCancel, so subclasses only add
 * their own extra steps.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.mvpview.FaceDetectMvpView;

public abstract class BaseFaceDetectInteractor {

	public ExperientialAnalytics mEAnalytics;
	
	protected Handler mHandler;
	
	FaceDetectMvpView mView;
	Activity mActivity;
	boolean isLand;
	
	public BaseFaceDetectInteractor(FaceDetectMvpView view, Activity activity,ExperientialAnalytics eAnalytics) {
		mHandler = new Handler();
		mView = view;
		mActivity = activity;
		mEAnalytics = eAnalytics;
		// Read once at construction, so a later rotation does not change it for this object.
		isLand = mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * The dialog itself does not check isFinishing, so callers check it before calling.
	 */
	protected void showMessageDialog(final CallBack callBack) {
		
		AlertDialogUtil.showMessageDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_neterror"), MResource.getStringId(mActivity, "superid_action_retry"), MResource.getStringId(mActivity, "superid_action_back"), new AlertDialogUtil.OnClickOKListener() {
			
			@Override
			public void onClickOK() {
				callBack.onOK();
			}
		}, new AlertDialogUtil.OnClickCancelListener() 
		{
			@Override
			public void onClickCancel() 
			{
				mView.setResultCode(SDKConfig.NETWORKFAIL);
				callBack.onCancel();
			}
		});
	}// showMessageDialog
	
	
	public interface CallBack{
		public void onOK();
		public void onCancel();
	}

}
