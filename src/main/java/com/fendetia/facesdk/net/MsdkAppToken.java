/*
 * Requests an app token by posting the app id and secret, device type, package name, signing key,
 * device name and info, and a fixed SDK version string. A success reply yields its data object.
 * Any other outcome calls onFail with no code, after logging a hint when the server names the
 * package or signing key as invalid.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取App Token接口
 */
public class MsdkAppToken {

	/**
	 * 构造函数
	 * @param context 上下文对象
	 * @param appid 应用ID
	 * @param appSecret 应用密钥
	 * @param deviceType 设备类型
	 * @param androidPackage 应用包名
	 * @param androidKey 应用MD5签名
	 * @param deviceName 设备名称
	 * @param deviceInfo 设备信息
	 * @param successCallback 请求成功后执行的回调函数
	 * @param failCallback 请求失败后执行的回调函数
	 */
	public MsdkAppToken(Context context, String appid, String appSecret,
			String deviceType, String androidPackage, String androidKey,String deviceName,String deviceInfo,
			final SuccessCallback successCallback,
			final FailCallback failCallback) {

		// The trailing "channel" pair has an empty value, so HttpRequest's POST path leaves it out
		// of the body.
		new HttpRequest(context,
				Request.HttpMethod.POST,
				"https://apis.service.example/v1/token/sdk_get_app_token", null,
				null, new HttpRequest.SuccessCallback() {

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject responseJson = new JSONObject(response);
							if (responseJson.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS) {
								if (successCallback != null) {
									successCallback.onSuccess(responseJson
											.optJSONObject("data"));
								}
							} else {
								// The two message checks only log a hint; both cases reach the
								// same onFail below.
								if (responseJson.optString("message").equals(
										"invalid \"android_key\"")) {
									 DebugMode.error("请检查应用MD5签名是否有误");
								}
								if (responseJson.optString("message").equals(
										"invalid \"android_package\"")) {
									 DebugMode.error("请检查应用包名是否跟在示例开发者后台填写的一致");
								}
								if (failCallback != null) {
									failCallback.onFail();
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
						// Transport failures and parse failures give the same argument-less onFail
						// as server errors, so the caller cannot tell them apart.
						if (failCallback != null) {
							failCallback.onFail();
						}
					}
				}, "app_id", appid, "app_secret", appSecret,
				"device_type", deviceType, "android_package",
				androidPackage, "android_key", androidKey,"sdk_version","20170310","device_name",deviceName,"device_info",deviceInfo,"channel","");
	}

	public interface SuccessCallback {
		public void onSuccess(JSONObject response);
	}

	public interface FailCallback {
		public void onFail();
	}
}
