/*
 * Uploads one face photo for a liveness check and reports pass or fail. A reply whose status
 * equals RESULT_STATUS_SUCCESS calls the argument-less SuccessCallback, so no server data reaches
 * the caller on success. Any other status hands the full reply to FailCallback. A body that is not
 * JSON and a transport failure both produce an object with error_code 1000.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸真伪检测API
 * <p>
 * 上传人脸照片进行真伪检测。
 */
public class MsdkHackDetect {
    /**
     * The file is uploaded under the form field face, and app_token is the only text parameter. In
     * this signature the file comes before the token.
     */
    public MsdkHackDetect(Context context, File file, String appToken
            , final SuccessCallback successCallback, final FailCallback failCallback) {
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.faceauth.example/v1/app/liveness", "face", file,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = jsonObject.optInt("status");

                            if (status == SDKConfig.RESULT_STATUS_SUCCESS) {

                                if (successCallback != null) {
                                    // The reply is dropped on success.
                                    successCallback.onSuccess();
                                }
                            } else {

                                // A missing status reads as 0 through optInt and lands here,
                                // passing on whatever the server sent.
                                if (failCallback != null)
                                    failCallback.onFail(jsonObject);

                            }

                        } catch (JSONException e) {
                            // A body that is not JSON is reported like a transport failure.
                            e.printStackTrace();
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
                try {
                    JSONObject jsonObject = new JSONObject("{error_code: 1000}");
                    if (failCallback != null)
                        failCallback.onFail(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "app_token", appToken);
    }

    /**
     * 成功回调
     */
    public interface SuccessCallback {
        void onSuccess();
    }

    /**
     * 失败回调函数
     */
    public interface FailCallback {
        /**
         * @param jsonObject
         *         检测失败返回的json数据
         */
        void onFail(JSONObject jsonObject);
    }
}
