/*
 * Crops a face avatar out of the captured face.bin photo, saves it, uploads it for face attributes
 * and hands the JSON reply back to the calling activity. getCommonEmotion is the entry point. It
 * picks the landscape or portrait crop from isLand, then calls fetchAttributes when a non-empty
 * access token is cached and fetchAppAttributes otherwise. Both requests end by setting an
 * activity result and finishing. The exception is an expired app token, which opens a retry dialog
 * that fetches a new token and reruns getCommonEmotion from the crop step. setIsLand must be
 * called before getCommonEmotion for the landscape crop to be used.
 */
package com.fendetia.facesdk.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.mvpview.NormalFaceDetectView;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;
import com.fendetia.facesdk.net.MsdkGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalFaceDetectPresenter {

	private Activity mActivity;
	private NormalFaceDetectView mView;
	/**
	 * Bound to the looper of the thread that builds the presenter. It only delays finishing after
	 * the frozen-account message.
	 */
	Handler mHandler = new Handler();

	public NormalFaceDetectPresenter(Activity activity, NormalFaceDetectView view) {
		mActivity = activity;
		mView = view;
	}
	
	/**
	 * Defaults to false, so the portrait crop is used unless setIsLand(true) runs first.
	 */
	boolean isLand;

	/**
	 * 没有 accessToken 但是有 appToken 时使用
	 */
	private void fetchAppAttributes() {
		// Sends the cached app token, device id and position with the view's file. No access token
		// is sent on this path.
		new MsdkAppGetAttributes(mActivity, Cache.getCached(mActivity, "app_token"), Cache.getCached(mActivity, "device_id"), mView.getFile(), "none", Cache.getCached(mActivity, "position"), new MsdkAppGetAttributes.SuccessCallback() {
			
			@Override
			public void onSuccess(JSONObject result) throws JSONException {
				mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_getsuccess")), mView.getLoadingView().mResAlertSuccessImg);
				Intent data = new Intent();
				// The reply travels as its string form, so the receiver has to parse it back into
				// JSON.
				data.putExtra("facedata",String.valueOf(result));
				mActivity.setResult(SDKConfig.GETEMOTIONRESULT,data);
				mActivity.finish();
			}
		}, new MsdkAppGetAttributes.FailCallback() {

			@Override
			public void onFail(int errorCode) {
				switch (errorCode) 
				{
					case SDKConfig.APPTOKEN_EXPIRED:
						showNetErrorDialog();
						break;

					// Code 1016 is turned into result 117. Any other unlisted code is passed
					// through unchanged, so an error 1005 finishes the activity with result 1005.
					case 1016:
						mActivity.setResult(117);
						mActivity.finish();
						break;
	
					default:
						mActivity.setResult(errorCode);
						mActivity.finish();
						break;
				}
			}
		});
	}
	
	/**
	 * Shows nothing once the activity is finishing. Back ends the activity with NETWORKFAIL.
	 */
	private void showNetErrorDialog() {
		if (!mActivity.isFinishing()) {
            AlertDialogUtil.showMessageDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_neterror"), MResource.getStringId(mActivity, "superid_action_retry"), MResource.getStringId(mActivity, "superid_action_back"), new AlertDialogUtil.OnClickOKListener() {

                @Override
                public void onClickOK() {
                    // Retry first requests a new app token, then reruns the whole clip-and-fetch
                    // flow through getCommonEmotion. If the token request fails, this dialog is
                    // offered again.
                    SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {

                        @Override
                        public void onSuccess(String appToken) {
                            // The token is put on the view because fetchAttributes reads
                            // mView.getAppToken(), while fetchAppAttributes reads the cached
                            // "app_token" instead.
                            mView.setAppToken(appToken);
                            
                            getCommonEmotion();
                        }
                    }, new SuperID.FailCallback() {

                        @Override
                        public void onFail() {
                            showNetErrorDialog();
                        }
                    });
                }
            }, new AlertDialogUtil.OnClickCancelListener() {

                @Override
                public void onClickCancel() {
                	mActivity.setResult(SDKConfig.NETWORKFAIL);
					mActivity.finish();
                }
            });
        }
	}

	/**
	 * 有 accessToken 时使用
	 */
	private void fetchAttributes() {
		// Uses the view's app token plus the cached access token, and passes null where the
		// app-token path passes the cached position.
		new MsdkGetAttributes(mActivity, mView.getAppToken(), Cache.getCached(mActivity, "access_token"), mView.getFile(), "none", null, new MsdkGetAttributes.SuccessCallback() {

			@Override
			public void onSuccess(JSONObject jsonObject) throws JSONException {
				mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_getsuccess")), mView.getLoadingView().mResAlertSuccessImg);
				Intent data = new Intent();
				data.putExtra("facedata", String.valueOf(jsonObject));
				mActivity.setResult(SDKConfig.GETEMOTIONRESULT, data);
				mActivity.finish();
			}
		}, new MsdkGetAttributes.FailCallback() {

			@Override
			public void onFail(int errorCode) {
				switch (errorCode) 
				{
				case SDKConfig.APPTOKEN_EXPIRED:
					showNetErrorDialog();
					break;
				case 1016:
					mActivity.setResult(117);
					mActivity.finish();
					break;
				// The frozen-account message stays on screen for 500 ms before the activity
				// finishes with ONFREEZE_ACCOUNT.
				case SDKConfig.ONFREEZEACCOUNT:
					 mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_accounthasbeenfrozen")), mView.getLoadingView().mResAlertFailImg);
					 mHandler.postDelayed(new Runnable() 
					 {
						@Override
						public void run()
						{
							mActivity.setResult(SDKConfig.ONFREEZE_ACCOUNT);
							mActivity.finish();
						}
					}, 500);
					break;
				// No result is set until the user confirms the dialog. If the activity is already
				// finishing, this case sets nothing.
				case SDKConfig.ONTHAWACCOUNT:
					if (!mActivity.isFinishing())
					{
						AlertDialogUtil.showSigleButtonDialog(mActivity,
								MResource.getStringId(mActivity, "superid_tips_auditing"),
								MResource.getStringId(mActivity, "superid_action_sure"),
						
								new AlertDialogUtil.OnClickOKListener()
								
								{
									@Override
									public void onClickOK()
									{
										mActivity.setResult(SDKConfig.ONTHAW_ACCOUNT);
										mActivity.finish();
									}
								});
                    }
					break;
				default:
					mActivity.setResult(errorCode);
					mActivity.finish();
					break;
				}
			}
		});

	}

	public void getCommonEmotion() {
		if (isLand) // 横屏
		{
			// Each branch decodes the same temp photo and saves the crop under "faceavatar". The
			// source bitmap is recycled only after the cropped copy has been saved, so it must not
			// be used after that point.
			Bitmap photo = SuperIDUtils.getBitmapByPath(mActivity, SDKConfig.TEMP_PATH + "/face.bin");
			SuperIDUtils.saveBitmap(SuperIDUtils.clipLandFaceAvatar(mActivity, photo), "faceavatar", 80);
			photo.recycle();
		} else // 竖屏
		{
			Bitmap photo = SuperIDUtils.getBitmapByPath(mActivity, SDKConfig.TEMP_PATH + "/face.bin");
			SuperIDUtils.saveBitmap(SuperIDUtils.clipFaceAvatar(mActivity, photo), "faceavatar", 80);
			photo.recycle();
		}

		// This choice decides which token the upload authenticates with, and so which set of
		// failure codes can come back.
		if (!Cache.getCached(mActivity, "access_token").equals(""))
			fetchAttributes();
		else
			fetchAppAttributes();
	}

	public void setIsLand(boolean isLand)
	{
		this.isLand = isLand;
	}
}
