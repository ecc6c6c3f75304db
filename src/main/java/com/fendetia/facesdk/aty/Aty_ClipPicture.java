/*
 * Crop screen for a user picture. invokeToFaceRegist starts it with a picture path and a phone
 * number. initActions loads the picture, shrinks it, turns it by its EXIF rotation and shows it in
 * the crop view. btnSave crops it, stores the result in a file whose path is cached as
 * "avatarpath", and returns RESULT_OK with isTakePhoto set; cancelling, or a crop that yields
 * nothing, ends with no result.
 */
package com.fendetia.facesdk.aty;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.view.ClipImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 用户裁取头像的界面
 */
public class Aty_ClipPicture extends BaseActivity {

	private ClipImageView clipImageView; // 界面上矩形的图片镜框
	private TextView mTvBarTitle; // 标题
	String phoneNumber;
	String picturePath;

	/**
	 * 读取照片旋转角度
	 * 
	 * @param path
	 *            照片路径
	 * @return 角度
	 */
	private int readExifRotation(String path) {
		// Any tag other than the three rotations, including mirrored ones or a missing tag, yields
		// 0, and so does an unreadable file.
		int rotate = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int attribute = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (attribute) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:

				rotate = 270;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:

				rotate = 180;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rotate;
	}

	/**
	 * The extras "path" and "phone" are read back in initData, and the caller receives code as the
	 * requestCode in its onActivityResult.
	 */
	public static void invokeToFaceRegist(Activity aty, String imagePath,
			String phone, int code) {
		Intent intent = new Intent(aty, Aty_ClipPicture.class);
		intent.putExtra("path", imagePath);
		intent.putExtra("phone", phone);
		aty.startActivityForResult(intent, code);
	}

	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		Bitmap returnBm = null;
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);

		try {
			// With degree 0 the platform can return the very same bitmap, and the identity check
			// below keeps that one from being recycled.
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {

		}
		if (returnBm == null) {
			returnBm = bm;
		}
		// When a new bitmap was made the input is recycled, so callers must use only the returned
		// one. On OutOfMemoryError the unrotated input comes back.
		if (bm != returnBm) {
			bm.recycle();
		}
		return returnBm;
	}

	/**
	 * 点击左上取消
	 */
	public void btnBack(View v) {
		finish();
	}

	/**
	 * 保存用户裁剪好的照片并退出界面
	 */
	public void btnSave(View v) {
		Bitmap result = clipImageView.clip();
		if (result != null) {
			//压缩为JPEG后保存到本地
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The crop makes a round trip through JPEG at quality 100. saveBitmap then stores the
			// decoded copy under the phone number with quality 80, and the returned path goes into
			// the cache.
			result.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] bitmapByte = baos.toByteArray();
			Bitmap bm = BitmapFactory.decodeByteArray(bitmapByte, 0,
					bitmapByte.length);
			Cache.saveCached(this, "avatarpath",
					SuperIDUtils.saveBitmap(bm, phoneNumber, 80).getPath());
			Intent resultIntent = new Intent();
			resultIntent.putExtra("isTakePhoto", true);
			//回收
			result.recycle();
			bm.recycle();
			setResult(Activity.RESULT_OK, resultIntent);
		}
		// This is also reached when clip returns null, and the caller then gets no RESULT_OK.
		finish();
	}

	@Override
	protected int getContentLayoutId() {
		return MResource.getLayoutId(this, "superid_activity_clippic");
	}

	/**
	 * 加载图片并按拍摄角度旋转后显示，路径为空时退出
	 */
	@Override
	protected void initActions() {
		if (!TextUtils.isEmpty(picturePath)) {
			// 读取原图
			Bitmap roughBitmap = SuperIDUtils.getBitmapByPath(this,
					picturePath);
			// 读旋转角
			int angle = readExifRotation(picturePath);
			if (roughBitmap != null) {
				// 旋转缩放后的图片
				roughBitmap = rotateBitmapByDegree(
						SuperIDUtils.zoomBitmaptoMin(roughBitmap, SuperIDUtils.getScreenSizeArray(this)[1]), angle);
				clipImageView.setImageBitmap(roughBitmap);
			}
		} else {
			finish();
			Toast.makeText(this, MResource.getIdByName(
							getApplication(), "string",
							"superid_tips_picnotexist"), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 接收传过来的照片路径与当前的手机号
	 */
	@Override
	protected void initData() {
		Bundle extras = getIntent().getExtras();
		// Without extras both fields stay null, and initActions then closes the screen.
		if (extras != null) {
			picturePath = extras.getString("path");
			phoneNumber = extras.getString("phone");
		}
	}

	@Override
	protected void initView() {
		findViewById("btn_save").setVisibility(View.VISIBLE);
		clipImageView = (ClipImageView) findViewById("src_pic");
		mTvBarTitle = (TextView) findViewById("bar_title");
		mTvBarTitle.setText(MResource.getStringId(this, "superid_action_clip"));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		isSet = false;
		super.onCreate(savedInstanceState);
		// Locks the screen to portrait when the device is in landscape.
		if (isLand()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

}
