/*
 * Verifies the user's face against the server and reports the outcome through the view's result
 * code. verify sends the view's file with the UserInfo app token and the cached access token. A
 * true "verify" field shows success and sets VERIFY_SUCCESS 800 ms later. A false one counts a
 * failure and either restarts face detection or, once failures exceed the view's verify count,
 * sets VERIFY_FAIL. Error codes branch into several paths: a token-refreshing retry for an expired
 * app token, re-detection prompts for missing faces, a lock guide for frozen accounts, a confirm
 * dialog for accounts under audit, 117 for 1016, and a plain retry for everything else.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.app.Activity;
import android.view.View;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectMvpView;
import com.fendetia.facesdk.net.MsdkVerify;

import org.json.JSONObject;

public class FaceDetectVerifyInteractor extends BaseFaceDetectInteractor{

	/**
	 * Counts both false verifications and missing-face errors. Nothing in this class resets it, so
	 * it keeps growing across repeated verify calls.
	 */
	int mFailCount;
	public FaceDetectVerifyInteractor(FaceDetectMvpView view,
			Activity activity,ExperientialAnalytics eAnalytics) {
		super(view, activity,eAnalytics);
	}
	
	public void verify() {
		mView.showLoading("");
		// The app token comes from the UserInfo singleton, not the cache. For that reason the
		// token-refresh retry copies the cached token into UserInfo before calling verify again.
		new MsdkVerify(mActivity, mView.getFile(), UserInfo.getInstance().mAppToken, Cache.getCached(mActivity, "access_token"), new MsdkVerify.SuccessCallback() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				// Once the activity is finishing, a successful reply is dropped without setting
				// any result.
				if (!mActivity.isFinishing()) {
					if (jsonObject.optBoolean("verify")) {
						mEAnalytics.addEvent("190");
						mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_verifysuccess")), mView.getLoadingView().mResAlertSuccessImg);
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								 mView.setResultCode(SDKConfig.VERIFY_SUCCESS);
							}
						}, 800);
					} else {
						// The count is raised before the delayed check. If getmVerifyCount returns
						// 2, failures 1 and 2 go back to detection, and the third (3 > 2) sets
						// VERIFY_FAIL. Missing-face errors raise the count too, but only this
						// branch checks it.
						mFailCount++;
						mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_verifyfail")), mView.getLoadingView().mResAlertFailImg);
						mView.hideLoading(true);
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (mFailCount>mView.getmVerifyCount()) {
									mView.setResultCode(SDKConfig.VERIFY_FAIL);
								}else{
									mView.getViewContain().setVisibility(View.GONE);
									mView.viewFaceDetection();
								}								
							}
						}, 800);
					}

				}
			}
		}, new MsdkVerify.FailCallback() {

			@Override
			public void onFail(JSONObject errorJson) {
				// optInt gives 0 when "error_code" is absent, and 0 lands in the default branch.
				int errorCode = errorJson.optInt("error_code");
				switch (errorCode) 
				{
				case SDKConfig.APPTOKEN_EXPIRED:
					mEAnalytics.addEvent("406");
					mView.hideLoading(false);
					if (mActivity.isFinishing()) {
						return;
					}
					showMessageDialog(new CallBack() {
						@Override
						public void onOK() {
							mView.showLoading("");
							// Kept so the token-failure handler can show this same callback again,
							// which makes each retry request a new token.
							final CallBack retry = this;
							// Retry requests a new app token and copies the cached one into
							// UserInfo before verifying again. If the token request fails, the
							// same dialog is shown again, so a retry asks for the token again.
							SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {
								@Override
								public void onSuccess(String appToken) 
								{
									UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
									 verify();
								}
							}, new SuperID.FailCallback() {
								@Override
								public void onFail()
								{
									mView.hideLoading(false);
									if (mActivity.isFinishing()) {
										return;
									}
									showMessageDialog(retry);
								}
							});
						}
						
						// Left empty because the base dialog has already set NETWORKFAIL before
						// calling it.
						@Override
						public void onCancel() {
							
						}
					});

					break;
				// Handled the same way as MISSING_ACTIVEFACE: the user confirms, the login widget
				// is re-enabled, and detection restarts.
				case SDKConfig.MISSING_USERFACE:
					mFailCount++;
					mView.hideLoading(false);
					AlertDialogUtil.showSigleButtonDialog(
							mActivity,
							MResource.getStringId(mActivity,
									"superid_tips_missingface"),
							MResource.getStringId(mActivity,
									"superid_tips_bundlemissingfaceoperate"),
							new AlertDialogUtil.OnClickOKListener() {
								@Override
								public void onClickOK() {
									mEAnalytics.addEvent("306");
									mView.getViewContain().setVisibility(View.GONE);
									mView.getLoginView().wigetEnable();
									mView.viewFaceDetection();
								}
							});
					break;
				case 1016:
					mEAnalytics.addEvent("409");
					// Sets 117 without hiding the loading view first.
					mView.setResultCode(117);
					break;
			    // 冻结状态
				case SDKConfig.ONFREEZEACCOUNT:
					mEAnalytics.addEvent("402");
					mView.hideLoading(false);
					// Shows the lock guide for the cached phone and sets no result code, so the
					// flow continues from the guide.
					mView.showGuideLock(Cache.getCached(mActivity, "phone"));
					break;
				// 未审核用户
				case SDKConfig.ONTHAWACCOUNT:
					mEAnalytics.addEvent("403");
					// Loading is not hidden here. ONTHAW_ACCOUNT is set only after the user
					// confirms.
					AlertDialogUtil.showSigleButtonDialog(
							mActivity,
							MResource.getStringId(mActivity,
									"superid_tips_auditing"),
							MResource.getStringId(mActivity,
									"superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
								@Override
								public void onClickOK() {
									mEAnalytics.addEvent("305");
									mView.setResultCode(SDKConfig.ONTHAW_ACCOUNT);
								}
							});
					break;
				case SDKConfig.MISSING_ACTIVEFACE:
					mFailCount++;
					mView.hideLoading(false);
					AlertDialogUtil.showSigleButtonDialog(
							mActivity,
							MResource.getStringId(mActivity,
									"superid_tips_missingface"),
							MResource.getStringId(mActivity,
									"superid_tips_bundlemissingfaceoperate"),
							new AlertDialogUtil.OnClickOKListener() {
								@Override
								public void onClickOK() {
									mEAnalytics.addEvent("306");
									mView.getViewContain().setVisibility(View.GONE);
									mView.getLoginView().wigetEnable();
									mView.viewFaceDetection();
								}
							});
					break;
				default:
					mEAnalytics.addEvent("410");
					// No dialog is shown once finishing. Retry reruns verify with the current
					// token and does not refresh it, while Back records an event on top of the
					// base class's NETWORKFAIL.
					if (!mActivity.isFinishing()) {
						mView.hideLoading(false);
						showMessageDialog(new CallBack() {
							
							@Override
							public void onOK() 
							{
								mEAnalytics.addEvent("303");
								mView.showLoading("");
								verify();
							}
							
							@Override
							public void onCancel() 
							{
								mEAnalytics.addEvent("304");
							}
						});
					}
					break;
				}
			}
		});
	}

}
