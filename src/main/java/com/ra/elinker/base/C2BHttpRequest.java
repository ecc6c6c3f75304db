/*
 * Wraps xUtils HTTP calls made through RequestUtil.requestOnSession and reports every outcome to
 * one HttpListener as a response string plus the caller's request id. postHttpResponse and
 * getHttpResponse can show a loading dialog first, and they send both callbacks through
 * disposeResponse, which dismisses the dialog and forwards the body, or null on failure. request
 * builds a POST URL from an interface path and a command string and calls the listener directly,
 * with no dialog. Each callback captures the id passed to its call, so several requests can share
 * one instance and still be told apart. setShow must be called before a request to suppress that
 * request's dialog.
 */
package com.ra.elinker.base;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ra.util.MD5Util;
import com.ra.util.Util;

public class C2BHttpRequest {
    private static final String TAG = "MusicRead."
            + C2BHttpRequest.class.getSimpleName();
    public static final int NETWORK_SUCCESS = 101;;
    public static final int NETWORK_FAIL = 102;

    private HttpListener listener;
    private int type;

    private boolean isShow = true;

    public static int RES_OK = 1;
    public static int RES_ERROR = 2;
    public static int RES_OUT = 3;

    /**
     * Null when the listener-only constructor is used; getHttpResponse checks for null and for a
     * destroyed activity before showing its dialog.
     */
    private Activity context;

    private String url = "";

    public C2BHttpRequest(Activity context, HttpListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    public C2BHttpRequest(HttpListener listener) {
        super();
        this.listener = listener;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Returns the MD5 digest of paraname, timestamp and a fixed salt, joined in that order; a null
     * paraname counts as empty, but a null timestamp is joined as the text "null".
     */
    public String getKey(String paraname, String timestamp) {

        if (paraname == null) {
            paraname = "";
        }

        String keyString = paraname + timestamp + "YOUR_KEY_SALT";

        return MD5Util.MD5Encode(keyString);
    }

    /* ***************************************请求(Post)******************************************** */

    public void postHttpResponse(String url, RequestParams Params,  final int connectType) {
        Log.d("Http", url);
        type = connectType;
        if(isShow==true){
            Util.showLoadDialog(context,"请求中,请稍候...");
        }
        RequestUtil.requestOnSession(HttpRequest.HttpMethod.POST, url, Params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Log.d("Http", arg0.result);
                disposeResponse(NETWORK_SUCCESS, arg0.result, connectType);
            }
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Log.d("Http", String.valueOf(arg0.getMessage()));
                disposeResponse(NETWORK_FAIL, null, connectType);
            }
        });
    }

    /* ***************************************请求(Get)******************************************** */

    public void getHttpResponse(String url ,final int connectType) {
        this.url = url;
        type = connectType;
        if(isShow==true&&context!=null&&!context.isDestroyed()){
            try {
                Util.showLoadDialog(context,"请求中,请稍候...");
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        RequestUtil.requestOnSession(HttpRequest.HttpMethod.GET, url, null, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                disposeResponse(NETWORK_SUCCESS, arg0.result, connectType);
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                disposeResponse(NETWORK_FAIL, null, connectType);
            }
        });
    }

    /* ******************************************回复处理************************************************** */

    private void disposeResponse(int networkResult, final String result, final int type) {
        // Runs for every outcome, even when no dialog was shown, so each response closes the
        // loading dialog before the listener sees it.
        Util.dismissLoadDialog();
        switch (networkResult) {
            case NETWORK_SUCCESS:
                // A successful call with a null body and a failed call both reach the listener as
                // null, so the listener cannot tell them apart.
                if (result == null) {
                    listener.OnResponse(null, type);
                    return;
                }
                listener.OnResponse(result, type);
                break;
            case NETWORK_FAIL:
                listener.OnResponse(null, type);
                break;

            case 103:
                listener.OnResponse(null, type);
                break;
        }
    }


    String httpUrl;

    /* ***************************************请求(Post)*********************************************** */

    public void request(String servletInerface, String strCmd, final int reqId) {
        if (TextUtils.isEmpty(strCmd)) {
            this.httpUrl = servletInerface;
        } else {
            // For example, servletInerface "a/b.do" and strCmd "x=1" give "a/b.do?x=1"; an empty
            // or null strCmd leaves the path unchanged.
            this.httpUrl = servletInerface + "?" + strCmd;
        }

        // The result goes straight to the listener without disposeResponse, so no dialog is shown
        // or dismissed, and httpUrl keeps the last URL built.
        RequestUtil.requestOnSession(HttpRequest.HttpMethod.POST, httpUrl, null, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

                listener.OnResponse(arg0.result, reqId);

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {

                listener.OnResponse(null, reqId);
            }

        });
    }

}
