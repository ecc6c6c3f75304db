/*
 * Hosts a web page in an AgentWeb view and connects it to native features: the page, loaded from
 * the URL given to startSelf, calls methods on a Java object exposed as "android" to pay, close
 * the screen, dial a number or add images. Adding an image runs goCamera, then selectImag's
 * permission check (with onRequestPermissionsResult when asking), then Edit_touxiang's
 * camera-or-gallery dialog, then onActivityResult, and finally startPhotoZoom, which compresses
 * each image, uploads it to OSS and passes its URL back to the page's backimgurl function. After
 * each page load the WebViewClient calls the page's test function with the stored user and
 * community IDs. Link navigation stays on the starting URL's host.
 */
package com.ra.elinker;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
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
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.Data;
import com.ra.elinker.vo.OrderRequest;
import com.ra.elinker.vo.WxBean;
import com.ra.oss.OssManager;
import com.ra.util.BitmapUtils;
import com.ra.util.PathUtils;
import com.ra.util.PhoneUtil;
import com.ra.util.PrefrenceUtils;
import com.ra.util.Util;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;

public class CommonH5Activity extends BaseActivity{

    RelativeLayout container;
    private String url;

    OrderRequest reqdata;
    Data commonData;

    private String userId;
    private static final int REQUEST_CODE_PHOTO = 10001;
    private IWXAPI msgApi = null;
    AgentWeb mAgentWeb;
    /**
     * Set by the page through checkImg; static, so the value is shared by every instance of this
     * activity.
     */
    public static String funname;



