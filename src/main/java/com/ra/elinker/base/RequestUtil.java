package com.ra.elinker.base;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/** Sends the app's form requests through one shared client; the answer comes on the UI thread. */
public class RequestUtil {
    private static final HttpUtils HTTP = new HttpUtils();

    public static void requestOnSession(HttpRequest.HttpMethod method, String url, RequestParams params,
                                        RequestCallBack<String> callBack) {
        HTTP.send(method, url, params, callBack);
    }
}
