/*
 * Checks an app token by posting it with a fixed SDK version string and device info. It returns
 * the reply's data object on success and calls an argument-less onFail otherwise.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkCheckAppToken {
	public MsdkCheckAppToken(final Context context, String app_token,
			String device_info, final SuccessCallback successCallback,
			final FailCallback failCallback) {
		// A null or empty device_info is dropped from the multipart body by HttpRequest.
		new HttpRequest(context,
				Request.HttpMethod.POST, "https://apis.service.example/v1/check/app_token", null,
				null, new HttpRequest.SuccessCallback() {
					@Override
					public void onSuccess(String response) {
						try {
							JSONObject responseJson = new JSONObject(response);
							if (responseJson.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
								if (successCallback != null) {
									successCallback.onSuccess(responseJson.optJSONObject("data"));
								}
							} else {
								if(failCallback!=null){
									failCallback.onFail();
									// The server message is printed to standard error only when a
									// failCallback was given, and only after onFail has returned.
									System.err.println(responseJson.optString("message"));
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (failCallback != null) {
								failCallback.onFail();
							}
						}
					}
				}, new HttpRequest.FailCallback() {

					@Override
					public void onFail() {
						// Transport and parse failures produce the same onFail as a rejection from
						// the server.
						if (failCallback != null) {
							failCallback.onFail();
						}

					}
				}, "app_token", app_token, "sdk_version",
				"20170310", "device_info",
				device_info);
	}

	public interface SuccessCallback {
		public void onSuccess(JSONObject response);
	}

	public interface FailCallback {
		public void onFail();
	}
}
