package com.ra.util;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** okhttp requests whose answers come on okhttp's thread (callers switch to the UI thread). */
public class RequsetUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** The answer's text, or why there was none. */
    public interface RequtCallback {
        void onFailure(String error);

        void onResponse(String result);
    }

    /** The FKEY signature of a request: MD5 of the named value, the timestamp and the salt. */
    public static String getKey(String paraname, String timestamp) {
        return MD5Util.MD5Encode((paraname == null ? "" : paraname) + timestamp + "YOUR_KEY_SALT");
    }

    public static void requsetBypost(String json, String url, Callback callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        CLIENT.newCall(request).enqueue(callback);
    }

    public static void requsetBypost(String url, RequestBody body, RequtCallback callback) {
        send(new Request.Builder().url(url).post(body).build(), callback);
    }

    public static void requsetByget(String url, Map<String, String> params, RequtCallback callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    private static void send(Request request, final RequtCallback callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    callback.onResponse(body);
                } else {
                    callback.onFailure(response.code() + " " + body);
                }
            }
        });
    }
}
