/*
 * Posts the app token to the activity-log endpoint and passes the parsed JSON reply to
 * successCallback; failures are not reported to the caller.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkActive {
    public MsdkActive(final Context context, String app_token, final SuccessCallback successCallback, final FailCallback failCallback) {
        // The "channel" pair has an empty value, which HttpRequest's POST path drops, so the body
        // holds only app_token, and only when it is non-empty.
        new HttpRequest(context, Request.HttpMethod.POST, "https://apis.service.example/v1/logs/active", null, null, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    if (successCallback != null) {
                        successCallback.onSuccess(responseJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new HttpRequest.FailCallback() {
            // The transport-failure callback does nothing, and this class never calls the
            // FailCallback it receives.
            @Override
            public void onFail() {

            }
        }, "app_token", app_token, "channel", "");
    }

    public interface SuccessCallback {
        public void onSuccess(JSONObject response);
    }

    public interface FailCallback {
		public void onFail(JSONObject response);
	}
}
