// Stand-in for xUtils' HttpUtils (not served here): sends a request through okhttp (served) and
// hands the answer to the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private final OkHttpClient client;
    private final Handler main = new Handler(Looper.getMainLooper());

    public HttpUtils() {
        this(15000);
    }

    public HttpUtils(int connTimeout) {
        client = new OkHttpClient.Builder().connectTimeout(connTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(connTimeout, TimeUnit.MILLISECONDS).build();
    }

    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        Request request;
        try {
            request = build(method, url, params);
        } catch (RuntimeException e) {
            deliverFailure(callBack, new HttpException(e));
            return;
        }
        callBack.onStart();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callBack, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                if (code >= 300) {
                    deliverFailure(callBack, new HttpException(code, body));
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(new ResponseInfo<>(code, body));
                    }
                });
            }
        });
    }

    private void deliverFailure(final RequestCallBack<String> callBack, final HttpException e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }

    private static Request build(HttpRequest.HttpMethod method, String url, RequestParams params) {
        HttpUrl parsed = HttpUrl.get(url.trim());
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        RequestBody body = null;
        if (params != null) {
            for (RequestParams.Part p : params.getQueryStringParams()) {
                urlBuilder.addQueryParameter(p.name, p.value);
            }
            boolean multipart = false;
            for (RequestParams.Part p : params.getBodyParams()) {
                multipart |= p.file != null;
            }
            if (multipart) {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (RequestParams.Part p : params.getBodyParams()) {
                    if (p.file != null) {
                        mb.addFormDataPart(p.name, p.file.getName(),
                                RequestBody.create(MediaType.parse(p.mimeType), p.file));
                    } else {
                        mb.addFormDataPart(p.name, p.value == null ? "" : p.value);
                    }
                }
                body = mb.build();
            } else if (!params.getBodyParams().isEmpty()) {
                FormBody.Builder fb = new FormBody.Builder();
                for (RequestParams.Part p : params.getBodyParams()) {
                    fb.add(p.name, p.value == null ? "" : p.value);
                }
                body = fb.build();
            }
        }
        Request.Builder rb = new Request.Builder().url(urlBuilder.build());
        if (method == HttpRequest.HttpMethod.GET || method == HttpRequest.HttpMethod.HEAD) {
            return rb.method(method.name(), null).build();
        }
        if (body == null) {
            body = new FormBody.Builder().build();
        }
        return rb.method(method.name(), body).build();
    }
}
