/*
 * Downloads device description data with a GET request and inserts the returned device
 * descriptions, device language entries and QR codes through DAOs that the loader creates once.
 * Callers subclass it, call getDeviceDescs and receive the outcome in onDeviceDescResult. On a
 * readable reply this is the server's errorCode and message. It is 1 when the request fails or the
 * JSON cannot be read. Each request waits up to ten seconds and is not retried.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.DeviceDesc;
import com.zenlavex.homemate.bo.DeviceLanguage;
import com.zenlavex.homemate.bo.QRCode;
import com.zenlavex.homemate.core.DataParser;
import com.zenlavex.homemate.dao.DeviceDescDao;
import com.zenlavex.homemate.dao.DeviceLanguageDao;
import com.zenlavex.homemate.dao.QRCodeDao;
import com.zenlavex.homemate.http.RequestManager;
import com.zenlavex.homemate.util.MyLogger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息加载
 */
public abstract class DeviceDescLoader {
    private Context context;
    private DeviceDescDao deviceDescDao;
    private DeviceLanguageDao deviceLanguageDao;
    private QRCodeDao qrCodeDao;

    public DeviceDescLoader(Context context) {
        this.context = context;
        // The three DAOs are built once here and reused by every request this loader makes.
        deviceDescDao = new DeviceDescDao();
        deviceLanguageDao = new DeviceLanguageDao();
        qrCodeDao = new QRCodeDao();
    }

    /**
     * 获取设备列表
     *
     * @param source         来源
     * @param lastUpdateTime 上次更新时间
     */
    public void getDeviceDescs(String source, long lastUpdateTime) {
        // Parameters are concatenated into the URL without encoding.
        String url = "https://api.smarthome.example/getDeviceDesc?source=" + source + "&lastUpdateTime="
                + lastUpdateTime;
        MyLogger.commLog().d("startGetDeviceDescs() - " + "source=" + source + " lastUpdateTime=" + lastUpdateTime);
        requestDeviceDescs(url);
    }

    /**
     * result 0 means the lists present in the reply were inserted. Any other value is the server's
     * code, or 1 for a local failure. errorMessage is "" when the network request itself fails.
     */
    public abstract void onDeviceDescResult(int result, String errorMessage);

    private void requestDeviceDescs(String url) {
        // A null body makes this a GET request.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    // Defaults to 1 so that a parse failure before errorCode is read still counts
                    // as a failure.
                    int errorCode = 1;
                    String errorMessage = null;
                    try {
                        errorCode = response.getInt("errorCode");
                        errorMessage = response.getString("errorMessage");
                        // getLong throws when lastUpdateTime is absent. A reply without it is
                        // reported as 1 and nothing is inserted, even when errorCode is 0.
                        long lastUpdateTime = response.getLong("lastUpdateTime");
                        if (errorCode == 0) {
                            // Each list is written only if present, and each goes to its own DAO.
                            // A parse error in a later list leaves the earlier inserts in place.
                            if (!response.isNull("deviceDescList")) {
                                JSONArray array = response.getJSONArray("deviceDescList");
                                List<DeviceDesc> deviceDescs = DataParser.parseDeviceDescs(array);
                                // 将解析的数据保存到数据库
                                deviceDescDao.insDeviceDescs(deviceDescs);
                            }
                            if (!response.isNull("deviceLanguageList")) {
                                JSONArray array = response.getJSONArray("deviceLanguageList");
                                List<DeviceLanguage> deviceLanguages = DataParser.parseDeviceLanguages(array);
                                deviceLanguageDao.insDeviceLanguages(deviceLanguages);
                            }
                            if (!response.isNull("qrCodeList")) {
                                JSONArray array = response.getJSONArray("qrCodeList");
                                List<QRCode> qrCodes = DataParser.parseQrCodes(array);
                                qrCodeDao.insQRCodes(qrCodes);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorCode = 1;
                    }
                    // Called after the database writes. If a JSONException happens,
                    // errorCode is set to 1.
                    onDeviceDescResult(errorCode, errorMessage);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and network errors report 1 with an empty message.
                onDeviceDescResult(1, "");
            }
        });
        // Uses a 10000 ms timeout with no retries, so there is a single attempt.
        RetryPolicy policy = new DefaultRetryPolicy(10000, 0, 1.0f);
        jsonObjectRequest.setRetryPolicy(policy);
        RequestManager.getInstance(ViHomeApplication.getContext()).addToRequestQueue(jsonObjectRequest);
    }
}
