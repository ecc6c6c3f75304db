/*
 * Collects a face photo plus a name, phone number and optional ID number, uploads the photo, then
 * registers the record with a server. The camera button creates an empty MediaStore image entry
 * and asks a camera app to write into it. On a successful result the entry's file path is resolved
 * and, if the file exists, shown as a preview, which unlocks submission. Commit validates the
 * fields, uploads the file through OssManager under a phone-and-timestamp key, and on upload
 * success posts the form with the returned picture URL. A "101" reply broadcasts FACE_ADD_SUCCESS
 * over EventBus and closes the screen.
 */
package com.ra.elinker;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.ra.app.App;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.BaseModel;
import com.ra.oss.EventFlag;
import com.ra.oss.OssManager;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.util.RequsetUtil;
import com.ra.util.Util;
import com.yzx.tools.DensityUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class FaceCollectDataPingAnActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Request code that ties the camera launch in gotoCamera to the result handled in
     * onActivityResult.
     */
    private final int REQUEST_CAMARE_CODE = 10;
    private ImageView mImgCamera;
    private ImageView mImgCommit;
    private ImageView mImgBack;
    private ImageView mImgPhoto;
    private CardView mCvInfo;
    private CardView mCvCollect;
    private CardView mCvPhoto;
    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtCard;
    /**
     * MediaStore Uri the camera writes into, created in gotoCamera; it is saved and restored with
     * the instance state so the Uri still exists if the activity is recreated while the camera app
     * is in front.
     */
    private Uri mPath;
    /**
     * Set only by checkFaceData when the photo file exists; checkUseinfo tests it first, so
     * nothing can be submitted before a photo is shown.
     */
    private boolean isSelectedPic;
    /**
     * Upload key built in commitFaceImg and sent again as IMGKEY by commitFaceInfo, so the server
     * receives the same key the file was stored under.
     */
    private String mImgKey;
    private boolean oldStatu = false;

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, FaceCollectDataPingAnActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the views are built so a camera result arriving after recreation can
        // still resolve the photo path.
        if (savedInstanceState != null) {
            mPath = savedInstanceState.getParcelable("mPath");
        }
        setContentView(R.layout.activity_facedata_collect);
        initView();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mPath", mPath);
    }

    private void initView() {
        mImgCamera = (ImageView) findView(R.id.facecollect_camera);
        mImgCommit = (ImageView) findView(R.id.facecollect_commit);
        mImgBack = (ImageView) findView(R.id.facecollect_back);
        mImgPhoto = (ImageView) findView(R.id.facecollect_photo);
        mEtName = (EditText) findView(R.id.facecollect_et_name);
        mEtPhone = (EditText) findView(R.id.facecollect_et_phone);
        mEtCard = (EditText) findView(R.id.facecollect_et_card);
        mCvInfo = (CardView) findView(R.id.facecollectlaout2);
        mCvPhoto = (CardView) findView(R.id.facecollect_cv_photo);
        mCvCollect = (CardView) findView(R.id.facecollectlaout);
        mImgCamera.setOnClickListener(this);
        mImgCommit.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
        mEtName.getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    private void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request is handed on; any other request code is ignored here.
        if (requestCode == REQUEST_CAMARE_CODE) {
            dealResult(requestCode, resultCode, data);
        }
    }

    /**
     * A cancelled or failed capture (any result other than RESULT_OK) leaves the preview and
     * isSelectedPic as they were.
     */
    private void dealResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMARE_CODE:
                if (resultCode == RESULT_OK) {
                    checkFaceData();
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.facecollect_back:
                finish();
                break;
            case R.id.facecollect_camera:
                gotoCamera();
                break;
            case R.id.facecollect_commit:
                commitFaceImg();
                break;
        }
    }

    @Override
    public void onGlobalLayout() {
    }


    /**
     * Animates the info card's top margin over 200 ms: moving up runs 272dp to 150dp and raises
     * the elevation to 8dp, moving down runs 150dp back to 272dp with an elevation of 2dp.
     */
    private void setInfoLayout(boolean isMoveup) {

        final FrameLayout.LayoutParams lp
                = (FrameLayout.LayoutParams) mCvInfo.getLayoutParams();

        // The animator has no target object, so its values reach the card only through the update
        // listener below.
        ObjectAnimator animator = new ObjectAnimator();

        if (isMoveup) {
            Log.d("TAg", "软键盘显示");
            animator.setIntValues(272, 150);
            mCvInfo.setElevation(DensityUtil.dip2px(this, 8));
        } else {
            Log.d("TAg", "软键盘隐藏");
            animator.setIntValues(150, 272);
            mCvInfo.setElevation(DensityUtil.dip2px(this, 2));
        }

        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                Log.d("TAg", "value" + value);
                // Each frame rebuilds all four margins (12dp sides, the animated top, 0 bottom)
                // and reassigns the params so the card is laid out again; for example, a frame
                // value of 200 gives a top margin of dip2px(200).
                lp.setMargins(DensityUtil.dip2px(FaceCollectDataPingAnActivity.this, 12), DensityUtil.dip2px(FaceCollectDataPingAnActivity.this, value), DensityUtil.dip2px(FaceCollectDataPingAnActivity.this, 12), 0);
                mCvInfo.setLayoutParams(lp);
            }
        });
        animator.start();

    }


    /**
     * 拍照后检查图片文件,存在则显示照片
     */
    private void checkFaceData() {

        // Resolves the camera's MediaStore Uri to a file path, because existence is checked on the
        // file itself.
        final String filePath = getPath(mPath);
        File file = new File(filePath);

        if (file.exists()) {
            //文件存在,显示图片
            Glide.with(App.applicationContext)
                    .load(file)
                    .override(200, 200)
                    .into(mImgPhoto);

            // Swaps the empty capture card for the photo card, so the preview replaces the camera
            // prompt.
            mCvCollect.setVisibility(View.GONE);
            mCvPhoto.setVisibility(View.VISIBLE);
            mImgPhoto.setVisibility(View.VISIBLE);
            isSelectedPic = true;
        } else {
            // Resetting here makes a missing file block submission even if an earlier photo had
            // been shown.
            isSelectedPic = false;
        }
    }

    private void gotoCamera() {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // Front-camera, autofocus and UI extras are only hints that the receiving camera app may
        // ignore.
        getImageByCamera.putExtra("android.intent.extras.CAMERA_FACING", 1);
        getImageByCamera.putExtra("autofocus", true);
        getImageByCamera.putExtra("fullScreen", false);
        getImageByCamera.putExtra("showActionIcons", false);
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting an empty JPEG row first gives a Uri to pass as EXTRA_OUTPUT, so the camera
        // writes the full-size image there instead of returning a thumbnail in the result intent.
        mPath = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, mPath);
        startActivityForResult(getImageByCamera, REQUEST_CAMARE_CODE);
    }

    /**
     * Turns a content Uri into a file path in one of two ways: document Uris are split and looked
     * up by id, and any other Uri has its DATA column read directly.
     */
    private String getPath(Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(this, uri)) {
            String wholeID = DocumentsContract.getDocumentId(uri);
            // A document id such as "image:42" splits into type "image" and row id "42"; the type
            // chooses the collection and the id becomes the _ID selection argument.
            String[] ids = wholeID.split(":");
            String type = ids[0];
            Uri contentUri = null;
            /**
             * 进一步筛选多媒体的类型
             */
            if ("image".equals(type)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
                return null;
            } else if ("audio".equals(type)) {
                return null;
            }

            String selection = MediaStore.Images.Media._ID + "=?";
            String[] selectionArgs = {ids[1]};
            return getDataColumn(this, contentUri, selection, selectionArgs);
        } else {
            String[] proj = {MediaStore.Images.Media.DATA};
            // managedQuery leaves the cursor's lifecycle to the activity, which is why it is not
            // closed here.
            Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            String img_path = actualimagecursor.getString(actual_image_column_index);
            // Checks only the last four characters: ".../IMG_1.JPG" passes, while ".../a.jpeg"
            // (ending "jpeg") returns null.
            String end = img_path.substring(img_path.length() - 4);
            if (0 != end.compareToIgnoreCase(".jpg") && 0 != end.compareToIgnoreCase(".png")) {
                return null;
            }
            return img_path;
        }
    }

    /**
     * Returns the DATA value of the first matching row, or null when the cursor is null or empty;
     * the finally block closes the cursor on every path, including the early return.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    private void commitFaceImg() {
        final String name = mEtName.getText().toString().trim();
        final String phone = mEtPhone.getText().toString().trim();
        final String cardNo = mEtCard.getText().toString().trim();

        PrefrenceUtils.getStringUser_("UNITID", this);
        // checkUseinfo returns true on rejection and has already shown the reason, so the method
        // just stops.
        if (checkUseinfo(name, phone, cardNo)) return;

        //1.先上传到oss
        Util.showLoadDialog(this, "正在上传人脸信息，请耐心等待....");
        // For phone 13800000000 at millis 1700000000000 the key is
        // "13800000000_1700000000000.jpg", so repeated uploads from one phone get distinct keys.
        mImgKey = phone + "_" + System.currentTimeMillis() + ".jpg";
        OssManager.getInstance()
                .asyncMultipartUpload(mImgKey, getPath(mPath))
                .setOnUploadListener(new OssManager.OnUploadListener() {
                    @Override
                    public void onSuccess(String pictur_url) {

                        Log.d("TAg", "pictur_url=" + pictur_url);
                        // The loading dialog stays up through the form request and is dismissed in
                        // commitFaceInfo's response handler.
                        commitFaceInfo(name, phone, cardNo, pictur_url, null);
                    }

                    @Override
                    public void onFailure(final String error) {
                        // Failure is moved onto the UI thread before the toast is shown and the
                        // dialog dismissed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showMessage(FaceCollectDataPingAnActivity.this, error);
                                Util.dismissLoadDialog();
                            }
                        });
                    }

                    @Override
                    public void onProgres(long progress, long max) {

                    }
                });

    }

    /**
     * FKEY is derived from the stored MOBILE and the same timestamp string that is sent as
     * TIMESTAMP, so both values travel together.
     */
    private void commitFaceInfo(String name, String phone, String cardNo, String pictur_url, String data) {
        String UNITID = PrefrenceUtils.getStringUser_("UNITID", this);
        String USERId = PrefrenceUtils.getStringUser("userId", this);
        String time = "" + System.currentTimeMillis();
        String MOBILE = PrefrenceUtils.getStringUser_("MOBILE", this);
        String key = RequsetUtil.getKey("" + MOBILE, time);
        //请求参数
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("UNITID", UNITID);
        requestParams.addBodyParameter("FKEY", key);
        requestParams.addBodyParameter("MOBILE", MOBILE);
        requestParams.addBodyParameter("TIMESTAMP", time);
        requestParams.addBodyParameter("USERId", USERId);
        requestParams.addBodyParameter("PHONE", phone);
        requestParams.addBodyParameter("USERNAME", name);
        requestParams.addBodyParameter("IDCARD", cardNo);
        requestParams.addBodyParameter("IMGFACE", pictur_url);
        requestParams.addBodyParameter("IMGKEY", mImgKey);
        // The only caller passes null for data.
        requestParams.addBodyParameter("FACEDATA", data);
        new C2BHttpRequest(new HttpListener() {
            @Override
            public void OnResponse(String json, int reqId) {
                Log.d("TAg", json);
                // The dialog is dismissed on every response before parsing, so an unparseable
                // reply still clears it.
                Util.dismissLoadDialog();
                BaseModel model = DataPaser.json2Bean(json, BaseModel.class);
                if (model != null) {
                    // "101" is the success code: the list screen is told to reload and this screen
                    // closes; any other code shows the server's message and keeps the form open.
                    if (model.getCode().equals("101")) {
                        EventBus.getDefault().post(EventFlag.FACE_ADD_SUCCESS);
                        finish();
                    } else {
                        Toast.makeText(FaceCollectDataPingAnActivity.this, model.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }).postHttpResponse("http://www.facecloud.example:8080/hxcloud/appcity/addFace", requestParams, 1);
    }

    /**
     * 判断用户信息是否正确
     */
    private boolean checkUseinfo(String name, String phone, String cardNo) {
        // Inverted result: true means the input was rejected, after showing a toast for the first
        // failing rule in the order photo, name, phone present, phone length exactly 11, then ID
        // number. The ID number is optional: "" passes, but a non-empty value must be exactly 18
        // characters, so a 15-character number is refused.
        if (!isSelectedPic) {
            ToastUtil.showMessage(this, "请先拍照");
            return true;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMessage(this, "用户名不能为空");
            return true;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMessage(this, "手机号不能为空");
            return true;
        }
        if (phone.length() != 11) {
            ToastUtil.showMessage(this, "请输入正确的手机号");
            return true;
        }
        if (!TextUtils.isEmpty(cardNo)) {
            if (cardNo.length() != 18) {
                ToastUtil.showMessage(this, "请输入正确的身份证号");
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
