/*
 * Posts one face image file, under the part name "face", with app_token, phone, format and
 * position to request a rebundled account. On a success status only the data object goes to
 * successCallback. Any other status hands the whole reply to failCallback. A body that cannot be
 * parsed, and a transport failure, both give failCallback an object holding error_code 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkRebundleAccount
{
    public interface SuccessCallback {
        void onSuccess(JSONObject json);
    }
    public interface FailCallback {
        void onFail(JSONObject json);
    }

    public MsdkRebundleAccount(Context context,File mFaceFile,
            String app_token,String phone,String format,String position,
            final SuccessCallback successCallback, final FailCallback failCallback) {

        String url = "https://apis.vendor.example/v1/app/request_rebundle_account";

        // Uses the single-file form of HttpRequest, which takes a part name and one File, where
        // signup takes a map of files.
        HttpRequest httpRequest = new HttpRequest(context, Request.HttpMethod.POST, url, "face", mFaceFile,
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
                                    // This may be null when the reply has no data key, because
                                    // optJSONObject returns null for a missing key.
                                    successCallback.onSuccess(dataJson);
                                }
                            } else {
                                if (failCallback != null) {
                                    failCallback.onFail(json);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Only the parse above can throw JSONException in this try, since
                            // neither callback declares it. So here the fallback goes out on every
                            // parse failure, with no null check on json.
                            if (failCallback != null) {
                                try {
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
                    // Same error_code 1000 object as for an unparsable body, built by org.json's
                    // lenient parse of the unquoted key.
                    json = new JSONObject("{error_code: 1000}");
                    if (failCallback != null) {
                        failCallback.onFail(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },
                "app_token", app_token, "phone", phone, "format", format, "position", position);
    }
}
