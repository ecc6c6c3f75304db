/*
 * Drives a secure-email screen over two requests, both sent with the cached app token.
 * checkSecureEmail asks the server for the email state of an account and switches the view between
 * its "already set" and "not set" layouts. sendSecureEmail asks for a verification mail and tells
 * the view which address it went to. On failure, both hide loading. They finish with result 117
 * for token-related codes; otherwise they offer a retry dialog that reissues the same call with
 * the same arguments. Back on that dialog returns NETWORKFAIL.
 */
package com.fendetia.facesdk.presenter;

import android.app.Activity;
import android.view.View;

import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.mvpview.SecureEmailView;
import com.fendetia.facesdk.net.MsdkCheckSecureEmail;
import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;

import org.json.JSONObject;

public class SecureEMailPresenter {
	Activity mActivity;
	SecureEmailView mView;
	
	public SecureEMailPresenter(Activity activity,SecureEmailView view)
	{
		mActivity=activity;
		mView=view;
	}
	
	/**
	 * The secure section is made visible only after a successful reply. optBoolean yields false
	 * for absent fields, so a reply with neither flag shows the not-set view without pre-filling
	 * an address.
	 */
	public void checkSecureEmail(final String headphone)
	{
		new MsdkCheckSecureEmail(mActivity, Cache.getCached(mActivity, "app_token"),headphone, new MsdkCheckSecureEmail.SuccessCallback()
		{
			
			@Override
			public void onSuccess(JSONObject result)
			{
				mView.hideLoading(false);
				mView.setLlSercureVisibility(View.VISIBLE);
				if(result.optBoolean("isVerified"))
				{//已经绑定用户
					mView.showHasSetView(result.optString("email"));
				}
				else
				{//没有绑定
					// An address that is set but not verified is pre-filled, and the not-set view
					// is still shown so it can be sent again.
					if(result.optBoolean("isSet"))
					{//设置过安全邮箱 但是没有激活
						mView.setSecureEMailText(result.optString("email"));
					}
					mView.showNotSetView();
				}
			}
		}, new MsdkCheckSecureEmail.FailCallback()
		{
			
			@Override
			public void onFail(int errorCode)
			{
				mView.hideLoading(false);
				// An expired request token (1011) or SDK version (1016, which the check hands on
				// as 117) finishes with 117, as sendSecureEmail does; any other code is shown as a
				// network error with a retry.
				if (errorCode == 1011 || errorCode == 117)
				{
					mActivity.setResult(117);
					mActivity.finish();
				}
				else if (!mActivity.isFinishing())
				{
					AlertDialogUtil.showMessageDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_neterror"), MResource.getStringId(mActivity, "superid_action_retry"), MResource.getStringId(mActivity, "superid_action_back"), new AlertDialogUtil.OnClickOKListener()
					{
						@Override
						public void onClickOK()
						{
							// Loading is shown again because the failure path hid it. Retries can
							// repeat with no limit.
							mView.showLoading("");
							checkSecureEmail(headphone);
						}
					}, new AlertDialogUtil.OnClickCancelListener()
					{
						@Override
						public void onClickCancel()
						{
							mActivity.setResult(SDKConfig.NETWORKFAIL);
							mActivity.finish();
						}
					});
				}
			}
		});
	}
	
	/**
	 * Success hands the address to the view but does not call hideLoading, unlike the failure
	 * path.
	 */
	public void sendSecureEmail(final String email,final String account)
	{
		new MsdkSendSecureEmailVerify(mActivity, Cache.getCached(mActivity, "app_token"),account,email, new MsdkSendSecureEmailVerify.SuccessCallback()
		{
			
			@Override
			public void onSuccess(JSONObject result)
			{
				mView.sendSecureEmailSuccess(email);
			}
		}, new MsdkSendSecureEmailVerify.FailCallback()
		{
			@Override
			public void onFail(int errorCode)
			{
				mView.hideLoading(false);
				switch(errorCode)
				{
					// Both codes fall through to the same 117 result.
					case SDKConfig.REQUESTTOKEN_EXPIRED:
					case 1016:
						mActivity.setResult(117);
						mActivity.finish();
						break;
					default:
						if (!mActivity.isFinishing())
						{
		                    AlertDialogUtil.showMessageDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_neterror"), MResource.getStringId(mActivity, "superid_action_retry"), MResource.getStringId(mActivity, "superid_action_back"), new AlertDialogUtil.OnClickOKListener()
							{
								@Override
								public void onClickOK()
								{
									mView.showLoading("");
									// The retry reuses the email and account captured from the
									// first call.
									sendSecureEmail(email, account);
								}
							}, new AlertDialogUtil.OnClickCancelListener() 
							{
								@Override
								public void onClickCancel() 
								{
									mActivity.setResult(SDKConfig.NETWORKFAIL);
									mActivity.finish();
								}
							});
						}
				}
			}
		});
	}
}
