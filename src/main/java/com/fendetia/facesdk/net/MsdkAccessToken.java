/*
 * Posts the app token, request token, app user id, info text, an is_business flag and an optional
 * avatar file to the access-token endpoint. It then turns the JSON reply into either the data
 * object or one integer error code for the caller.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取Access Token接口
 */
public class MsdkAccessToken {

	/**
	 * 构造函数
	 * @param context 上下文
	 * @param app_token app token
	 * @param request_token 校验token
	 * @param app_uid 应用id
	 * @param info json格式的附加信息
	 * @param avatar 头像文件
	 * @param successCallback 请求成功后执行的回调函数
	 * @param failCallback 请求失败后执行的回调函数
	 */
	public MsdkAccessToken(final Context context, String app_token,
			String request_token, String app_uid,
			String info, File avatar, final SuccessCallback successCallback,
			final FailCallback failCallback) {

		// The avatar is sent as a file part named "avatar" only when it is non-null; null or empty
		// string values are left out of the body by HttpRequest.
		HttpRequest httpRequest = new HttpRequest(context, Request.HttpMethod.POST, "https://apis.service.example/v1/app/access_token" , "avatar", avatar,
				new HttpRequest.SuccessCallback() {
					@Override
					public void onSuccess(String response) {
						try {
							JSONObject responseJson = new JSONObject(response);
							// A status equal to RESULT_STATUS_SUCCESS yields the data object,
							// which is null if data is missing or not an object. Otherwise
							// REQUESTTOKEN_EXPIRED and 1016 are passed on as they are, and every
							// other error_code becomes OTHER_ERROR.
							if (responseJson.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
								if (successCallback != null) {
									successCallback.onSuccess(responseJson
											.optJSONObject("data"));
								}
							} else {
								if (responseJson.optInt("error_code") == SDKConfig.REQUESTTOKEN_EXPIRED) {
									if (failCallback != null) {
										failCallback
												.onFail(SDKConfig.REQUESTTOKEN_EXPIRED);
									}
								} else if (responseJson.optInt("error_code") == 1016) {
									if (failCallback != null) {
										failCallback
												.onFail(1016);
									}
								} else {
									if (failCallback != null) {
										failCallback
												.onFail(SDKConfig.OTHER_ERROR);
									}
								}
							}
						} catch (JSONException e) {
							// The interface lets the caller's onSuccess throw JSONException, and
							// that exception also lands here and is reported as OTHER_ERROR.
							e.printStackTrace();
							if (failCallback != null) {
								failCallback.onFail(SDKConfig.OTHER_ERROR);
							}
						}
					}
				}, new HttpRequest.FailCallback() {

					@Override
					public void onFail() {
						// A transport failure carries no detail and is reported as OTHER_ERROR.
						if (failCallback != null) {
							failCallback.onFail(SDKConfig.OTHER_ERROR);
						}

					}
				}, "app_token", app_token, "request_token",
				request_token, "app_uid", app_uid, "info", info, "is_business", SuperID.getInstance().getIsbusiness());
	}

	public interface SuccessCallback {
		public void onSuccess(JSONObject response) throws JSONException;
	}

	public interface FailCallback {
		public void onFail(int error);
	}
}
