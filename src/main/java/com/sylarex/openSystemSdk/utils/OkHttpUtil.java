package com.sylarex.openSystemSdk.utils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The shared OkHttp clients and the request forms the tasks post.
 */
public class OkHttpUtil {

    private static OkHttpClient client;
    private static OkHttpClient clientForGetIP;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** 获取服务器IP用，超时较短，两个查询中先到的有效 */
    public static synchronized OkHttpClient getOkHttpClientForGetIP() {
        if (clientForGetIP == null) {
            clientForGetIP = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();
        }
        return clientForGetIP;
    }

    /** 以表单 POST 键值对 */
    public static Request getKeyMapRequest2(String url, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }

    /** 以 application/x-www-form-urlencoded POST 已拼好的参数串 */
    public static Request getTextRequest(String url, String params) {
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), params);
        return new Request.Builder().url(url).post(body).build();
    }
}
