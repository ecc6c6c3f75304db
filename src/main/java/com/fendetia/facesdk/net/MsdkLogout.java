/*
 * Ends the user's session on the server and removes the cached access_token. The cached expiry is
 * checked first: if it has passed, FailCallback gets ACCESSTOKEN_EXPIRED and nothing is sent. A
 * success reply deletes access_token from Cache and then calls SuccessCallback with the status.
 * Error codes are mapped to ints. The codes showing that the access token is no longer usable also
 * clear access_token and access_token_expired from Cache.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退出登录API（删除access_token）
 * <p>
 * 发起一次退出登录请求
 */
public class MsdkLogout {

    /**
     * The request, if any, starts from the constructor, and callers get the result only through
     * the two callbacks.
     */
    public MsdkLogout(final Context context,
                      String appToken, String accessToken
            , final SuccessCallback successCallback, final FailCallback failCallback) {


        // A missing cached expiry reads as 0, which is in the past, so logging out without a
        // cached expiry fails locally with ACCESSTOKEN_EXPIRED.
        int tokenExpired = Cache.getIntCached(context, "access_token_expired", 0);
        // The time is in seconds to match the stored expiry. A cached 599 against a current 600
        // fails locally, while a cached 600 still sends the request.
        long emtiDate = System.currentTimeMillis() / 1000;
        if (tokenExpired < emtiDate) {
            // token过期
            if (failCallback != null) {
                failCallback.onFail(SDKConfig.ACCESSTOKEN_EXPIRED);
            }
        } else {


            // There is no file part; app_token and access_token are the only parameters.
            new HttpRequest(context, Request.HttpMethod.POST, "https://api.faceauth.example/v1/user/sdk_logout", null, null
                    , new HttpRequest.SuccessCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.optInt("status");
                        // A missing status reads as 0 and takes the error branch unless
                        // RESULT_STATUS_SUCCESS is 0.
                        if (status == SDKConfig.RESULT_STATUS_SUCCESS) {
                            // 删除本地缓存的access_token
                            // Only access_token is removed; access_token_expired stays cached.
                            Cache.deleCached(context, "access_token");
                            // The deletion happens before the callback runs, so a callback that
                            // reads access_token sees the state after the deletion.
                            if (successCallback != null) {
                                successCallback.onSuccess(status);
                            }

                        } else {

                            int errorCode = jsonObject.optInt("error_code");
                            switch (errorCode) {

                                case SDKConfig.APPTOKEN_EXPIRED:
                                    if (failCallback != null) {
                                        failCallback.onFail(SDKConfig.APPTOKEN_EXPIRED);
                                    }

                                    Cache.deleCached(context, "access_token"
                                            , "access_token_expired");

                                    if (failCallback != null) {
                                        failCallback.onFail(SDKConfig.ACCESSTOKEN_EXPIRED);
                                    }

                                    break;

                                // 1016 is forwarded unchanged and leaves the cache alone.
                                case 1016:
                                    if (failCallback != null) {
                                        failCallback.onFail(1016);
                                    }

                                    break;

                                // A server-side expiry clears both keys and reports the same code
                                // as the local check above.
                                case SDKConfig.ACCESSTOKEN_EXPIRED:
                                    Cache.deleCached(context, "access_token"
                                            , "access_token_expired");

                                    if (failCallback != null) {
                                        failCallback.onFail(SDKConfig.ACCESSTOKEN_EXPIRED);
                                    }

                                    break;

                                // The success path removes only access_token, but an invalid
                                // access_token here removes its expiry too.
                                case SDKConfig.INVALID_PARAMETER:

                                    String messageAccess = jsonObject.optString("message");
                                    if (failCallback != null) {

                                        // An invalid access_token clears the local token state and
                                        // maps to 116. An invalid app_token maps to 115 and leaves
                                        // the cache as is. Other 1002 messages give 1000.
                                        if (messageAccess.equals("invalid \"access_token\"")) {
                                            Cache.deleCached(context, "access_token"
                                                    , "access_token_expired");
                                            failCallback.onFail(SDKConfig.ACCESSTOKENERROR);

                                        } else if (messageAccess.equals("invalid \"app_token\"")) {
                                            failCallback.onFail(SDKConfig.APPTOKENERROR);
                                        } else {
                                            failCallback.onFail(SDKConfig.OTHER_ERROR);
                                        }
                                    }
                                    break;

                                // Unlisted codes, including a missing error_code read as 0, give
                                // OTHER_ERROR and keep the cache as it is.
                                default:
                                    if (failCallback != null)
                                        failCallback.onFail(SDKConfig.OTHER_ERROR);
                                    break;
                            }
                        }

                    } catch (JSONException e) {
                        // A body that is not JSON is reported as 1000.
                        e.printStackTrace();
                        if (failCallback != null) {
                            failCallback.onFail(SDKConfig.OTHER_ERROR);
                        }
                    }
                }

            }, new HttpRequest.FailCallback() {
                @Override
                public void onFail() {
                    // A transport failure leaves the cache untouched, so the token stays cached.
                    if (failCallback != null)
                        failCallback.onFail(SDKConfig.OTHER_ERROR);
                }
            }, "app_token", appToken, "access_token", accessToken);

        }
    }

    /**
     * 成功回调函数
     */
    public interface SuccessCallback {
        /**
         * @param status
         *         退出登录成功返回参数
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
