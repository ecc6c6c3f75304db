/*
 * Shows the shop's order list page in an AgentWeb view and bridges it to native code through a
 * JavaScript object named "native". Through it the page can start a payment, close the screen,
 * read stored user values, dial a number or ask for photos. Photo selection runs through
 * onActivityResult and an upload, and the resulting URL is handed back by calling the JS function
 * name saved in funname. Payment results arrive as a "BROADCASTVAR_PAYWINXIN" broadcast,
 * registered in onCreate and unregistered in onDestroy. They are reported through the page's back
 * function, which the hardware back key also calls.
 */
package com.ra.elinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ra.common.Configs;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.photoselect.PhotoSelectorActivity;
import com.ra.elinker.vo.Data;
import com.ra.elinker.vo.OrderRequest;
import com.ra.elinker.vo.WxBean;
import com.ra.oss.OssManager;
import com.ra.util.PhoneUtil;
import com.ra.util.PrefrenceUtils;
import com.ra.util.Util;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {
    private IWXAPI msgApi = null;

    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 100;
    RelativeLayout container;
    AgentWeb mAgentWeb;
    private String userId;
    /**
     * Static JS callback name, set by checkImg and read when an upload finishes; a second checkImg
     * before the first upload ends overwrites it.
     */
    public static String funname;
    Data data2;
    OrderRequest reqdata;

    private WebChromeClient mWebViewChrome = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // Both branches return true, so the WebView never loads a link on its own. URLs whose host
        // equals Configs.SHOP_HOST are loaded explicitly in the same view, and any other host, or
        // a URL with no host, is dropped.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!Configs.SHOP_HOST.equals(Uri.parse(url).getHost())) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        container = (RelativeLayout) findViewById(R.id.container);
        userId = PrefrenceUtils.getStringUser("userId", this);
        // Opens the hash-routed order list for the stored user id, with 0 as the last path
        // segment.
        String url = "http://" + Configs.SHOP_HOST + ":7072/#/order/list/" + userId + "/0";
        Log.d("TAg", url);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(Color.parseColor("#cfa976"))
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebViewChrome)
                .createAgentWeb()
                .go(url);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        mAgentWeb.getAgentWebSettings().getWebSettings().setAllowFileAccess(true);
        Log.e("onCreate: ", mAgentWeb.getAgentWebSettings().getWebSettings().getAllowFileAccess() + "");
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        Log.e("onCreate: ", url);
        if (mAgentWeb != null) {
            // Exposes JsInterFace to page scripts under the name native.
            mAgentWeb.getJsInterfaceHolder().addJavaObject("native", new JsInterFace(mAgentWeb, this));
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCASTVAR_PAYWINXIN");
        // The receiver is unregistered in onDestroy, pairing with this registration.
        registerReceiver(receiver, intentFilter);


    }


    /**
     * 请求CODE
     */
    private static final int IMAGE_PICKER = 100;

    /**
     * 已选择的图片
     */
    private ArrayList<String> selectedImagesPaths = new ArrayList<>();


    public void selectphoto() {
        Intent i = new Intent(this, PhotoSelectorActivity.class);
        i.putStringArrayListExtra("selectedPaths", selectedImagesPaths);
        // The result returns to onActivityResult under REQUEST_CODE_GET_PHOTOS (101), not under
        // the other request constants.
        startActivityForResult(i, REQUEST_CODE_GET_PHOTOS);
    }

    private static final int REQUEST_CODE_GET_PHOTOS = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_GET_PHOTOS && resultCode == RESULT_OK) {
            // The returned paths replace the stored selection and are uploaded together while a
            // loading dialog is shown; a failure only dismisses the dialog, so the page gets no
            // callback.
            selectedImagesPaths = data.getStringArrayListExtra("selectPaths");
            Util.showLoadDialog(this, "正在上传图片，请耐心等待....");
            OssManager.getInstance().ossUpload(this, selectedImagesPaths).setOnUploadListener(new OssManager.OnUploadListener() {
                @Override
                public void onProgres(long currentSize, long totalSize) {

                }

                @Override
                public void onSuccess(final String url) {
                    Util.dismissLoadDialog();
                    // The JS call is posted to the UI thread because WebView methods must run
                    // there; for funname f and URL u it evaluates f('u').
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("TAg", funname + "('" + url + "')");
                            mAgentWeb.getJsAccessEntrace().quickCallJs(funname + "('" + url + "')");

                        }
                    });
                }

                @Override
                public void onFailure(String error) {
                    Util.dismissLoadDialog();
                }
            });
        }
    }


    class JsInterFace {

        private AgentWeb agent;
        private Context context;

        public JsInterFace(AgentWeb agent, Context context) {
            this.agent = agent;
            this.context = context;
        }

        @JavascriptInterface
        public void pay(String data) {
            Gson gson = new Gson();
            // Expects JSON with a data object carrying the app id, partner id, prepay id, nonce,
            // timestamp, package and sign, which are copied one to one into the PayReq. The
            // outcome comes back later through the broadcast receiver.
            WxBean wxBean = gson.fromJson(data, WxBean.class);
            WxBean.DataBean msg = wxBean.getData();
            PayReq req = new PayReq();
            req.appId = msg.getAppId();

            req.partnerId = msg.getPartnerId();
            req.prepayId = msg.getPrepayId();
            req.nonceStr = msg.getNonceStr();
            req.timeStamp = msg.getTimeStamp();
            req.packageValue = msg.getPackageValue();
            req.sign = msg.getSign();
            msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
            msgApi.sendReq(req);


        }


        @JavascriptInterface
        public void close() {
            MyOrderActivity.this.finish();

        }

        @JavascriptInterface
        public String getUserInfo(String key) {
            // Returns the stored preference value for whatever key the page asks for.
            return PrefrenceUtils.getStringUser_(key, MyOrderActivity.this);
        }

        @JavascriptInterface
        public void call(String phonenum) {
            PhoneUtil.callPhone(MyOrderActivity.this, phonenum);

        }

        @JavascriptInterface
        public void checkImg(String funnuame) {
            // Remembers which JS function should receive the uploaded URL, then opens the photo
            // selector.
            funname = funnuame;
            selectphoto();

        }

    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BROADCASTVAR_PAYWINXIN")) {
                // Each handled code calls the page's back function with true, a status, the user
                // id and 2. Success sends status 0, as in back(true,0,<userId>,2), while cancel
                // and failure send 1; any other code does nothing.
                int errCode = intent.getIntExtra("errCode", 2);
                switch (errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        ToastUtil.showMessage(getApplicationContext(), "支付成功");
                        mAgentWeb.getJsAccessEntrace().quickCallJs("back(true," + 0 + "," + userId + "," + 2 + ")");
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        mAgentWeb.getJsAccessEntrace().quickCallJs("back(true," + 1 + "," + userId + "," + 2 + ")");
                        ToastUtil.showMessage(getApplicationContext(), "取消支付");
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                        Toast.makeText(getApplicationContext(), "支付失败", Toast.LENGTH_LONG).show();
                        mAgentWeb.getJsAccessEntrace().quickCallJs("back(true," + 1 + "," + userId + "," + 2 + ")");
                        break;
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    String string = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handed to the page's back() function instead of finishing the activity; the
            // page can close the screen through the close bridge method.
            mAgentWeb.getJsAccessEntrace().quickCallJs("back()");
            return true;
        }

        // Every other key is also reported as handled.
        return true;

    }


}
