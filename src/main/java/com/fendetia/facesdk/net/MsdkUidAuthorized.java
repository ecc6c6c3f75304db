/*
 * Asks by GET whether an app_uid is authorized under an app_token, and reduces the answer to one
 * int. On a success status, an authorized user has the returned access token and its expiry
 * written to the shared Cache and gets 1, and an unauthorized user gets 2. Failure statuses are
 * mapped by error_code: an unknown user also reaches successCallback with 2, and the rest become
 * failCallback codes. A non-JSON body and a transport failure give OTHER_ERROR.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkUidAuthorized
{
    /**
     * Receives 1 when the user is authorized, and 2 when the user is not authorized or the server
     * reports USER_NOTEXIST.
     */
    public interface SuccessCallback { void onSuccess(int type); }
    /**
     * Receives SDKConfig codes, or 117 when the server returns error 1016.
     */
    public interface FailCallback { void onFail(int error); }

    public MsdkUidAuthorized (final Context context,
                              String app_token,String  app_uid,
                              final SuccessCallback successCallback,
                              final FailCallback failCallback ){
        String url = "https://apis.vendor.example/v1/app/uid_authorized";

        new HttpRequest(context, Request.HttpMethod.GET, url, null, null,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(result);
                            int status = json.optInt("status");
                            if (status == SDKConfig.RESULT_STATUS_SUCCESS) {
                                // A success reply is expected to carry a data object.
                                // optJSONObject returns null when the key is absent.
                                JSONObject dataJson = json.optJSONObject("data");
                                boolean authorized = dataJson.optBoolean("authorized");
                                // 1: authorized, 2: not authorized
                                if (authorized){
                                    // The update and behavior requests read these two keys and
                                    // refuse to send once the cached expiry is earlier than the
                                    // current time in seconds.
                                    Cache.saveCached(context, "access_token",
                                            dataJson.optString("access_token"));
                                    // The expiry comes from the top-level reply, not from data.
                                    // optInt stores 0 if it is missing.
                                    Cache.saveIntCached(context, "access_token_expired",
                                            json.optInt("access_token_expired"));
                                    if (successCallback != null) {
                                        successCallback.onSuccess(1);
                                    }
                                }else {
                                    if (successCallback != null) {
                                        successCallback.onSuccess(2);
                                    }
                                }
                            } else {
                                int error_code = json.optInt("error_code");
                                switch (error_code) {
                                    // An unknown user reaches successCallback with 2, the same as
                                    // not authorized, rather than failCallback.
                                    case SDKConfig.USER_NOTEXIST:
                                        if (successCallback != null) {
                                            successCallback.onSuccess(2);
                                        }
                                        break;
                                    case SDKConfig.INVALID_PARAMETER:
                                        if (failCallback != null) {
                                            // Error 1002 with any other message gives 1000.
                                            if (json.optString("message").equals("invalid \"app_token\"")) {
                                                failCallback.onFail(SDKConfig.APPTOKENERROR);
                                            } else {
                                                failCallback.onFail(SDKConfig.OTHER_ERROR);
                                            }
                                        }
                                        break;
                                    case SDKConfig.APPTOKEN_EXPIRED:
                                        if (failCallback != null) {
                                            failCallback.onFail(SDKConfig.APPTOKEN_EXPIRED);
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
                            // Only the parse throws JSONException in this try, so this branch
                            // means the body was not JSON.
                            if (failCallback != null) {
                                failCallback.onFail(SDKConfig.OTHER_ERROR);
                            }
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
                "app_uid", app_uid);
    }
}
