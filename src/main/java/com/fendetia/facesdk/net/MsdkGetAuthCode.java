/*
 * Asks the server to send an SMS verification code to phone and reports the outcome as ints. On
 * RESULT_STATUS_SUCCESS, SuccessCallback receives the status value itself. Otherwise
 * CODE_OVERLIMIT, APPTOKEN_EXPIRED and 1016 are forwarded unchanged, while any other error_code, a
 * transport failure or an unparsable body becomes SDKConfig.OTHER_ERROR. No cache is read or
 * written.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码API
 * <p>
 * 请求向指定手机号码发送短信验证码。
 */
public class MsdkGetAuthCode {

    /**
     * The request is sent from the constructor. The anonymous callbacks capture successCallback
     * and failCallback, which is why those two parameters are final.
     */
    public MsdkGetAuthCode(final Context context, final String appToken, final String phone,
                           final SuccessCallback successCallback, final FailCallback failCallback) {
        // There is no file part; only app_token and phone are sent.
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.faceauth.example/v1/user/request_auth_code", null, null,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(String jsonStrinng) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(jsonStrinng);
                            int status = jsonObject.optInt("status");
                            if (status == SDKConfig.RESULT_STATUS_SUCCESS) {

                                // status is read again rather than reused from the local, but it
                                // is the same value that just matched RESULT_STATUS_SUCCESS.
                                if (successCallback != null)
                                    successCallback.onSuccess(jsonObject.optInt("status"));

                            } else {
                                int errorCode = jsonObject.optInt("error_code");
                                switch (errorCode) {
                                    // CODE_OVERLIMIT is forwarded as is, so the caller can handle
                                    // it apart from the generic OTHER_ERROR.
                                    case SDKConfig.CODE_OVERLIMIT:
                                        if (failCallback != null)
                                            failCallback.onFail(SDKConfig.CODE_OVERLIMIT);
                                        break;

                                    case SDKConfig.APPTOKEN_EXPIRED:
                                        if (failCallback != null)
                                            failCallback.onFail(SDKConfig.APPTOKEN_EXPIRED);
                                        break;

                                    // 1016 is passed through here, whereas MsdkCheckSecureEmail
                                    // and MsdkFakeIDUser map it to 117.
                                    case 1016:
                                        if (failCallback != null)
                                            failCallback.onFail(1016);
                                        break;

                                    // A missing error_code reads as 0 and ends here.
                                    default:
                                        if (failCallback != null)
                                            failCallback.onFail(SDKConfig.OTHER_ERROR);
                                        break;
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not JSON gives the same OTHER_ERROR as a transport
                            // failure.
                            if (failCallback != null)
                                failCallback.onFail(SDKConfig.OTHER_ERROR);
                        }
                    }
                }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                if (failCallback != null)
                    failCallback.onFail(SDKConfig.OTHER_ERROR);
            }
        }, "app_token", appToken, "phone", phone);
    }


    /**
     * 成功回调函数
     */
    public interface SuccessCallback {
        /**
         * @param status
         *         API处理状态
         */
        void onSuccess(int status);
    }

    /**
     * 失败回调函数
     */
    public interface FailCallback {
        /**
         * @param errorCode
         *         错误码
         */
        void onFail(int errorCode);
    }
}
