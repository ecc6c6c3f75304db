/*
 * Looks up a pseudo-ID user for an app_uid with a GET request and reports one of three outcomes.
 * On RESULT_STATUS_SUCCESS, the access_token and open_id from data are written to Cache before
 * SuccessCallback gets 1, so later code that reads the cache sees them. USER_NOTEXIST is not
 * treated as an error: it reaches SuccessCallback as 2 and leaves the cache untouched. Other
 * server errors, transport failures and unparsable bodies become an int code on FailCallback, most
 * of them SDKConfig.OTHER_ERROR.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 伪ID用户API
 * <p>
 * 发起一次伪ID用户请求
 * 成功时缓存用户的access_token和open_id
 */
public class MsdkFakeIDUser {

    public MsdkFakeIDUser(final Context context, String appToken, String appUid, final SuccessCallback successCallback, final FailCallback failCallback) {
        // This is a GET with no file part, and app_token and app_uid are its only parameters.
        new HttpRequest(context, Request.HttpMethod.GET, "https://api.faceauth.example/v1/user/fake_id", null, null,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(String jsonString) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(jsonString);
                            // optInt gives 0 for a missing status, which then takes the error
                            // branch.
                            int status = jsonObject.optInt("status");
                            if (status == SDKConfig.RESULT_STATUS_SUCCESS) {
                                JSONObject dataInfo = jsonObject.optJSONObject("data");
                                // optString returns an empty string for a missing field, so a
                                // reply without access_token still hands Cache an empty value
                                // under that key.
                                Cache.saveCached(context, "access_token", dataInfo.optString("access_token"),
                                        "open_id", dataInfo.optString("open_id"));

                                // The cache write happens first, so a success callback that reads
                                // Cache sees the new values.
                                if (successCallback!=null)
                                    successCallback.onSuccess(1);

                            } else {
                                int errorCode = jsonObject.optInt("error_code");
                                switch (errorCode) {
                                    // A missing user counts as an answered request: it arrives as
                                    // success with 2, so callers branch on the int instead of
                                    // handling an error.
                                    case SDKConfig.USER_NOTEXIST:
                                        if (successCallback != null)
                                            successCallback.onSuccess(2);
                                        break;
                                    // Server code 1016 is reported as 117.
                                    case 1016:
                                        if (failCallback != null)
                                            failCallback.onFail(117);
                                        break;
                                    case SDKConfig.APPTOKEN_EXPIRED:
                                        if (failCallback != null)
                                            failCallback.onFail(SDKConfig.APPTOKEN_EXPIRED);
                                        break;
                                    case SDKConfig.INVALID_PARAMETER:
                                        String msgAccess = jsonObject.optString("message");
                                        if (failCallback != null) {
                                            // Only this exact message is mapped to 115. Any other
                                            // 1002 message falls back to 1000.
                                            if (msgAccess.equals("invalid \"app_token\"")) {
                                                failCallback.onFail(SDKConfig.APPTOKENERROR);
                                            } else {
                                                failCallback.onFail(SDKConfig.OTHER_ERROR);
                                            }
                                        }
                                        break;
                                    // Unlisted codes, including a missing error_code read as 0,
                                    // fall back to OTHER_ERROR.
                                    default:
                                        if (failCallback != null)
                                            failCallback.onFail(SDKConfig.OTHER_ERROR);
                                        break;
                                }

                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is reported as 1000.
                            e.printStackTrace();
                            if (failCallback != null)
                                failCallback.onFail(SDKConfig.OTHER_ERROR);
                        }

                    }
                }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                // A transport failure carries no server code, so it is reported as OTHER_ERROR
                // too.
                if (failCallback != null)
                    failCallback.onFail(SDKConfig.OTHER_ERROR);
            }
        },
                "app_token", appToken,
                "app_uid", appUid);
    }

    /**
     * 成功回调函数
     */
    public interface SuccessCallback {
        /**
         * @param status
         *         1 请求成功，已缓存access_token和open_id
         *         2 服务器返回error_code 1003
         */
        void onSuccess(int status);
    }

    /**
     * 失败回调函数
     */
    public interface FailCallback {
        /**
         * http请求或者本地异常
         *
         * @param errorCode
         *         错误码
         */
        void onFail(int errorCode);
    }
}
