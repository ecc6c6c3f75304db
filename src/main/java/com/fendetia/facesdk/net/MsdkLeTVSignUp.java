/*
 * Signs a user up with an sso_token and the files in fileMap. On success it stores the returned
 * session in Cache before handing the data object to SuccessCallback. Three flags are sent:
 * need_details and need_temp from the app's switches, and need_hack_detect fixed to false. An
 * error reply reaches FailCallback as the whole JSON object, a transport failure as an object with
 * error_code 1000, and an unparsable body as an empty object.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sso_token注册api
 */
public class MsdkLeTVSignUp {

    /**
     * @param context
     * @param fileMap
     * @param apptoken
     * @param sso_token
     * @param position
     * @param successCallback
     * @param failCallback
     */
    public MsdkLeTVSignUp(final Context context, Map<String, File> fileMap, String apptoken, String sso_token
            , final String position, final SuccessCallback successCallback, final FailCallback failCallback) {
        // The switch is read once when the request is built, so later changes to it do not affect
        // this request.
        final boolean needDetails = SuperIDUtils.appActionRight(context,"needDetails");
        final boolean needTemp = SuperIDUtils.appActionRight(context, "needTemp");
        // MsdkLogin and MsdkFastSignup read need_hack_detect from the switch, but here it is fixed
        // to false, so the request always sends "false".
        final boolean needHackDetect = false;

        // Posts every file in fileMap together with sso_token. On status 200 the returned session
        // data is cached and then handed over.
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.faceauth.example/v1/user/sdk_letv_signup", fileMap, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.optInt("status");
                    if (status == SDKConfig.RESULT_STATUS_SUCCESS) {

                        //存储登录返回token信息
                        JSONObject dataJson = jsonObject.optJSONObject("data");
                        // Runs before onSuccess, so the callback already sees the values from
                        // this sign-up, whether or not a success callback is given. Unlike
                        // login, phone here comes from the response.
                        Cache.saveCached(context, "access_token", dataJson.optString("access_token"),
                                "uid", dataJson.optString("app_uid"),
                                "open_id", dataJson.optString("open_id"),
                                "phone", dataJson.optString("phone"),
                                "resource_id", dataJson.optString("resource_id"),
                                "info", dataJson.optString("info"),
                                "face", dataJson.optString("face")
                        );
                        // The expiry comes from data.expired, whereas MsdkGetAttributes refreshes
                        // it from a top-level access_token_expired. Both write the key that the
                        // expiry checks in MsdkGetAttributes and MsdkLogout read.
                        Cache.saveIntCached(context, "access_token_expired", dataJson.optInt("expired"));
                        // MsdkLogin passes the whole reply, but here only the data object is
                        // handed over.
                        if (successCallback != null) {
                            successCallback.onSuccess(dataJson);
                        }

                    } else {

                        // Any status other than RESULT_STATUS_SUCCESS, including a missing one
                        // read as 0, sends the full reply.
                        if (failCallback != null)
                            failCallback.onFail(jsonObject);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // An empty object has no error_code, so callers that read it with optInt see 0
                    // rather than 1000.
                    if (failCallback != null)
                        failCallback.onFail(new JSONObject());
                }

            }

        }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                try {
                    // The transport failure is given error_code 1000, so callers can read it the
                    // same way as a server error.
                    JSONObject jsonObject = new JSONObject("{error_code: 1000}");
                    if (failCallback != null)
                        failCallback.onFail(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "app_token", apptoken,
                "sso_token", sso_token,
                "position", position,

                "is_business",SuperID.getInstance().getIsbusiness(),
                "need_hack_detect",needHackDetect+"",
                "need_details",needDetails+"",
                "need_temp",needTemp+""
        );
    }

    /**
     * 成功回调函数
     */
    public interface SuccessCallback {
        /**
         * @param jsonObject
         *         返回注册成功json数据
         */
        void onSuccess(JSONObject jsonObject) throws JSONException;

    }

    /**
     * 失败回调函数
     */
    public interface FailCallback {
        /**
         * http请求或者本地异常
         *
         * @param jsonObject
         *         失败返回的json数据
         */
        void onFail(JSONObject jsonObject);
    }
}
