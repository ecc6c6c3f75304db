/*
 * Shows the member's profile, read from stored user preferences, and lets the user edit each field
 * or replace the head portrait. Taps on a profile row or its text open an editor screen, a popup
 * or a date picker. The birthday picker and the portrait upload change the shared userInfo
 * snapshot and send it to the server through the C2BHttpRequest helper. OnResponse tells the two
 * requests apart by their connect type, 1 for the portrait upload and 2 for the profile update. A
 * new portrait goes through a fixed chain: pick dialog, then camera or gallery, then the crop
 * screen, then decoding, then a PNG file, then a background upload.
 */
package com.ra.elinker;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.popuwindow.UpdateUserInfoPW;
import com.ra.elinker.view.CircleImageView;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.MemberInfoModel;
import com.ra.elinker.vo.UserInfo;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Acts as its own click listener and as the HTTP callback, so the onClick switch and the
 * OnResponse switch are the two places control comes back to.
 */
public class MemberInfoActivity extends BaseActivity implements View.OnClickListener, HttpListener {
    private ImageView ivBack;
    private RelativeLayout rlUserName, rlSex, rlBirthday, rlSchool, rlProfessional, rlRealName, rlPhoneNumber, rlSignature, rlPtn,illPortreait;
    private CircleImageView civHeadPort;
    /**
     * Snapshot of the profile, rebuilt from preferences by each initData call. It is handed to the
     * editor screens and changed in place by the birthday picker and the portrait upload before
     * being posted.
     */
    private UserInfo userInfo;
    /**
     * Local copies of the preference values; initData overwrites them each time, so setting them
     * elsewhere does not last.
     */
    private String realName, headImgUrl, sex, birthday, school, job, signature, userName, userId, userPhone,userPtn;
    private Dialog portraitlDialog;
    /**
     * Shared request helper; each post passes a connect type (1 or 2) that comes back to
     * OnResponse to pick the parsing branch.
     */
    private C2BHttpRequest c2bHttpRequest;



    private TextView tvUserName, tvSex, tvBirthday, tvSchool, tvProfessional, tvRealName, tvPhoneNumber, tvSignature,tvPtn;

    /**
     * The helper is built first, then the views are found, then listeners are attached, then
     * tempFile is set. The profile text itself is filled later by onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_activity_infomation);
        c2bHttpRequest = new C2BHttpRequest(this, this);
        initView();
        initEvent();
        // Only sets tempFile here; the no-argument initData, which fills the views, runs in
        // onResume after onCreate.
        initData(savedInstanceState);
    }

    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.regis_back);
        illPortreait=(RelativeLayout) findViewById(R.id.ill_head_portrait);
        civHeadPort = (CircleImageView) findViewById(R.id.civ_head_portrait);
        rlUserName = (RelativeLayout) findViewById(R.id.rl_username);
        tvUserName = (TextView) findViewById(R.id.tv_username);
        rlSex = (RelativeLayout) findViewById(R.id.rl_sex);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        rlBirthday = (RelativeLayout) findViewById(R.id.rl_birthday);
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        rlSchool = (RelativeLayout) findViewById(R.id.rl_school);
        tvSchool = (TextView) findViewById(R.id.tv_school);
        rlProfessional = (RelativeLayout) findViewById(R.id.rl_professional);
        tvProfessional = (TextView) findViewById(R.id.tv_professional);
        rlRealName = (RelativeLayout) findViewById(R.id.rl_realname);
        tvRealName = (TextView) findViewById(R.id.tv_relname);
        rlPhoneNumber = (RelativeLayout) findViewById(R.id.rl_number);
        tvPhoneNumber = (TextView) findViewById(R.id.tv_number);
        rlSignature = (RelativeLayout) findViewById(R.id.rl_signature);
        tvSignature = (TextView) findViewById(R.id.tv_signature);
		rlPtn = (RelativeLayout) findViewById(R.id.rl_ptn);
		tvPtn = (TextView) findViewById(R.id.tv_ptn);
    }

    /**
     * Reloads from preferences each time the screen comes back to the front, so values stored
     * while another screen was open are shown here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        // obmp holds the last cropped picture; setting it after initData keeps the local crop on
        // the view rather than only the image requested from the server.
        if (obmp != null) {
            civHeadPort.setImageBitmap(obmp);
        }
    }

    /**
     * Reads every profile field from stored user preferences, rebuilds userInfo from them and
     * copies them into the text views. Calling it again throws away any unsaved change held in
     * userInfo.
     */
    private void initData() {
        headImgUrl = PrefrenceUtils.getStringUser("photo", this);
        userId = PrefrenceUtils.getStringUser("userId", this);
        realName = PrefrenceUtils.getStringUser("REALNAME", this);
        userPhone = PrefrenceUtils.getStringUser("MOBILE", this);
        sex = PrefrenceUtils.getStringUser("SEX", this);
        birthday = PrefrenceUtils.getStringUser("BIRTHDATE", this);
        school = PrefrenceUtils.getStringUser("EDUCATION", this);
        job = PrefrenceUtils.getStringUser("JOB", this);
        signature = PrefrenceUtils.getStringUser("SIGNATURE", this);
        userName = PrefrenceUtils.getStringUser("USERNAME", this);
        userPtn = PrefrenceUtils.getStringUser("PTNADDUP", this);

        // The mobile number goes into userInfo, but the PTNADDUP value does not; it is only shown
        // in tvPtn.
        userInfo = new UserInfo(userId, realName, userName, headImgUrl, sex, birthday, school, job, signature, userPhone);
        // A stored photo value of "0" skips the network load, so the view keeps whatever image it
        // already has; any other value is added to the images path and loaded with Glide.
        if (!headImgUrl.equals("0")) {
            Glide.with(this).load("http://www.app-server.example:8080/images/" + headImgUrl).into(civHeadPort);
        }
        tvUserName.setText(userName);
        tvSchool.setText(school);
        tvSex.setText(sex);
        tvBirthday.setText(birthday);
        tvSignature.setText(signature);
        tvPhoneNumber.setText(userPhone);
        tvProfessional.setText(job);
        tvRealName.setText(realName);
        tvPtn.setText(userPtn);
    }

