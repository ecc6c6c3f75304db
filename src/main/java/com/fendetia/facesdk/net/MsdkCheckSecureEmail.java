/*
 * Posts app_token and request_token to the secure-email check endpoint and turns the reply into
 * one of two callbacks. The constructor does all the work: it builds an HttpRequest whose success
 * handler parses the body. When status equals SDKConfig.RESULT_STATUS_SUCCESS, the data object
 * goes to SuccessCallback; otherwise the server error_code is mapped to a local int code for
 * FailCallback. Transport failures and bodies that are not JSON both report SDKConfig.OTHER_ERROR.
 * Either callback may be null, and that outcome is then dropped with no other signal.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测用户当前安全邮箱API
 * <p>
 * 发起一次检测用户当前安全邮箱请求
 */
public class MsdkCheckSecureEmail {

    /**
     * The request starts as a side effect of construction, and the class has no fields, so the new
     * object is not needed afterwards. Only the callbacks passed in receive the result.
     */
    public MsdkCheckSecureEmail(final Context context, String appToken, String requestToken, final SuccessCallback successCallback, final FailCallback failCallback) {
        // No file part is sent, since both file arguments are null. The trailing arguments
        // alternate parameter names and values.
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.faceauth.example/v1/user/secure_email/check", null, null,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(String jsonString) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(jsonString);
                            // optInt yields 0 when status is missing or not numeric, so such a
                            // reply takes the error branch unless RESULT_STATUS_SUCCESS itself is
                            // 0.
                            int status = jsonObject.optInt("status");
                            if (status == SDKConfig.RESULT_STATUS_SUCCESS) {
                                // When data is absent, optJSONObject gives null, and that null is
                                // passed to onSuccess.
                                JSONObject dataInfo = jsonObject.optJSONObject("data");

                                if (successCallback!=null)
                                    successCallback.onSuccess(dataInfo);

                            } else {
                                // A missing error_code reads as 0 and, unless a case constant is
                                // 0, lands in the default branch.
                                int errorCode = jsonObject.optInt("error_code");
                                switch (errorCode) {
                                    // Server code 1016 is reported to the caller as 117 rather
                                    // than passed through unchanged.
                                    case 1016:
                                        if (failCallback != null)
                                            failCallback.onFail(117);
                                        break;
                                    case SDKConfig.INVALID_PARAMETER:
                                        String msgAccess = jsonObject.optString("message");
                                        if (failCallback != null) {
                                            // Only this exact message is mapped. A 1002 with any
                                            // other message becomes the generic 1000.
                                            if (msgAccess.equals("invalid \"app_token\"")) {
                                                failCallback.onFail(SDKConfig.APPTOKENERROR);
                                            } else {
                                                failCallback.onFail(SDKConfig.OTHER_ERROR);
                                            }
                                        }
                                        break;
                                    // Both expiry codes are forwarded with the same value the
                                    // server sent.
                                    case SDKConfig.REQUESTTOKEN_EXPIRED:
                                        if (failCallback != null)
                                            failCallback.onFail(SDKConfig.REQUESTTOKEN_EXPIRED);
                                        break;
                                    case SDKConfig.APPTOKEN_EXPIRED:
                                        if (failCallback != null)
                                            failCallback.onFail(SDKConfig.APPTOKEN_EXPIRED);
                                        break;
                                    default:
                                        if (failCallback != null)
                                            failCallback.onFail(SDKConfig.OTHER_ERROR);
                                        break;
                                }
                            }

                        } catch (JSONException e) {
                            // A body that is not JSON is reported as 1000.
                            e.printStackTrace();
                            // Callers cannot tell a malformed body from a transport failure or an
                            // unmapped server code, because all three arrive as OTHER_ERROR.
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
        },
                "app_token", appToken,
                "request_token", requestToken);
    }


    /**
     * 成功回调函数
     */
    public interface SuccessCallback {
        /**
         * @param jsonObject 检测成功返回参数
         */
        void onSuccess(JSONObject jsonObject);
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
