package com.ra.elinker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.vo.BaseModel;
import com.ra.oss.EventFlag;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.util.RequsetUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 人脸采集 for units whose door keeps face files: a picture taken with the camera is sent with the
 * person's name, phone and ID card number (appcity/addFaceFile).
 */
public class FaceCollectDataActivity extends BaseActivity implements View.OnClickListener, HttpListener {
    private static final int REQUEST_CAMERA = 10;
    private EditText mEtName, mEtPhone, mEtCard;
    private ImageView mImgPhoto;
    private File mPhoto;
    private boolean hasPhoto;

    public static void startSelf(Context context) {
        context.startActivity(new Intent(context, FaceCollectDataActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facedata_collect);
        mEtName = (EditText) findViewById(R.id.facecollect_et_name);
        mEtPhone = (EditText) findViewById(R.id.facecollect_et_phone);
        mEtCard = (EditText) findViewById(R.id.facecollect_et_card);
        mImgPhoto = (ImageView) findViewById(R.id.facecollect_photo);
        findViewById(R.id.facecollect_camera).setOnClickListener(this);
        findViewById(R.id.facecollect_commit).setOnClickListener(this);
        findViewById(R.id.facecollect_back).setOnClickListener(this);
        mPhoto = new File(getExternalCacheDir(), "face_" + System.currentTimeMillis() + ".jpg");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.facecollect_back:
                finish();
                break;
            case R.id.facecollect_camera:
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhoto));
                startActivityForResult(camera, REQUEST_CAMERA);
                break;
            case R.id.facecollect_commit:
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mPhoto.exists()) {
            hasPhoto = true;
            mImgPhoto.setImageURI(Uri.fromFile(mPhoto));
        }
    }

    private void commit() {
        String name = mEtName.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        if (!hasPhoto) {
            ToastUtil.showMessage(this, "请先拍照");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showMessage(this, "用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMessage(this, "手机号不能为空");
            return;
        }
        String time = "" + System.currentTimeMillis();
        String mobile = PrefrenceUtils.getStringUser_("MOBILE", this);
        RequestParams params = new RequestParams();
        params.addBodyParameter("UNITID", PrefrenceUtils.getStringUser_("UNITID", this));
        params.addBodyParameter("USERId", PrefrenceUtils.getStringUser("userId", this));
        params.addBodyParameter("MOBILE", mobile);
        params.addBodyParameter("FKEY", RequsetUtil.getKey(mobile, time));
        params.addBodyParameter("TIMESTAMP", time);
        params.addBodyParameter("USERNAME", name);
        params.addBodyParameter("PHONE", phone);
        params.addBodyParameter("IDCARD", mEtCard.getText().toString().trim());
        params.addBodyParameter("file", mPhoto, "image/jpg");
        new C2BHttpRequest(this, this).postHttpResponse("http://www.facecloud.example:8080/hxcloud/appcity/addFaceFile", params, 1);
    }

    @Override
    public void OnResponse(String result, int reqId) {
        BaseModel model = DataPaser.json2Bean(result, BaseModel.class);
        if (model == null) {
            ToastUtil.showMessage(this, "网络异常，请稍后再试");
            return;
        }
        ToastUtil.showMessage(this, model.getMsg());
        if ("101".equals(model.getCode())) {
            EventBus.getDefault().post(EventFlag.FACE_ADD_SUCCESS);
            finish();
        }
    }
}