    /**
     * Each row and its text view get the same listener, so a tap on either one reaches the same
     * case in onClick.
     */
    private void initEvent() {
        ivBack.setOnClickListener(this);
        civHeadPort.setOnClickListener(this);
        illPortreait.setOnClickListener(this);
        rlUserName.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        rlSex.setOnClickListener(this);
        tvSex.setOnClickListener(this);
        rlBirthday.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        rlSchool.setOnClickListener(this);
        tvSchool.setOnClickListener(this);
        rlProfessional.setOnClickListener(this);
        tvProfessional.setOnClickListener(this);
        rlRealName.setOnClickListener(this);
        tvRealName.setOnClickListener(this);
        rlPhoneNumber.setOnClickListener(this);
        tvPhoneNumber.setOnClickListener(this);
        rlSignature.setOnClickListener(this);
        tvSignature.setOnClickListener(this);
		rlPtn.setOnClickListener(this);
        tvPtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Intent intent1;
        Intent intent2;
        Intent intent3;
        // Cases are stacked in pairs so that a row and its text view share one action; the image
        // view and its layout both open the portrait dialog.
        switch (v.getId()) {
            case R.id.regis_back:
                finish();
                break;
            case R.id.ill_head_portrait://头像
            case R.id.civ_head_portrait://头像
            	showPickDialog();
                break;
            case R.id.tv_username://用户名设置
            // The "index" extra tells the shared editor which field to change: 1 for the user name
            // here, 2 for the signature below.
            case R.id.rl_username:
                intent = new Intent(this, UpdateUserInfoActivity.class);
                intent.putExtra("title", "用户名");
                intent.putExtra("index", 1);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.tv_sex://性别设置
            case R.id.rl_sex:
                // The last number picks the field the popup edits: 1 for sex, 2 for school, 3 for
                // profession.
                new UpdateUserInfoPW(this, v, 1, userInfo);
                break;
            case R.id.tv_birthday://生日
            case R.id.rl_birthday:
                showDateDialog();
                break;
            case R.id.tv_school://学校
            case R.id.rl_school:
                new UpdateUserInfoPW(this, v, 2, userInfo);
                break;
            case R.id.tv_professional://专业
            case R.id.rl_professional:
                new UpdateUserInfoPW(this, v, 3, userInfo);
                break;
            case R.id.tv_relname://真实姓名
            case R.id.rl_realname:
                intent2 = new Intent(this, UpdateRealNameActivity.class);
                intent2.putExtra("userInfo", userInfo);
                startActivity(intent2);
                break;
            case R.id.tv_number://手机号
            case R.id.rl_number:
                intent3 = new Intent(this, UpdatePhoneNumberActivity.class);
                intent3.putExtra("userInfo", userInfo);
                startActivity(intent3);
                break;
            case R.id.tv_signature://个性签名
            case R.id.rl_signature:
                intent1 = new Intent(this, UpdateUserInfoActivity.class);
                intent1.putExtra("title", "个性签名");
                intent1.putExtra("index", 2);
                intent1.putExtra("userInfo", userInfo);
                startActivity(intent1);
                break;
            case R.id.tv_ptn:
            case R.id.rl_ptn:
                openActivity(PtnActivity.class);
                break;
        }
    }

