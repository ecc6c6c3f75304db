/*
 * Asks the HK router server for a server IP on a background thread and hands the raw response to a
 * GetIpHttpResultListener with stage 1. The request carries the same fixed corp, type and sys
 * values plus device UUID and app version as the CN lookup. It goes through
 * OkHttpUtil.getKeyMapRequest2 on the get-IP client and yields the body text, or "fail" on an
 * IOException.
 */
package com.sylarex.openSystemSdk.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.sylarex.openSystemSdk.listener.GetIpHttpResultListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetHKServiceIpUtils extends AsyncTask<String, Integer, String> {
    private GetIpHttpResultListener resultCallBack;
    private Context context;

    public GetHKServiceIpUtils(Context context, GetIpHttpResultListener resultCallBack) {
        this.resultCallBack = resultCallBack;
        this.context = context;
    }

    /**
     * The listener is only read in onPostExecute, so replacing it before the task finishes
     * redirects the result, and null silences it.
     */
    public void setListener(GetIpHttpResultListener resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    @Override
    protected String doInBackground(String... strings) {
        String url = "https://www.vendor-hk.example/thinker/router/getNPServerIP.php";
        HashMap<String, String> params = new HashMap<>();
        params.put("corp", "examplecorp");
        params.put("type", "1");
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(context);
        params.put("code", deviceUuidFactory.getUuid());
        params.put("version", LoginAndRegistUtils.getAppVersion(context));
        params.put("sys", "1");
        OkHttpClient mOkHttpClient = OkHttpUtil.getOkHttpClientForGetIP();
        Request request = OkHttpUtil.getKeyMapRequest2(url, params);
        try {
            return Objects.requireNonNull(mOkHttpClient.newCall(request).execute().body()).string();
        } catch (IOException e) {
            e.printStackTrace();
            return "fail";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        if (resultCallBack != null) {
            resultCallBack.getIpCallback(s, 1);
        }
        super.onPostExecute(s);
    }
}
