/*
 * Asks by GET for the SDK's update file list, sending app_token and a fixed sdk_version string. A
 * success status hands the whole reply to successCallback. Any other status, and a transport
 * failure, both call the argument-less onFail.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkSoUpdate
{
    public interface SuccessCallback {
        void onSuccess(JSONObject json);
    }
    public interface FailCallback {
        /**
         * Carries no reason, so a failure status and a transport failure look the same to the
         * caller.
         */
        void onFail();
    }
    public MsdkSoUpdate(final Context context, final String app_token,
                        final SuccessCallback successCallback, final FailCallback failCallback ){
        String url = "https://apis.vendor.example/v1/sdk/update_files";

        new HttpRequest(context, Request.HttpMethod.GET, url, null, null,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject json = null;
                        try {
                            json = new JSONObject(result);
                            int status = json.optInt("status");
                            // The reply is passed on whole, so the caller reads the file list from
                            // it.
                            if (status == SDKConfig.RESULT_STATUS_SUCCESS) {
                                if (successCallback != null) {
                                    successCallback.onSuccess(json);
                                }
                            } else {
                                if (failCallback != null) {
                                    failCallback.onFail();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                if (failCallback != null) {
                    failCallback.onFail();
                }
            }
        },
                "app_token", app_token,
                "sdk_version", "20170310");
    }

}
