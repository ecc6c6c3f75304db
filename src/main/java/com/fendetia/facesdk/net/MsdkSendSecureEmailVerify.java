/*
 * Asks by POST for a verification message to the given secure email, authenticated by both an
 * app_token and a request_token. On a success status only the data object reaches successCallback.
 * Failure statuses are turned into int codes by error_code: some are passed on unchanged, some are
 * remapped, and the rest become OTHER_ERROR. A non-JSON body and a transport failure also give
 * OTHER_ERROR.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkSendSecureEmailVerify
{
    /**
     * Receives only the data object of a successful reply. It is null if the reply has no data
     * key.
     */
    public interface SuccessCallback { void onSuccess(JSONObject jsonObject); }
    /**
     * Receives an SDKConfig code, or 117 when the server returns error 1016.
     */
    public interface FailCallback { void onFail(int error); }

    public MsdkSendSecureEmailVerify(final Context context,
                                     String app_token,String request_token,
                                     String email,
                                     final SuccessCallback successCallback, final FailCallback failCallback ) {
        String url = "https://apis.vendor.example/v1/user/secure_email/send_verify";


        HttpRequest httpRequest = new HttpRequest(context, Request.HttpMethod.POST, url, null, null,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(result);
                            int status = json.optInt("status");
                            if (status == SDKConfig.RESULT_STATUS_SUCCESS) {
                                JSONObject dataJson = json.optJSONObject("data");
                                if (successCallback != null) {
                                    successCallback.onSuccess(dataJson);
                                }
                            } else {
                                // Expiry of either token keeps its own code. A 1002 is split by
                                // message, and every unlisted code becomes OTHER_ERROR.
                                int error_code = json.optInt("error_code");
                                switch (error_code) {
                                    case SDKConfig.APPTOKEN_EXPIRED:
                                        if (failCallback != null) {
                                            failCallback.onFail(SDKConfig.APPTOKEN_EXPIRED);
                                        }
                                        break;
                                    // Request-token expiry is reported with its own code, separate
                                    // from app-token expiry.
                                    case SDKConfig.REQUESTTOKEN_EXPIRED:
                                        if (failCallback != null) {
                                            failCallback.onFail(SDKConfig.REQUESTTOKEN_EXPIRED);
                                        }
                                        break;
                                    case SDKConfig.INVALID_PARAMETER:
                                        if (failCallback != null) {
                                            // Error 1002 with a message other than an invalid
                                            // app_token is reported as 1000.
                                            if (json.optString("message").equals("invalid \"app_token\"")) {
                                                failCallback.onFail(SDKConfig.APPTOKENERROR);
                                            } else {
                                                failCallback.onFail(SDKConfig.OTHER_ERROR);
                                            }
                                        }
                                        break;
                                    // The server code 1016 is passed on as 117.
                                    case 1016:
                                        if (failCallback != null) {
                                            failCallback.onFail(117);
                                        }
                                        break;
                                    default:
                                        if (failCallback != null) {
                                            failCallback.onFail(SDKConfig.OTHER_ERROR);
                                        }
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parsing is the only step in this try that throws JSONException, so
                            // reaching this line means the body was not JSON.
                            if (failCallback != null)
                                failCallback.onFail(SDKConfig.OTHER_ERROR);
                        }
                    }
                }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                // Transport failure, reported the same way as an unparsable body.
                if (failCallback != null) {
                    failCallback.onFail(SDKConfig.OTHER_ERROR);
                }
            }
        },

                "app_token", app_token,
                "request_token", request_token,
                "email", email);
    }
}
