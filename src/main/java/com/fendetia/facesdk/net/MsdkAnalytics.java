/*
 * Posts one batch of device, version, event and extra fields to the experience-log endpoint, with
 * device_type fixed to "Android". The parsed JSON reply goes to successCallback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkAnalytics {
    public MsdkAnalytics(final Context context, String app_token, String device, String sdk_version, String os_version, String events, String others, final SuccessCallback successCallback, final FailCallback failCallback) {
        // Any of these fields that is null or empty is left out of the multipart body by
        // HttpRequest, so the server receives only the pairs that carry text.
        new HttpRequest(context, Request.HttpMethod.POST, "https://apis.service.example/v1/logs/experiences", null, null, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    if (successCallback != null) {
                        successCallback.onSuccess(responseJson);
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed; neither this path nor a transport failure
                    // calls the caller's FailCallback.
                    e.printStackTrace();
                }
            }
        }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {

            }
        }, "device_type", "Android", "app_token", app_token, "device", device, "sdk_version", sdk_version, "os_version", os_version, "events", events, "others", others);
    }

    public interface SuccessCallback {
        public void onSuccess(JSONObject response);
    }

    public interface FailCallback {
        public void onFail(JSONObject response);
    }
}
