/*
 * Posts a tagged behavior record and its data to the behavior endpoint and reduces the reply to
 * one integer: 200 on success, or an error code chosen from error_code and message. On success the
 * access-token expiry from the reply is cached. On access-token errors the cached access token and
 * its expiry are removed.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkAppAddBehavior {
	public MsdkAppAddBehavior(final Context context, String app_token, String access_token, String tag, String data, final SuccessCallback successCallback, final FailCallback failCallback) {
        // The access_token argument is sent under the field name device_id.
        HttpRequest httpRequest = new HttpRequest(context, Request.HttpMethod.POST, "https://apis.service.example/v1/app/behavior", null, null, new HttpRequest.SuccessCallback() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject responseJson = new JSONObject(response);
					if (responseJson.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
						// optInt gives 0 when the field is absent, so a success reply without
						// access_token_expired stores 0.
						Cache.saveIntCached(context, "access_token_expired",
								responseJson.optInt("access_token_expired"));
						if (successCallback != null) {
							successCallback.onSuccess(200);
						}
					} else {
						// INVALID_PARAMETER is split further by message text, 1016 is reported as
						// 117, APPTOKEN_EXPIRED and ACCESSTOKEN_EXPIRED pass through, and any
						// other code becomes OTHER_ERROR.
						switch (responseJson.optInt("error_code")) {
						case SDKConfig.INVALID_PARAMETER:
							// The cache is cleared only inside the failCallback null checks, so a
							// caller that passes no failCallback keeps the cached token here and
							// in the ACCESSTOKEN_EXPIRED case.
							if (failCallback != null) {
								// A 1002 whose message matches neither string gives 1000.
								if (responseJson.optString("message").equals("invalid \"access_token\"")){
									Cache.deleCached(context, "access_token", "access_token_expired");
									failCallback.onFail(SDKConfig.ACCESSTOKENERROR);
								}else if(responseJson.optString("message").equals("invalid \"app_token\"")){
									failCallback.onFail(SDKConfig.APPTOKENERROR);	
								}else{
									failCallback.onFail(SDKConfig.OTHER_ERROR);
								}
							}
							break;
						case 1016:
							if (failCallback != null) {
								failCallback.onFail(117);
							}
							break;
						case SDKConfig.APPTOKEN_EXPIRED:
							if (failCallback != null) {
								failCallback.onFail(SDKConfig.APPTOKEN_EXPIRED);
							}
							break;
						case SDKConfig.ACCESSTOKEN_EXPIRED:
							if (failCallback != null) {
								Cache.deleCached(context, "access_token", "access_token_expired");
								failCallback.onFail(SDKConfig.ACCESSTOKEN_EXPIRED);
							}
							break;
						default:
							if (failCallback != null) {
								failCallback.onFail(SDKConfig.OTHER_ERROR);
							}
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Parse failures and transport failures both report OTHER_ERROR.
					if (failCallback != null) {
						failCallback.onFail(SDKConfig.OTHER_ERROR);
					}
				}
			}
		}, new HttpRequest.FailCallback() {

			@Override
			public void onFail() {
				if (failCallback != null) {
					failCallback.onFail(SDKConfig.OTHER_ERROR);
				}
			}
		}, "app_token", app_token, "device_id", access_token, "tag", tag,
				"data", data);

	}

	public interface SuccessCallback {
		public void onSuccess(int response);
	}

	public interface FailCallback {
		public void onFail(int errorstate);
	}
}
