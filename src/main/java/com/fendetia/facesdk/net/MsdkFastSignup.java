/*
 * Sends a fast sign-up as a multipart POST that carries every file in fileMap plus phone,
 * position, app_uid, info and device details. Unlike the APIs that report int codes, it passes the
 * server's JSON through: the data object on RESULT_STATUS_SUCCESS, or else the whole reply, from
 * which the caller reads error_code itself. Local failures are also shaped as JSON, so
 * FailCallback receives an object rather than a code.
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

/**
 * 集团客户快速注册API
 * <p>
 * 发起极速注册请求
 * 返回详细信息
 */
public class MsdkFastSignup {

    public MsdkFastSignup(Context context,Map<String, File> fileMap, String appToken, String phone, String position, String appUid, String info,final  SuccessCallback successCallback, final  FailCallback failCallback){

        // The switch is read once per call and sent in need_hack_detect as the string "true" or
        // "false".
        boolean needHackDetect = SuperIDUtils.appActionRight(context,"needHackDetect");

        // This overload takes the whole file map instead of a single named file, so no file-field
        // name is passed.
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.faceauth.example/v1/user/fast_signup",fileMap, new HttpRequest.SuccessCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.optInt("status");
                    if (status == SDKConfig.RESULT_STATUS_SUCCESS) {
                        if (successCallback != null)
                            successCallback.onSuccess(jsonObject.optJSONObject("data"));

                    } else if (failCallback != null) {
                        // The full reply goes to the caller, not just error_code, so both the
                        // message and the code stay available.
                        failCallback.onFail(jsonObject);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparsable body is reported as an empty object with no error_code, unlike
                    // the transport failure below.
                    if (failCallback != null)
                        failCallback.onFail(new JSONObject());
                }

            }

        }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                try {
                    // A transport failure is reported as an object whose error_code is 1000, the
                    // same shape that a server error reply has.
                    JSONObject jsonObject = new JSONObject("{error_code: 1000}");
                    if (failCallback != null)
                        failCallback.onFail(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, "app_token", appToken,
                "phone", phone,
                "device_id", SuperIDUtils.getSidDeviceID(context),
                "position", position,
                "app_uid", appUid,
                "info", info,
                "is_business", SuperID.getInstance().getIsbusiness(),
                "need_hack_detect", needHackDetect + ""
        );
    }



    /**
     * 成功回调函数
     */
    public interface SuccessCallback {
        /**
         * @param successJsonObject
         *         注册成功返参信息
         * @throws JSONException
         */
        void onSuccess(JSONObject successJsonObject) throws JSONException;

    }

    /**
     * 失败回调函数
     */
    public interface FailCallback {
        /**
         * http请求或者本地异常
         *
         * @param failJsonObject
         *         失败返回的json数据
         */
        void onFail(JSONObject failJsonObject);
    }
}
