/*
 * Compares one uploaded face against a group and passes the server's JSON straight to the caller.
 * Success is decided by the reply's message being exactly "success", not by a status field. Any
 * other message, or none, sends the whole reply to FailCallback. Local failures are turned into an
 * object whose error_code is 1000, whether the body is not JSON or the transport failed, so
 * FailCallback has one shape to read.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集团应用比对API
 */
public class MsdkGroupCompare {

    /**
     * Compares face against the group given by groupId. Three app switches are read at call time
     * and sent as "true" or "false".
     */
    public MsdkGroupCompare(Context context, String appToken, String groupId
            , String sourceAppId, File face
            , SuccessCallback successCallback, FailCallback failCallback) {

        boolean needHackDetect = SuperIDUtils.appActionRight(context,"needHackDetect");
        boolean needBigPhoto = SuperIDUtils.appActionRight(context,"needDetails");
        boolean needTemp = SuperIDUtils.appActionRight(context,"needTemp");

        // The face file goes under the form field face, alongside app_token, group_id and
        // source_app_id.
        new HttpRequest(context, Request.HttpMethod.POST, "https://api.faceauth.example/v1/group/compare", "face", face,
                new HttpRequest.SuccessCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optString returns an empty string when message is missing, so such a
                            // reply counts as failure. The comparison is case-sensitive, so
                            // "Success" also fails.
                            if (jsonObject.optString("message").equals("success")) {

                                if (successCallback != null)
                                    successCallback.onSuccess(jsonObject);

                            } else {

                                // The caller gets the full reply and must read error_code or
                                // message itself.
                                if (failCallback != null)
                                    failCallback.onFail(jsonObject);

                            }

                        } catch (JSONException e) {
                            // A body that is not JSON goes to onFail with error_code 1000.
                            e.printStackTrace();
                            if (failCallback != null) {
                                JSONObject error = new JSONObject();
                                try {
                                    // This object is built with put rather than by parsing a
                                    // literal, but it ends with the same error_code 1000 as the
                                    // transport path.
                                    error.put("error_code", 1000);
                                } catch (JSONException ignored) {
                                }
                                failCallback.onFail(error);
                            }
                        }
                    }
                }, new HttpRequest.FailCallback() {
            @Override
            public void onFail() {
                try {
                    // A transport error has no reply to pass on, so the caller receives this built
                    // object instead.
                    JSONObject jsonObject = new JSONObject("{error_code: 1000}");
                    if (failCallback != null)
                        failCallback.onFail(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },
                "app_token", appToken,
                "group_id", groupId,
                "source_app_id", sourceAppId,
                "need_hack_detect",needHackDetect+"",
                "need_details",needBigPhoto+"",
                "need_temp",needTemp+""

        );
    }

    /**
     * 成功回调
     */
    public interface SuccessCallback {
        /**
         * @param jsonObject
         *         比对成功返回的json数据
         */
        void onSuccess(JSONObject jsonObject);
    }

    /**
     * 失败回调函数
     */
    public interface FailCallback {
        /**
         * @param jsonObject
         *         比对失败返回的json数据
         */
        void onFail(JSONObject jsonObject);
    }
}
