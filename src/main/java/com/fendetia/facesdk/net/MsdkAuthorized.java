/*
 * Asks over GET whether the user identified by phone and token has authorized the app, and reports
 * the answer as a number: 1 for authorized, 2 for not authorized, 3 for user not found. Other
 * errors go to failCallback as 1016, APPTOKEN_EXPIRED or OTHER_ERROR. The phone in the reply is
 * cached, and the cached access token is removed when the user is not authorized.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkAuthorized {
	public MsdkAuthorized(final Context context, String app_token,
			String company_uid, String access_token,
			final SuccessCallback successCallback,
			final FailCallback failCallback) {

		// As a GET, the pairs become the query string. company_uid is sent as phone and
		// access_token as token; a null value is skipped, while an empty one is sent as "name=".
		new HttpRequest(context,
				Request.HttpMethod.GET, "https://apis.service.example/v1/app/user_authorized", null,
				null, new HttpRequest.SuccessCallback() {

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject responseJson = new JSONObject(response);
							if (responseJson.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {

								JSONObject dataJson = responseJson
										.optJSONObject("data");
								// The phone from the reply is cached before the authorized flag is
								// checked, so it is stored for both outcomes.
								Cache.saveCached(context, "phonefromtoken",
										dataJson.optString("phone"));
								if (dataJson.optBoolean("authorized")) {
									if (successCallback != null) {
										successCallback.onSuccess(1);
									}
								} else {
									if (successCallback != null) {
										// The access token is removed only when a successCallback
										// is present.
										Cache.deleCached(context, "access_token");
										successCallback.onSuccess(2);
									}
								}
							} else {
								switch (responseJson.optInt("error_code")) {
								// A missing user is reported through successCallback with 3, not
								// through failCallback.
								case SDKConfig.USER_NOTEXIST:
									if (successCallback != null) {
										successCallback.onSuccess(3);
									}
									break;
								case 1016:
									if (failCallback != null) {
										failCallback
												.onFail(1016);
									}
									break;
								case SDKConfig.APPTOKEN_EXPIRED:
									if (failCallback != null) {
										failCallback.onFail(SDKConfig.APPTOKEN_EXPIRED);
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
				}, "app_token", app_token, "phone", company_uid,"token", access_token);
	}
	public interface SuccessCallback {
		public void onSuccess(int response);
	}

	public interface FailCallback {
		public void onFail(int errorstate);
	}
}
