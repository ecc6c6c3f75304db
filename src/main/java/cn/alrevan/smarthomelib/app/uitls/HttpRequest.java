package cn.alrevan.smarthomelib.app.uitls;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the JSON requests of the speaker cloud and hands each answer to its handler.
 */
public class HttpRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpRequest instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized HttpRequest GetRequest() {
        if (instance == null) {
            instance = new HttpRequest();
        }
        return instance;
    }

    public void Post(String url, String json, final ResponseHandler handler) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() == null ? "" : response.body().string();
                response.close();
                if (code >= 300) {
                    fail(handler, new HttpException(code, body));
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onSuccess(new ResponseInfo<>(code, body));
                    }
                });
            }
        });
    }

    private void fail(final ResponseHandler handler, final HttpException e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(e, e.getMessage());
            }
        });
    }
}
