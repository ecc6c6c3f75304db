/*
 * Logs a user in by uploading a face photo with phone, format and position. On
 * RESULT_STATUS_SUCCESS it writes the session from data to Cache, including access_token, its
 * expiry and server_request_token, then passes the whole reply to SuccessCallback.
 * MsdkGetAttributes and MsdkLogout check that cached expiry before they send anything. Other
 * statuses pass the reply to FailCallback. A transport failure gives an object with error_code
 * 1000, and an unparsable body gives an empty object.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录api
 */
public class MsdkLogin {
    /**
     * @param context
     * @param face
     * @param apptoken
     * @param phone
     * @param format
     * @param position
     * @param successCallback
     * @param failCallback
     */
    public MsdkLogin(final Context context, File face, String apptoken, String phone, String format
            , final String position, final SuccessCallback successCallback, final FailCallback failCallback) {
        // The three app switches are read when the call is made and sent as "true" or "false"
        // strings.
        boolean needHackDetect = SuperIDUtils.appActionRight(context,"needHackDetect");
        boolean needBigPhoto = SuperIDUtils.appActionRight(context,"needDetails");
        boolean needTemp = SuperIDUtils.appActionRight(context,"needTemp");

        // The photo goes under the form field face, and the flags and is_business are sent as text
        // parameters.
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.faceauth.example/v1/user/sdk_login", "face", face, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.optInt("status");
                    if (status == SDKConfig.RESULT_STATUS_SUCCESS) {
                        //存储登录返回token信息
                        JSONObject dataJson = jsonObject.optJSONObject("data");
                        // The cached phone is the one the caller passed, not a value from the
                        // reply. server_request_token is cached here but not by MsdkLeTVSignUp.
                        Cache.saveCached(context, "access_token", dataJson.optString("access_token"),
                                "uid", dataJson.optString("app_uid"),
                                "open_id", dataJson.optString("open_id"),
                                "phone", phone,
                                "server_request_token", dataJson.optString("server_request_token"),
                                "resource_id", dataJson.optString("resource_id"),
                                "info", dataJson.optString("info"),
                                "face", dataJson.optString("face")
                        );

                        // expired is read from data. A missing value stores 0, which is already in
                        // the past when MsdkGetAttributes or MsdkLogout next check it.
                        Cache.saveIntCached(context, "access_token_expired", dataJson.optInt("expired"));

                        // The whole reply goes to the caller, not just data, so the caller reads
                        // the fields under data itself.
                        if (successCallback!=null) successCallback.onSuccess(jsonObject);

                    } else {

                        if (failCallback!=null) failCallback.onFail(jsonObject);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // An empty object carries no error_code, unlike the 1000 object sent on a
                    // transport failure.
                    if (failCallback!=null) failCallback.onFail(new JSONObject());
                }

            }

        }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                try {
                    JSONObject jsonObject = new JSONObject("{error_code: 1000}");
                    if (failCallback!=null) failCallback.onFail(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "app_token", apptoken,
                "phone", phone,
                "format", format,
                "position", position,
                "is_business",SuperID.getInstance().getIsbusiness(),

                "need_hack_detect",needHackDetect+"",
                "need_details",needBigPhoto+"",
                "need_temp",needTemp+""

        );
    }

    /**
     * 成功回调函数
     */
    public interface SuccessCallback {
        /**
         * @param jsonObject
         *         返回sdk登录成功json数据
         */

        void onSuccess(JSONObject jsonObject);

    }

    /**
     * 失败回调函数
     */
    public interface FailCallback {
        /**
         * @param jsonObject
         *         返回sdk登录失败json数据
         */
        void onFail(JSONObject jsonObject);
    }
}
