/*
 * Sends a one-key signup as a POST that carries the files in fileMap and the user's fields, and
 * turns the reply into a callback. The constructor starts the request itself, so there is nothing
 * else to call. Three per-app rights are read from the context first and sent as flags. A reply
 * whose status equals RESULT_STATUS_SUCCESS goes whole to successCallback, and any other status
 * goes whole to failCallback. A transport failure, or a body that is not JSON, gives failCallback
 * an object holding error_code 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkOneKeySignup
{
    /**
     * May throw JSONException. Such a throw is caught by the reply handler below after json is
     * already set, so it is only printed and neither callback runs.
     */
    public interface SuccessCallback { void onSuccess(JSONObject jsonObject) throws JSONException; }
    public interface FailCallback { void onFail(JSONObject jsonObject); }

    public MsdkOneKeySignup (final Context context, Map<String, File> fileMap,
                             String app_token, String name, String email,
                             String phone, String position, String app_uid, String info,
                             final SuccessCallback successCallback, final FailCallback failCallback )
    {
        // The rights are read once, before the request starts. They are sent below as
        // need_hack_detect, need_details and need_temp, and ""+flag turns each one into the string
        // "true" or "false".
        boolean bNeedHackDetect = SuperIDUtils.appActionRight(context,"needHackDetect");
        boolean bNeedDetails = SuperIDUtils.appActionRight(context,"needDetails");
        boolean bNeedTemp = SuperIDUtils.appActionRight(context,"needTemp");

        String url = "https://apis.vendor.example/v1/user/sdk_onekey_signup";


        new HttpRequest(context, Request.HttpMethod.POST, url, fileMap,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(result);
                            // optInt gives 0 when status is missing or not numeric, so such a
                            // reply is handled exactly as a status of 0.
                            int status = json.optInt("status");
                            if (status == SDKConfig.RESULT_STATUS_SUCCESS) {
                                if (successCallback != null) {
                                    successCallback.onSuccess(json);
                                }
                            } else {
                                if (failCallback != null) {
                                    failCallback.onFail(json);
                                }
                            }
                        } catch (JSONException e) {
                            // Only a body that is not JSON (json still null) is reported, like a
                            // transport failure.
                            e.printStackTrace();
                            if (json == null && failCallback != null) {
                                try {
                                    // org.json accepts the unquoted key, so this builds an object
                                    // with error_code 1000, the same shape the transport-failure
                                    // path sends.
                                    failCallback.onFail(new JSONObject("{error_code: 1000}"));
                                } catch (JSONException ignored) {
                                }
                            }
                        }
                    }
                }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                JSONObject json = null;
                try {
                    json = new JSONObject("{error_code: 1000}");
                    if (failCallback != null) {
                        failCallback.onFail(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },

                "app_token", app_token,
            "name", name,
            "email", email,
            "phone", phone,
            "position", position,
            "app_uid", app_uid,
            "info", info,
                "is_business",SuperID.getInstance().getIsbusiness(),
                "need_hack_detect",""+bNeedHackDetect,
                "need_details",""+bNeedDetails,
                "need_temp",""+bNeedTemp);
    }
}
