/*
 * Uploads a face photo with the user's access_token to fetch that user's attributes, after first
 * checking the cached token expiry and failing locally when it has passed. A successful reply
 * refreshes the cached expiry and resource_id before the data object reaches SuccessCallback.
 * Error replies are mapped to int codes. The two that mean the access token is unusable,
 * ACCESSTOKEN_EXPIRED and the invalid access_token message, also delete access_token and
 * access_token_expired from Cache.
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
 * 获取属性API
 * <p>
 * 上传人脸，通过用户access_token获取用户属性。
 * 本地缓存的access_token_expired已过期时直接返回1007。
 */
public class MsdkGetAttributes {

    public MsdkGetAttributes(final Context context, String appToken, String access_token, File face, String format, String position,
                             final SuccessCallback successCallback, final FailCallback failCallback) {

        // A missing cached expiry reads as 0, which is always in the past, so with no cached
        // expiry the caller gets ACCESSTOKEN_EXPIRED and no request is made.
        int tokenExpired = Cache.getIntCached(context, "access_token_expired", 0);
        // Expiry is kept in seconds, so the milliseconds are divided down. A cached 500 against a
        // current 600 fails locally, while a cached 600 against 600 still sends the request.
        long emtiDate = System.currentTimeMillis() / 1000;
        if (tokenExpired < emtiDate) {
            if (failCallback != null)
                failCallback.onFail(SDKConfig.ACCESSTOKEN_EXPIRED);
        } else {
            // The face file is sent under the form field face, with app_token, access_token,
            // format and position as text parameters.
            new HttpRequest(context, Request.HttpMethod.POST, "https://api.faceauth.example/v1/user/get_attributes", "face", face,
                    new HttpRequest.SuccessCallback() {
                        @Override
                        public void onSuccess(String jsonStrinng) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(jsonStrinng);
                                int status = jsonObject.optInt("status");
                                // optString returns an empty string when data is missing, so this
                                // guard sends a success status without data into the error branch
                                // instead of the cache writes below.
                                if (status == SDKConfig.RESULT_STATUS_SUCCESS && !jsonObject.optString("data").equals("")) {


                                    // access_token_expired is read from the top level of the
                                    // reply, not from data. A missing field stores 0, which is
                                    // already in the past at the next expiry check.
                                    Cache.saveIntCached(context, "access_token_expired",
                                            jsonObject.optInt("access_token_expired"));

                                    // resource_id, in contrast, comes from data.
                                    Cache.saveCached(context, "resource_id",
                                            jsonObject.optJSONObject("data").optString("resource_id"));

                                    // Both cache writes happen before this point, even when no
                                    // SuccessCallback is given.
                                    if (successCallback != null) {
                                        successCallback.onSuccess(jsonObject.optJSONObject("data"));
                                    } else if (failCallback != null) {
                                        failCallback.onFail(SDKConfig.OTHER_ERROR);
                                    }
                                } else {
                                    int errorCode = jsonObject.optInt("error_code");

                                    switch (errorCode) {
                                        // MsdkCheckSecureEmail maps 1016 to 117, but here it is
                                        // passed through unchanged.
                                        case 1016:
                                            if (failCallback != null) {
                                                failCallback.onFail(1016);
                                            }
                                            break;
                                        case SDKConfig.INVALID_PARAMETER:
                                            String messageAccess = jsonObject.optString("message");
                                            if (failCallback != null) {
                                                if (messageAccess.equals("invalid \"access_token\"")) {
                                                    // Both the token and its expiry are cleared so that
                                                    // the rejected token is not sent again from the
                                                    // cache.
                                                    Cache.deleCached(context, "access_token"
                                                            , "access_token_expired");
                                                    // An invalid access_token maps to 116 and an invalid
                                                    // app_token to 115. Any other 1002 message gives
                                                    // 1000.
                                                    failCallback.onFail(SDKConfig.ACCESSTOKENERROR);

                                                } else if (messageAccess.equals("invalid \"app_token\"")) {
                                                    failCallback.onFail(SDKConfig.APPTOKENERROR);
                                                } else {
                                                    failCallback.onFail(SDKConfig.OTHER_ERROR);
                                                }
                                            }

                                            break;

                                        // An expired app_token leaves the cached user token in
                                        // place.
                                        case SDKConfig.APPTOKEN_EXPIRED:
                                            if (failCallback != null) {
                                                failCallback.onFail(SDKConfig.APPTOKEN_EXPIRED);
                                            }
                                            break;

                                        // A server-side expiry is handled like the local check:
                                        // the cached token and expiry are removed and the same
                                        // code is reported.
                                        case SDKConfig.ACCESSTOKEN_EXPIRED:
                                            Cache.deleCached(context, "access_token"
                                                    , "access_token_expired");
                                            if (failCallback != null) {
                                                failCallback.onFail(SDKConfig.ACCESSTOKEN_EXPIRED);
                                            }
                                            break;

                                        // ONFREEZEACCOUNT and ONTHAWACCOUNT are forwarded
                                        // unchanged.
                                        case SDKConfig.ONFREEZEACCOUNT:
                                            if (failCallback != null) {
                                                failCallback.onFail(SDKConfig.ONFREEZEACCOUNT);
                                            }
                                            break;
                                        case SDKConfig.ONTHAWACCOUNT:
                                            if (failCallback != null) {
                                                failCallback.onFail(SDKConfig.ONTHAWACCOUNT);
                                            }
                                            break;
                                        // Any other code, including a missing error_code read as
                                        // 0, becomes OTHER_ERROR.
                                        default:
                                            if (failCallback != null)
                                                failCallback.onFail(SDKConfig.OTHER_ERROR);
                                            break;
                                    }

                                }

                            } catch (JSONException e) {
                                // A body that is not JSON ends here and reports 1000.
                                e.printStackTrace();
                                if (failCallback != null)
                                    failCallback.onFail(SDKConfig.OTHER_ERROR);
                            }

                        }
                    }, new HttpRequest.FailCallback() {
                @Override
                public void onFail() {
                    // With no server reply there is no code to map, so OTHER_ERROR is reported.
                    if (failCallback != null)
                        failCallback.onFail(SDKConfig.OTHER_ERROR);
                }
            }, "app_token", appToken, "access_token", access_token, "format", format,
                    "position", position);
        }

    }

    /**
     * 成功回调函数
     */
    public interface SuccessCallback {
        /**
         * @param jsonObject
         *         属性查询请求成功返回参数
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
         * @param errorCode
         *         错误码
         */
        void onFail(int errorCode);
    }
}
