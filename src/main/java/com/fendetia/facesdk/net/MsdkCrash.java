/*
 * Uploads one crash report and passes the parsed server reply to SuccessCallback without looking
 * at its status. The constructor sends the request at once; device_type is fixed to "Android" and
 * every other field comes from the arguments. Replies that are not JSON produce no callback, so a
 * caller cannot count on an answer arriving.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Crash日志上传API
 * <p>
 * 将Crash日志从APP端传至SDK后台。
 */
public class MsdkCrash {

    public MsdkCrash(Context context, String appToken,
                     String device, String date, String sdkVersion,
                     String osVersion, String log, String other,
                     final SuccessCallback successCallback, final FailCallback failCallback) {
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.faceauth.example/v1/logs/crash", null, null,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(String jsonString) {
                        JSONObject jsonObject = null;
                        try {
                            // Any reply that parses as JSON counts as success here, including one
                            // that carries an error status.
                            jsonObject = new JSONObject(jsonString);
                            if (successCallback != null)
                                successCallback.onSuccess(jsonObject);
                        } catch (JSONException e) {
                            // A body that is not JSON is only logged, and neither callback runs.
                            e.printStackTrace();
                        }
                    }
                }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                // 上传失败时不回调
            }
        }, "device_type", "Android",
                "app_token", appToken,
                "device", device,
                "date", date,
                "sdk_version", sdkVersion,
                "os_version", osVersion,
                "log", log,
                "others", other);
    }


    public interface SuccessCallback {
        /**
         * 请求成功回调接口
         */
        void onSuccess(JSONObject jsonObject);
    }

    /**
     * 失败回调函数
     */
    public interface FailCallback {
        void onFail(JSONObject jsonObject);
    }
}
