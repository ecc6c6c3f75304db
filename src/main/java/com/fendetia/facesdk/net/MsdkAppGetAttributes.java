/*
 * Uploads a face image with the app token, device id, format and position to the attributes
 * endpoint. It then caches the resource_id of the returned data object and hands that object to
 * the caller. Errors are reduced to APPTOKEN_EXPIRED, 1016 or OTHER_ERROR.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取属性接口
 */
public class MsdkAppGetAttributes {
	/**
	 * 请求属性API
	 * 
	 * @param app_token
	 *            应用token
	 * @param device_id
	 *            设备ID
	 * @param file
	 *            面部照片文件
	 * @param response_format
	 *            返回格式
	 * @param response_position
	 *            返回位置
	 * @param successCallback
	 *            请求成功后执行的回调函数
	 * @param failCallback
	 *            请求失败后执行的回调函数
	 */
	public MsdkAppGetAttributes(final Context context, String app_token,
			String device_id, File file, String response_format,
			String response_position,
			final SuccessCallback successCallback,
			final FailCallback failCallback) {

		// The file is sent as the part named "face" and is left out when null; empty or null
		// format and position values are omitted from the body.
		HttpRequest httpRequest = new HttpRequest(context,
				Request.HttpMethod.POST,
				"https://apis.service.example/v1/app/get_attributes","face",file,
				new HttpRequest.SuccessCallback() {

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject responseJson = new JSONObject(response);
							// optString returns "" when data is absent, so a success status
							// without data goes to the error branch.
							if (responseJson.optInt("status") == SDKConfig.RESULT_STATUS_SUCCESS
									&& !responseJson.optString("data").equals("")) {
								// resource_id is cached before the callback runs, so it stays
								// stored even if the caller's onSuccess throws; that JSONException
								// reaches the catch below and is reported as OTHER_ERROR.
								Cache.saveCached(context, "resource_id",
										responseJson.optJSONObject("data")
												.optString("resource_id"));
								if (successCallback != null) {
									successCallback.onSuccess(responseJson
											.optJSONObject("data"));
								}else{
									// With no successCallback, a successful reply is still
									// reported to failCallback as OTHER_ERROR.
									if(failCallback!=null){
										failCallback.onFail(SDKConfig.OTHER_ERROR);
									}
								}
							} else {
								if (failCallback != null) {
									if(responseJson.optInt("error_code")==SDKConfig.APPTOKEN_EXPIRED){
										failCallback.onFail(SDKConfig.APPTOKEN_EXPIRED);
									}else if(responseJson.optInt("error_code")==1016){
										failCallback.onFail(1016);
									}else{
										failCallback.onFail(SDKConfig.OTHER_ERROR);
									}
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
				}, "app_token", app_token, "device_id", device_id,
				"format", response_format, "position", response_position);
	}

	public interface SuccessCallback {
		public void onSuccess(JSONObject response) throws JSONException;
	}

	public interface FailCallback {
		public void onFail(int error);
	}
}
