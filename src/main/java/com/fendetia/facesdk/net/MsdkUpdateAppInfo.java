/*
 * Posts the user's info for an app, guarded by a locally cached access-token expiry. Before any
 * network use, the constructor compares the cached access_token_expired (seconds) with the current
 * time; once it has passed, it reports ACCESSTOKEN_EXPIRED and returns without a request. On a
 * success status, the server's new expiry replaces the cached one and the caller gets 200. Failure
 * statuses are mapped by error_code. Errors that point at the access token also delete the cached
 * token and expiry, so the next call fails the local check.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkUpdateAppInfo
{
    /**
     * Receives 200 on success. No other value is passed to it here.
     */
    public interface SuccessCallback { void onSuccess(int code); }
    /**
     * Receives an SDKConfig code, or 117 when the server returns error 1016.
     */
    public interface FailCallback { void onFail(int error); }

    public MsdkUpdateAppInfo(final Context context, final String app_token,
                             String access_token, String info,
                             final SuccessCallback successCallback,
                             final FailCallback failCallback){

        // Both sides are in seconds. With a cached 1700 and a clock of 1,800,000 ms, 1700 < 1800,
        // so the call stops here. When the lookup returns its 0 default, any positive clock stops
        // here as well.
        if(Cache.getIntCached(context,"access_token_expired",0) < (System.currentTimeMillis()/1000)){
            if (failCallback != null) {
                failCallback.onFail(SDKConfig.ACCESSTOKEN_EXPIRED);
            }
            return;
        }

        String url = "https://apis.vendor.example/v1/app/user_info";

        HttpRequest httpRequest = new HttpRequest(context, Request.HttpMethod.POST, url,  null, null,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(result);
                            int status = json.optInt("status");
                            if (status == SDKConfig.RESULT_STATUS_SUCCESS) {
                                // Each success moves the expiry to the server's new value. If the
                                // key is missing, optInt stores 0, and the next call then fails
                                // the local check.
                                Cache.saveIntCached(context,"access_token_expired",
                                        json.optInt("access_token_expired"));
                                if (successCallback != null) {
                                    successCallback.onSuccess(200);
                                }
                            } else {
                                int error_code = json.optInt("error_code");
                                switch (error_code) {
                                    // Deleting both keys makes later calls stop at the local
                                    // check, because the expiry then reads as the 0 default.
                                    case SDKConfig.ACCESSTOKEN_EXPIRED:// 长token过期
                                        if (failCallback != null) {
                                            Cache.deleCached(context,"access_token","access_token_expired");
                                            failCallback.onFail(SDKConfig.ACCESSTOKEN_EXPIRED);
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
                                    case SDKConfig.INVALID_PARAMETER:
                                        if (failCallback != null) {
                                            // 1002 is split by message: an access_token error
                                            // clears the cache and gives 116, an app_token error
                                            // gives 115, and any other message gives 1000.
                                            if(json.optString("message").equals("invalid \"access_token\"")){
                                                Cache.deleCached(context,"access_token","access_token_expired");
                                                failCallback.onFail(SDKConfig.ACCESSTOKENERROR);
                                            }else if(json.optString("message").equals("invalid \"app_token\"")){
                                                failCallback.onFail(SDKConfig.APPTOKENERROR);
                                            }else{
                                                failCallback.onFail(SDKConfig.OTHER_ERROR);
                                            }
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
                            // Only the parse throws JSONException in this try, so this means the
                            // body was not JSON.
                            if (failCallback != null) {
                                failCallback.onFail(SDKConfig.OTHER_ERROR);
                            }
                        }

                    }
                }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                // Transport failure. The cache is left untouched, unlike with the access-token
                // errors.
                if (failCallback != null) {
                    failCallback.onFail(SDKConfig.OTHER_ERROR);
                }
            }
        },
                "app_token", app_token,
                "access_token",access_token,
                "info",info);
    }
}