    /**
     * The URL travels under the key "BUND_URL", which onCreate reads back into url.
     */
    public static void startSelf(Context context, String url) {
        Intent intent = new Intent(context, CommonH5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("BUND_URL", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);

        container = (RelativeLayout) this.findViewById(R.id.container);
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            this.url = bundle.getString("BUND_URL");
        }

        // Field initializers run before onCreate, so both clients below are already built here; -1
        // is MATCH_PARENT, so the web view fills container, and go starts loading url.
        mAgentWeb = AgentWeb.with(this)//
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))//
                .useDefaultIndicator(Color.parseColor("#cfa976"))
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebViewChrome)
                .createAgentWeb()//
                .go(url);
        // msgApi is later used by JsInterFace.pay, which registers the app again before each
        // sendReq.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // 开启 文件操作权限
        mAgentWeb.getAgentWebSettings().getWebSettings().setAllowFileAccess(true);
        Log.e("onCreate: ", mAgentWeb.getAgentWebSettings().getWebSettings().getAllowFileAccess() + "");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        Log.e("onCreate: ", url);

        // 将Java对象映射到JS对象
        //参数1：Javascript对象名
        //参数2：Java对象名
        if (mAgentWeb != null)
            mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new CommonH5Activity.JsInterFace(mAgentWeb, this));
    }

    class JsInterFace {
        private AgentWeb agent;
        private Context context;
        public JsInterFace(AgentWeb agentWeb, Context context) {
            this.agent = agentWeb;
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void pay(String data) {
            Gson gson = new Gson();
            WxBean wxBean = gson.fromJson(data, WxBean.class);
            WxBean.DataBean msg = wxBean.getData();
            PayReq req = new PayReq();
            req.appId = msg.getAppId();
            req.partnerId = msg.getPartnerId();
            req.prepayId =msg.getPrepayId();
            req.nonceStr = msg.getNonceStr();
            req.timeStamp = msg.getTimeStamp();
            req.packageValue = msg.getPackageValue();
            req.sign = msg.getSign();
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            msgApi.sendReq(req);
        }

        @android.webkit.JavascriptInterface
        public void close() {
            Log.d("TAg","closse=====");
            finish();
        }

        @android.webkit.JavascriptInterface
        public void call(String phonenum) {
            PhoneUtil.callPhone(CommonH5Activity.this, phonenum);
        }

        @android.webkit.JavascriptInterface
        public void checkImg(String funnuame){
            funname = funnuame;
        }

        @android.webkit.JavascriptInterface
        public void goCamera(){
            Log.i("TAg","goCamera---------");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selectImag();
                }
            });
        }
    }


    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String host = Uri.parse(CommonH5Activity.this.url).getHost();
            if (host == null || !host.equals(Uri.parse(url).getHost())) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }



        // 页面加载完毕的回调
        @Override
        public void onPageFinished(WebView view, String url){
            super.onPageFinished(view, url);
            if (mAgentWeb != null) {
                String userid = PrefrenceUtils.getStringUser("userId", getBaseContext());
                String commitid = PrefrenceUtils.getStringUser("COMMUNITYID", getBaseContext());
                String method = "test(" + userid + "," + commitid + ")";
                Log.d("TAg", "method: " + method);
                mAgentWeb.getJsAccessEntrace().quickCallJs(method);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            handler.cancel();

        }
    };
    /**
     * Only passes progress to the superclass.
     */
    private WebChromeClient mWebViewChrome = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //    设置回退
    //覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) //表示按返回键时的操作
        {

            if (!mAgentWeb.back()) {
                finish();
            }
            return true;    //已处理
        }
        return true;
    }

    private static final int IMAGE_PICKER =100;
    private static final int ACTIVITY_REQUEST_SELECT_PHOTO = 100;
    private static final int REQUEST_CODE_GET_PHOTOS = 101;





    //自定义常量，作为操作码
    public static final int NONE = 0;
    /**
     * PHOTOHRAPH and PHOTOZOOM also serve as request codes, which onActivityResult matches as the
     * literals 1 and 2.
     */
    public static final int PHOTOHRAPH = 1;//拍照
    public static final int PHOTOZOOM = 2; //相册
    public static final int PHOTORESOULT = 3;//结果
    public static final String IMAGE_UNSPECIFIED = "image/*";
    private Bitmap bitmap; //位图


    String string=null;
    private ArrayList<String> mImagePaths;
    private ArrayList<String> selectedImagesPaths = new ArrayList<>();

    /*调用selectImag方法，它会判断是否有权限，
    若没权限，会弹出授权对话框。若同意，会进入Edit_touxiang方法
    并弹出对话框，点击去相册选择，会跳转到系统相册
    */

    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE
    };

    /**
     * Request code 1 must equal ACTION_REQUEST_PERMISSIONS for the result to reach the handler
     * below; CALL_PHONE is part of the set, so the dialog opens only once all four are granted.
     */
    private void selectImag() {
        if (!checkPermissions(NEEDED_PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, 1);
        } else {
            Edit_touxiang();
        }
    }
    private static final int ACTION_REQUEST_PERMISSIONS = 1;

    /*弹出自定义对话框，拍照或去相册选择图片*/
    public void Edit_touxiang() {
        // The negative button opens the camera and the positive button the gallery.
        new AlertDialog.Builder(this)
                .setTitle("加入图片")//设置对话框的标题
                .setNegativeButton("照相", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The photo always goes to this one file, replaced on each shot;
                        // onActivityResult rebuilds the same path and provider authority, so the
                        // two places must stay in step.
                        File file = new File(Environment.getExternalStorageDirectory(), "temp_repair.jpg");  //传递路径
                        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri fileUri = FileProvider.getUriForFile(CommonH5Activity.this, "com.ra.elinker.fileProvider", file);
                        intent1.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(intent1, PHOTOHRAPH);
                    }
                }).setPositiveButton("去相册选择", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
                // With multiple selection allowed, the picker can return several images in
                // ClipData instead of getData.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);  //是否可以选择多个
                startActivityForResult(intent, PHOTOZOOM);
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If grantResults is empty, the loop never runs, isAllGranted stays true and the dialog
        // still opens.
        if (requestCode == ACTION_REQUEST_PERMISSIONS) {
            boolean isAllGranted = true;
            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                isAllGranted &= (grant == PackageManager.PERMISSION_GRANTED);
            }
            if (isAllGranted) {
                Edit_touxiang();
            } else {
                Toast.makeText(this, "权限被拒绝！", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /*startActivityForResult结束返回调用的方法
    */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is the value of RESULT_CANCELED, so a cancelled camera or picker does nothing.
        if (resultCode == NONE){
            return;
        }
        // 拍照
        if (requestCode == 1) {
            File temp = new File(Environment.getExternalStorageDirectory() + "/temp_repair.jpg");
            Log.i("TAg", "PHOTOHRAPH------------------------" + temp.getPath());
            Uri uri = FileProvider.getUriForFile(this, "com.ra.elinker.fileProvider", temp);
            startPhotoZoom(uri);
        }
        if (data == null) {
            return;
        }
        if (requestCode == 2) {// 读取相册图片
            Uri uri = data.getData();
            Log.i("TAg", "PHOTOZOOM------------------------" + uri);
            // A single pick arrives in getData; a multiple pick leaves it null and fills ClipData,
            // and each item is uploaded on its own, each opening the loading dialog and calling
            // backimgurl.
            if (uri == null && data.getClipData() != null) {// 选了多张
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    startPhotoZoom(data.getClipData().getItemAt(i).getUri());
                }
            } else {
                startPhotoZoom(uri);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * 压缩图片并上传到OSS，成功后把地址回传给页面
     *
     * @param uri
     */
    public void startPhotoZoom(Uri uri) {
        try{

            String path = PathUtils.getPath(this,uri);
            Log.i("TAg", "selectPhotoResult------path: " + path);
            Util.showLoadDialog(this,"正在上传人脸信息，请耐心等待....");
            // For a clock reading of 1234567890123 ms the key is "zhuangxiu_1234567890123.jpg".
            String mImgKey = "zhuangxiu_" + System.currentTimeMillis() + ".jpg";
            String file = BitmapUtils.compressImage(getBaseContext(), path);
            // The upload runs asynchronously; both callbacks switch to the UI thread before
            // touching the web view, toast or loading dialog.
            OssManager.getInstance().asyncMultipartUpload(mImgKey, file)
                    .setOnUploadListener(new OssManager.OnUploadListener() {
                        @Override
                        public void onSuccess(final String url) {
                            Log.i("TAg", "上传oss图片------path: " + url);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mAgentWeb != null) {
                                        String type = "zhuangxiu";
                                        // This string is only logged; the call below passes type
                                        // and url as separate arguments to backimgurl.
                                        String method = "backimgurl(" + type + "," + url + ")";
                                        Log.d("TAg", "method: " + method);
                                        mAgentWeb.getJsAccessEntrace().quickCallJs("backimgurl", type, url);
                                    }
                                    Util.dismissLoadDialog();
                                }
                            });
                        }
                        @Override
                        public void onFailure(final String error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showMessage(CommonH5Activity.this,error);
                                    Util.dismissLoadDialog();
                                }
                            });
                        }

                        @Override
                        public void onProgres(long currentSize, long totalSize) {

                        }
                    });


        }catch (Exception e){
            Log.e("TAg", "startPhotoZoom------------------------err: "+e.getMessage() );
            ToastUtil.showMessage(this, "图片上传失败");
            Util.dismissLoadDialog();
        }

    }

    /**
     * An empty or null list counts as granted; &= keeps checking every permission and returns true
     * only if all are granted.
     */
    private boolean checkPermissions(String[] neededPermissions) {
        if (neededPermissions == null || neededPermissions.length == 0) {
            return true;
        }
        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            allGranted &= ContextCompat.checkSelfPermission(this, neededPermission) == PackageManager.PERMISSION_GRANTED;
        }
        return allGranted;
    }

}