    /**
     * Builds a date picker dialog. Confirming it writes the chosen date into the text view and
     * into userInfo, then posts the whole profile through updateUserInfo.
     */
    private void showDateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.dialog_date, null);
        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.datePicker);
        // With no stored birthday the picker starts at 1 January 1990; month 0 is January because
        // DatePicker months count from zero.
        if (userInfo.getBirthday() == null || userInfo.getBirthday().equals("")) {
            datePicker.updateDate(1990, 0, 1);
        }
        // Caps the picker at the current time so a birthday in the future cannot be chosen.
        datePicker.setMaxDate(new Date().getTime());
        builder.setView(dialogView);
        builder.setTitle("生日选择");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The month is raised by one for display. For example, picking 7 March 1995 gives
                // getMonth() 2 and the text "1995年3月7日", and the same text is stored in userInfo.
                tvBirthday.setText(datePicker.getYear() + "年" + (datePicker.getMonth() + 1) + "月" + datePicker.getDayOfMonth() + "日");
                userInfo.setBirthday(datePicker.getYear() + "年" + (datePicker.getMonth() + 1) + "月" + datePicker.getDayOfMonth() + "日");
                updateUserInfo(userInfo);
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Posts every editable profile field from the given snapshot, with connect type 2, so the
     * reply is handled by the second branch of OnResponse.
     */
    public void updateUserInfo(UserInfo userInfo) {
        RequestParams rp = new RequestParams();
        // The current time in milliseconds is sent as TIMESTAMP and is also passed, with the user
        // id, to getKey to make FKEY, so both values must come from this same time string.
        String time = System.currentTimeMillis() + "";
        String key = c2bHttpRequest .getKey("" + userInfo.getUserId(), time);
        rp.addBodyParameter("USERID", userInfo.getUserId());
        rp.addBodyParameter("USERNAME", userInfo.getUserName());
        rp.addBodyParameter("HEADIMGURL", userInfo.getHeadImgUrl());
        rp.addBodyParameter("SEX", userInfo.getSex());
        rp.addBodyParameter("BIRTHDATE", userInfo.getBirthday());
        rp.addBodyParameter("EDUCATION", userInfo.getSchool());
        rp.addBodyParameter("JOB", userInfo.getJob());
        rp.addBodyParameter("SIGNATURE", userInfo.getSignature());
        rp.addBodyParameter("REALNAME", userInfo.getRealName());
        rp.addBodyParameter("FKEY", key);
        rp.addBodyParameter("TIMESTAMP", time);
        c2bHttpRequest.postHttpResponse("http://www.app-server.example:8080/hxcloud/appcity/perfectAppUser", rp, 2);
    }

    /**
     * Runs for both requests. The load dialog is closed first so it goes away even when result is
     * null and nothing else happens.
     */
    @Override
    public void OnResponse(String result, int connectType) {
        Util.dismissLoadDialog();
        if (result != null) {
            switch (connectType) {
                case 1://上传头像
                    MemberInfoModel guestPass = DataPaser.json2Bean(result, MemberInfoModel.class);
                    if (guestPass != null) {
                        // Code "101" counts as success. The returned rid becomes the new "photo"
                        // preference and the head image URL in userInfo, so the next initData
                        // loads the uploaded picture.
                        if ("101".equals(guestPass.getCode())) {
                            civHeadPort.setImageBitmap(obmp);
                            PrefrenceUtils.saveUser("photo", guestPass.getRid(), this);
                            userInfo.setHeadImgUrl(guestPass.getRid());
                            ToastUtil.showMessage(this, guestPass.getMsg());
                        } else {
                            ToastUtil.showMessage(this, guestPass.getMsg());
                        }
                    }
                    break;
                case 2:
                    BaseModel model = DataPaser.json2Bean(result, BaseModel.class);
                    // Only a parsed reply with a code other than "101" counts as failure. The
                    // message is shown and initData rebuilds userInfo and the views from
                    // preferences, which undoes the local change, such as the birthday already
                    // written to the text view.
                    if (model != null && !"101".equals(model.getCode())) {
                        ToastUtil.showMessage(this, model.getMsg());
                        initData();
                        break;
                    }
                    // On success the changed fields are saved to preferences before initData runs,
                    // because initData reads only from preferences. The mobile number and the
                    // photo are not saved in this branch.
                    PrefrenceUtils.saveUser("REALNAME",userInfo.getRealName(),this);
                    PrefrenceUtils.saveUser("USERNAME",userInfo.getUserName(),this);
                    PrefrenceUtils.saveUser("SEX",userInfo.getSex(),this);
                    PrefrenceUtils.saveUser("BIRTHDATE",userInfo.getBirthday(),this);
                    PrefrenceUtils.saveUser("EDUCATION",userInfo.getSchool(),this);
                    PrefrenceUtils.saveUser("JOB",userInfo.getJob(),this);
                    PrefrenceUtils.saveUser("SIGNATURE",userInfo.getSignature(),this);
                    
                    initData();
                    break;
            }
        }
    }

	private void checkPermission() {

	}

	/**
	 * Request codes for the camera and gallery results. RESULT_CAPTURE is also the code given to
	 * both permission requests below.
	 */
	private static final int RESULT_CAPTURE = 100;
	private static final int RESULT_PICK = 101;

	/**
	 * Builds a dialog with no title and three buttons: take a photo, pick from the gallery, or
	 * cancel. A tap outside it does not close it.
	 */
	private void showPickDialog() {
		portraitlDialog = new Dialog(this,R.style.DialogStyle);
		portraitlDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		portraitlDialog.setContentView(R.layout.image_way_select);
		Button btn_takePhoto = (Button) portraitlDialog
				.findViewById(R.id.btn_take_photo);
		btn_takePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PackageManager pm = getPackageManager();
				// The CAMERA grant is checked through the package manager for this app's package.
				boolean permission_caremera = (pm.checkPermission(
						"android.permission.CAMERA", "com.ra.elinker") == PackageManager.PERMISSION_GRANTED);

				// When the permission is missing, a toast is shown, the request is made and the
				// handler returns. The dialog stays open and no capture starts on this tap.
				if (!permission_caremera) {

					Toast.makeText(MemberInfoActivity.this, "请打开摄像机权限",
							Toast.LENGTH_SHORT).show();
					ActivityCompat.requestPermissions(MemberInfoActivity.this,
							new String[] { Manifest.permission.CAMERA },
							RESULT_CAPTURE);
					return;
				}

				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes its full image into tempFile through a URI made by
				// getUriForFile, so onActivityResult reads the photo from tempFile and not from
				// the result intent.
				intent.putExtra(MediaStore.EXTRA_OUTPUT,getUriForFile(MemberInfoActivity.this, tempFile));
				startActivityForResult(intent, RESULT_CAPTURE);
				
				
				portraitlDialog.dismiss();
			}
		});
		Button btn_pick_photo = (Button) portraitlDialog
				.findViewById(R.id.btn_pick_photo);
		btn_pick_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PackageManager pm = getPackageManager();
				boolean permission_readStorage = (pm.checkPermission(
						"android.permission.READ_EXTERNAL_STORAGE",
						"com.ra.elinker") == PackageManager.PERMISSION_GRANTED);
				boolean permission_writeStorage = (pm.checkPermission(
						"android.permission.WRITE_EXTERNAL_STORAGE",
						"com.ra.elinker") == PackageManager.PERMISSION_GRANTED);

				// The gallery path goes on only when both the read and the write storage
				// permissions are granted; if either is missing, both are requested.
				if (!(permission_readStorage && permission_writeStorage)) {
					Toast.makeText(MemberInfoActivity.this, "请打开存储权限",
							Toast.LENGTH_SHORT).show();
					ActivityCompat
							.requestPermissions(
									MemberInfoActivity.this,
									new String[] {
											Manifest.permission.WRITE_EXTERNAL_STORAGE,
											Manifest.permission.READ_EXTERNAL_STORAGE },
									RESULT_CAPTURE);
					return;
				}

				// The chooser shows apps that can pick from external images; the picked item's URI
				// comes back in the result data under RESULT_PICK.
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(Intent.createChooser(intent, "请选择图片"),RESULT_PICK);

				portraitlDialog.dismiss();
			}
		});
		Button bt_cancel = (Button) portraitlDialog.findViewById(R.id.btn_cancel);
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				portraitlDialog.dismiss();
			}
		});
		portraitlDialog.setCanceledOnTouchOutside(false);
		portraitlDialog.show();
	}




    /**
     * Request code for the crop screen, whose result holds the cropped image URI.
     */
    private static final int CROP_PHOTO = 102;
    String path;
    private Uri uri;
    /**
     * obmp is the bitmap decoded from the crop result; it is shown, written to PNG and shown again
     * after a successful upload or on resume.
     */
    private Bitmap bitmap, obmp;

    /**
     * Camera output target. It is kept across activity re-creation through the "tempFile" key so
     * the capture result still points at the same file.
     */
    private File tempFile;




    /**
     * Reuses a saved tempFile when the state bundle has one; otherwise it makes a new name from
     * the current milliseconds, for example "1700000000000.jpg", in a HeadImage folder under the
     * parent of the external cache directory.
     */
    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            tempFile = new File(checkDirPath(getExternalCacheDir().getParent() + File.separator + "/HeadImage/"),
                    System.currentTimeMillis() + ".jpg");
        }
    }


    /**
     * 确保照片存储目录存在
     */
    private static String checkDirPath(String dirPath) {
        // An empty path is returned as "" without touching the file system.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // Creates any missing parent folders too; the result of mkdirs is not checked, so the
            // path is returned either way.
            dir.mkdirs();
        }
        return dirPath;
    }








    /**
     * 兼容7.0以上的uri路径
     */
    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(),
                   "com.ra.elinker.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each case goes on only when resultCode is RESULT_OK, so a cancelled camera, gallery or
        // crop does nothing.
        switch (requestCode) {
            case RESULT_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // The captured file goes to this app's own crop screen, so a plain file URI of
                    // tempFile is enough here.
                    starCropPhoto(Uri.fromFile(tempFile));
                }
                break;
            case RESULT_PICK://相册
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    starCropPhoto(uri);
                }
                break;
            case CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // setPicToView decodes, shows, saves and uploads the crop before path is
                        // set from the same result URI.
                        setPicToView(data);
                        path = data.getData().getPath();
                    }
                }
                break;

        }

    }


    public static final int PHOTOHRAPH = 1;// 拍照
    public static final int PHOTOZOOM = 2; // 缩放
    public static final int PHOTORESOULT = 3;// 结果
    public static final String IMAGE_UNSPECIFIED = "image/*";
    public static final int NONE = 0;


    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {

        uri = picdata.getData();
        if (uri == null) {
            return;
        }

        obmp = getBitmapFromUri(uri);

        civHeadPort.setImageBitmap(obmp);
        saveMyBitmap();
    }


    /**
     * Decodes the full image through the content resolver; any exception is printed and null is
     * returned.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //把bitmap类型转成png格式
    public void saveMyBitmap() {
        File f = new File(getExternalCacheDir() + "/headicon.png");

        try {
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            obmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            try {
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendProt(f);

    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    public void starCropPhoto(Uri uri) {

        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipHeaderActivity.class);
        intent.setData(uri);
        intent.putExtra("side_length", 200);
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * The load dialog is shown on the calling thread and is dismissed later by OnResponse. The
     * request is built and posted on a new thread with connect type 1.
     */
    private void sendProt(final File f) {
        // 显示
        Util.showLoadDialog(this, "请求中,请稍候...");
        new Thread() {
            public void run() {
                RequestParams rp = new RequestParams();

                // The user id is read again from preferences rather than from userInfo. As in
                // updateUserInfo, the same time string goes into both getKey and TIMESTAMP.
                String id = PrefrenceUtils.getStringUser("userId", MemberInfoActivity.this);
                String time = System.currentTimeMillis() + "";
                String key=c2bHttpRequest.getKey("" + id,time);
                rp.addBodyParameter("FKEY", key);
                rp.addBodyParameter("TIMESTAMP", time);
                rp.addBodyParameter("file", f, "image/jpg");
                rp.addBodyParameter("USERID", id);
                // Switches off the helper's show flag before this post; the load dialog opened
                // above is already on screen.
                c2bHttpRequest.setShow(false);
                c2bHttpRequest.postHttpResponse("http://www.app-server.example:8080/hxcloud/appcity/addUserHeader.do", rp, 1);

            }

            ;
        }.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        civHeadPort.setImageBitmap(null);
        civHeadPort.setBackground(null);
        civHeadPort.destroyDrawingCache();
        civHeadPort = null;
        //释放bitmap引用
        if (bitmap != null) {
            bitmap.isRecycled();
            bitmap = null;
        }
    }

}
