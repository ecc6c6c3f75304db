/*
 * Posts a face image file with app_token, auth_code and the user's phone, format and position to
 * request a token. It then routes the server's reply to one of two callbacks. Before sending,
 * three per-app rights are read from the context and added as "true"/"false" flags. A success
 * status hands the whole reply to successCallback, and any other status hands it to failCallback.
 * An unparsable body or a transport failure gives failCallback an object holding error_code 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkRequestToken
{
    /**
     * Declared to throw JSONException. A throw from it reaches the catch below with json already
     * set, so it is printed and no failure is reported.
     */
    public interface SuccessCallback { void onSuccess(JSONObject data) throws JSONException; }
    public interface FailCallback { void onFail(JSONObject error); }

    public MsdkRequestToken(Context context,File mFaceFile,
                            String app_token,String auth_code,String phone,String format,String position,
                            final SuccessCallback successCallback, final FailCallback failCallback) {

        // Read once, before the request starts. ""+flag later sends each one as the string "true"
        // or "false".
        boolean bNeedHackDetect = SuperIDUtils.appActionRight(context,"needHackDetect");
        boolean bNeedDetails = SuperIDUtils.appActionRight(context,"needDetails");
        boolean bNeedTemp = SuperIDUtils.appActionRight(context,"needTemp");

        String url = "https://apis.vendor.example/v1/app/request_token";

                        // The face file goes as the part "face". Besides the app token this
                        // request sends auth_code, which the rebundle and thaw requests do not.
                        HttpRequest httpRequest = new HttpRequest(context, Request.HttpMethod.POST, url, "face", mFaceFile,
                                new HttpRequest.SuccessCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        JSONObject json = null;
                                        try {
                                            json = new JSONObject(result);
                                            int status = json.optInt("status");
                                            if (status == SDKConfig.RESULT_STATUS_SUCCESS) {
                                                if (successCallback != null) {
                                                    // The whole reply is handed over, not only data, so
                                                    // the callback must pick out its own fields.
                                                    successCallback.onSuccess(json);
                                                }
                                            } else {
                                                if (failCallback != null) {
                                                    failCallback.onFail(json);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            // Only a body that is not JSON (json still null) is reported, like a
                                            // transport failure.
                                            if (json == null && failCallback != null) {
                                                try {
                                                    // Lenient org.json parsing accepts the unquoted key
                                                    // and yields error_code 1000, the same object a
                                                    // transport failure produces.
                                                    failCallback.onFail(new JSONObject("{error_code: 1000}"));
                                                } catch (JSONException ignored) {
                                                }
                                            }
                                        }

                                    }
                                }, new HttpRequest.FailCallback() {
                            @Override
                            public void onFail() {
                                // Transport failure. The caller gets the same error_code 1000
                                // object as for a non-JSON body.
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
                                "auth_code", auth_code,
                                "phone",phone,
                                "format",format,
                                "position",position,
                                "need_hack_detect",""+bNeedHackDetect,
                                "need_details",""+bNeedDetails,
                                "need_temp",""+bNeedTemp);

    }
}
