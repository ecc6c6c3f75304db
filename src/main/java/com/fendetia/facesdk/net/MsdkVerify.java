package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸验证接口: compares one face image with the signed-in user's face. On status 200 the data
 * object (with its "verify" flag) goes to onSuccess; any other answer goes whole to onFail, and a
 * request that gets no answer to onFail with error_code 1000.
 */
public class MsdkVerify {

	public MsdkVerify(Context context, File face, String appToken, String accessToken,
			final SuccessCallback successCallback, final FailCallback failCallback) {
		new HttpRequest(context, Request.HttpMethod.POST, "https://apis.service.example/v1/user/verify", "face", face,
				new HttpRequest.SuccessCallback() {
					@Override
					public void onSuccess(String response) {
						try {
							JSONObject responseJson = new JSONObject(response);
							if (responseJson.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
								if (successCallback != null) {
									successCallback.onSuccess(responseJson.optJSONObject("data"));
								}
							} else if (failCallback != null) {
								failCallback.onFail(responseJson);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (failCallback != null) {
								failCallback.onFail(new JSONObject());
							}
						}
					}
				}, new HttpRequest.FailCallback() {
					@Override
					public void onFail() {
						if (failCallback != null) {
							JSONObject error = new JSONObject();
							try {
								error.put("error_code", 1000);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							failCallback.onFail(error);
						}
					}
				}, "app_token", appToken, "access_token", accessToken);
	}

	public interface SuccessCallback {
		void onSuccess(JSONObject jsonObject);
	}

	public interface FailCallback {
		void onFail(JSONObject errorJson);
	}
}
