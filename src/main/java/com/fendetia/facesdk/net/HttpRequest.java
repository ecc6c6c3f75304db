/*
 * Builds and queues a network request from a method, a URL, optional files and a flat list of
 * name/value strings, then reports the reply through two callbacks. POST requests become multipart
 * bodies with string parts and file parts; GET requests append the pairs to the URL as a query
 * string. In both cases the listener passes the status code and body to handleResponse. It records
 * a few fields from the JSON reply into Cache before handing the raw text to successCallback, or
 * calls failCallback when the status code is -1.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;
import com.fendetia.facesdk.net.framework.core.RequestQueue;
import com.fendetia.facesdk.net.framework.core.SimpleNet;
import com.fendetia.facesdk.net.framework.entity.MultipartEntity;
import com.fendetia.facesdk.net.framework.requests.MultipartRequest;
import com.fendetia.facesdk.net.framework.requests.StringRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络访问类
 * 
 */
public class HttpRequest {
	/**
	 * Each HttpRequest object creates its own queue, so requests from separate instances do not
	 * share one queue.
	 */
	RequestQueue requestQueue = SimpleNet.newRequestQueue();

	/**
	 * 
	 * 
	 * @param method
	 *            Request访问方式，有get与post
	 * @param urlPath
	 *            要访问的url
	 * @param fileKey
	 *            图片的键值，没有图片则传 null
	 * @param file
	 *            图片的文件
	 * @param successCallback
	 *            从网络获取数据成功后执行的回调函数
	 * @param failCallback
	 *            从网络获取数据失败后执行的回调函数
	 * @param params
	 *            url参数，要按照逻辑依次传入参数名和参数值
	 */
	public HttpRequest(final Context context, Request.HttpMethod method,
			String urlPath, String fileKey, File file,
			final SuccessCallback successCallback,
			final FailCallback failCallback, final String... params) {
		// fileMap stays null when no file is given, which the second constructor reads as no file
		// parts; the delegating call builds a second HttpRequest, and that object sends the
		// request.
		Map<String, File> fileMap = null;
		if (file != null) {
			fileMap = new HashMap<String, File>();
			fileMap.put(fileKey, file);
		}
		new HttpRequest(context, method, urlPath, fileMap, successCallback,
				failCallback, params);
	}

	/**
	 * 
	 * 
	 * @param method
	 *            Request访问方式，有get与post
	 * @param urlPath
	 *            要访问的url
	 * @param fileMap
	 *            文件键值与文件，没有文件则传 null
	 * @param successCallback
	 *            从网络获取数据成功后执行的回调函数
	 * @param failCallback
	 *            从网络获取数据失败后执行的回调函数
	 * @param params
	 *            url参数，要按照逻辑依次传入参数名和参数值
	 */
	public HttpRequest(final Context context, Request.HttpMethod method,
			String urlPath, Map<String, File> fileMap,
			final SuccessCallback successCallback,
			final FailCallback failCallback, final String... params) {
		if (method == Request.HttpMethod.POST) {// 若请求方式是POST
			MultipartRequest multipartRequest = new MultipartRequest(urlPath,
					new Request.RequestListener() {

						@Override
						public void onComplete(int stCode, Object response,
								String errMsg) {
							onResponse(stCode, (String) response, errMsg);

						}

						public void onResponse(int stCode, String response,
								String errMsg) {
							handleResponse(context, stCode, response,
									successCallback, failCallback);
						}
					});
			multipartRequest.addHeader("header-name", "value");
			MultipartEntity multiPartEntity = multipartRequest
					.getMultiPartEntity();
			// params must hold an even count laid out as name, value, name, value; an odd count
			// makes params[i + 1] run past the end. Pairs whose value is null or empty are
			// dropped, so "a","1","b","" sends only a=1.
			for (int i = 0; i < params.length; i += 2) {// 遍历参数
				if (params[i + 1] != null && !params[i + 1].equals(""))
					multiPartEntity.addStringPart(params[i], params[i + 1]);
			}
			if (fileMap != null && fileMap.size() > 0) {
				multiPartEntity.addFilePart(fileMap);
			}
			requestQueue.addRequest(multipartRequest);

		} else if (method == Request.HttpMethod.GET) {// 若请求方式是GET
			StringBuffer requestBuffer = new StringBuffer();
			// GET drops only null values; empty values still appear and the trailing "&" is kept,
			// so "a","1","b","" gives url?a=1&b=&. Values are appended as given, without URL
			// encoding.
			for (int i = 0; i < params.length; i += 2) {// 遍历参数
				if (params[i + 1] != null) {
					requestBuffer.append(params[i]).append("=")
							.append(params[i + 1]).append("&");
				}
			}

			StringRequest stringRequest = new StringRequest(method, urlPath
					+ "?" + requestBuffer.toString(),
					new Request.RequestListener() {

						@Override
						public void onComplete(int stCode, Object response,
								String errMsg) {
							onResponse(stCode, (String) response, errMsg);

						}

						public void onResponse(int stCode, String response,
								String errMsg) {
							handleResponse(context, stCode, response,
									successCallback, failCallback);
						}
					});
			requestQueue.addRequest(stringRequest);
		}

	}

	/**
	 * Any status code other than -1 takes the success path even when the JSON carries a nonzero
	 * error_code; the endpoint wrappers judge success from the status and error_code fields
	 * themselves.
	 */
	private void handleResponse(final Context context, final int stCode,
			String response, final SuccessCallback successCallback,
			final FailCallback failCallback) {
		if (stCode != -1) {
			if (successCallback != null) {
				DebugMode.info("SuperID Response:" + response);

				try {
					JSONObject responseJson = new JSONObject(response);
					String appAction = responseJson.optString("app_action");
					int expired = responseJson.optInt("app_token_expired");
					// optString and optInt return "" and 0 for absent keys, so app_action and the
					// expiry are cached only when the reply carries them.
					if (!appAction.equals("")) {
						Cache.saveCached(context, "app_action", appAction);
					}
					if (expired != 0) {
						Cache.saveIntCached(context, "expired", expired);
					}
					if (responseJson.optInt("error_code") != 0)
						DebugMode.error("netErrorCode:"
								+ responseJson.optInt("error_code")
								+ " message:"
								+ responseJson.optString("message"));
					// This error code also removes the cached access_token and phone entries.
					if (responseJson.optInt("error_code") == SDKConfig.ONTHAWACCOUNT) {
						Cache.deleCached(context, "access_token", "phone");
					}
				} catch (JSONException e) {
					// If the body is not JSON, the constructor throws before any of the caching
					// above runs, and the caller receives this fixed error text with error_code
					// 1000 instead of the raw body.
					response = "{error_code: 1000,message:\"502 Bad Gateway\"}";
				}
				successCallback.onSuccess(response);
			}
		} else {
			if (failCallback != null) {
				failCallback.onFail();

			}
		}
	}

	public interface SuccessCallback {
		public void onSuccess(String response);
	}

	public interface FailCallback {
		public void onFail();
	}
}
