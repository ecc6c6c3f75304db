/*
 * Screen for editing the nickname and avatar. It opens with the name, avatar URL and phone number
 * from the intent, and shows the avatar from that URL or from a local file named after the phone.
 * A new picture from the album or camera goes to Aty_ClipPicture, and on return the cropped file
 * is reloaded. Saving returns the name, avatar URL and isTakePhoto under SDKConfig.EDITINFO_SAVE;
 * the back button is hidden and the back key ignored. Analytics events are recorded along the way
 * and uploaded on destroy unless the user saved.
 */
package com.fendetia.facesdk.aty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;
import com.fendetia.facesdk.view.CircleImageView;

import java.io.File;

/**
 * SDK内编辑个人信息(头像，昵称)的界面
 */
public class Aty_EditUserinfo extends BaseActivity {

	private TextView mTvBarTitle;
	private TextView phoneText; // 手机号
	public CircleImageView mIvAvatar;
	private EditText nameEdit;
	/**
	 * Points at TEMP_PATH, named after the phone number with .JPEG; saving requires this file to
	 * exist.
	 */
	private File mFile;
	private String mAvatar, mName;
	private Button clearNameButton;
	private String phoneNumber;
	Bitmap avatarBitmap;
	private boolean mIsTakePhoto;
	ContentResolver mContentResolver;
	/**
	 * Output location handed to the camera, kept so onActivityResult can turn it into a path for
	 * cropping.
	 */
	private Uri cameraImageUri = null;
	/**
	 * Cleared on a successful save, so onDestroy skips the analytics upload.
	 */
	private boolean shouldUploadAnalytics = true;

	/**
	 * 从本地加载已裁取好的头像
	 */
	private void loadLocalAvatar() {
		String savePicPath = SDKConfig.TEMP_PATH + "/" + phoneNumber
				+ ".JPEG";
		// decodeFile yields null when the file is missing or unreadable.
		Bitmap bm = BitmapFactory.decodeFile(savePicPath);
		avatarBitmap = SuperIDUtils.getRoundedCornerBitmap(bm,
				480);
		mIvAvatar.setImageBitmap(avatarBitmap);
	}

	/**
	 * 清空昵称
	 */
	public void btnNameEdClear(View v) {
		nameEdit.setText("");
		nameEdit.requestFocus();
		nameEdit.setFocusable(true);
		SuperIDUtils.showKeyBoard(true, nameEdit, this);
	}

	// 保存
	public void btnSave(View v) {
		mEAnalytics.addEvent("009");
		// An empty field does nothing at all. A field of only spaces trims to empty and shows a
		// toast; any other name also needs the avatar file on disk.
		if (nameEdit.getText().length() > 0) {
			mName = nameEdit.getText().toString().trim();
			if (mName.equals("")) {
				Toast.makeText(
						this,
						MResource.getIdByName(getApplication(),
								"string", "superid_tips_namenull"), 0)
						.show();
			} else if (mFile != null && mFile.exists()) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("isTakePhoto", mIsTakePhoto);
				resultIntent.putExtra("name", mName);
				resultIntent.putExtra("avatar", mAvatar);
				// The result carries the avatar URL received at start, not the local file.
				setResult(SDKConfig.EDITINFO_SAVE, resultIntent);
				shouldUploadAnalytics = false;
				finish();
			} else {
				Toast.makeText(
						this,
						MResource.getIdByName(getApplication(),
								"string", "superid_tips_avatarnull"), 0)
						.show();
			}

		}

	}

	@Override
	protected int getContentLayoutId() {
		return MResource.getLayoutId(this, "superid_activity_edituserinfo");
	}

	/**
	 * 注册昵称输入监听与头像点击事件
	 */
	@Override
	protected void initActions() {
		nameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is shown only while there is text.
				if (s.length() == 0) {
					clearNameButton.setVisibility(View.GONE);
				} else {
					clearNameButton.setVisibility(View.VISIBLE);
				}
				// 汉字按2计，超过20时截断
				int length = 0;
				// For example, ten Chinese characters total 20 and stay, while an eleventh makes
				// 22 and is cut, as is a 21st Latin letter. After s.delete the loop bound shrinks,
				// so the loop ends, and the edit fires this watcher again on the shorter text.
				for (int i = 0; i < s.length(); i++) {
					if (s.toString().substring(i, i + 1)
							.matches("[\u4e00-\u9fa5]")) {
						length += 2;
					} else {
						length++;
					}
					if (length > 20) {
						s.delete(i, s.length());
					}
				}
			}
		});
		mIvAvatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mEAnalytics.addEvent("008");
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Aty_EditUserinfo.this);
				// The third item has no case below, so choosing it just closes the dialog.
				CharSequence[] items = new CharSequence[3];
				items[0] = getText(MResource.getIdByName(getApplication(),
						"string", "superid_action_takefromalbum"));
				items[1] = getText(MResource.getIdByName(getApplication(),
						"string", "superid_action_takepic"));
				items[2] = getText(MResource.getIdByName(getApplication(),
						"string", "superid_action_cancel"));
				builder.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dia, int which) {

						switch (which) {
						case 0: {
							Intent albumIntent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							// Album picks come back to onActivityResult under PIC_RESULT, with the
							// picked URI in the data.
							startActivityForResult(albumIntent, SDKConfig.PIC_RESULT);
						}
							break;
						case 1: {
							mContentResolver = getContentResolver();
							// An empty MediaStore entry is created first as the place the camera
							// writes to. If the insert fails, a toast is shown and no camera
							// starts.
							cameraImageUri = getContentResolver().insert(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									new ContentValues());
							if (cameraImageUri != null) {
								Intent cameraIntent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
										cameraImageUri);
								// If no app can handle the capture intent, the camera is not
								// started and a toast is shown instead.
								if (SuperIDUtils.isIntentSafe(
										Aty_EditUserinfo.this,
										cameraIntent)) {
									startActivityForResult(cameraIntent, SDKConfig.CAMERA_RESULT);
								} else {
									Toast.makeText(
											Aty_EditUserinfo.this,
											MResource
													.getIdByName(
															getApplication(),
															"string",
															"superid_title_srvitem"),
											0).show();
								}
							} else {
								Toast.makeText(
										Aty_EditUserinfo.this,
										MResource.getIdByName(getApplication(),
												"string",
												"superid_tips_takepicerror"), 0)
										.show();
							}
						}
							break;

						default:
							break;
						}
					}
				});
				builder.show();

			}
		});
	}

	/**
	 * 接收传过来的昵称、头像地址与手机号
	 */
	@Override
	protected void initData() {
		// The "name" extra must be present because it is trimmed directly. A missing avatar
		// becomes the empty string, which lets initView fall back to the local file.
		mName = getIntent().getExtras().getString("name").trim();
		mAvatar = getIntent().getExtras().getString("avatar", "");
		phoneNumber = getIntent().getExtras().getString("intent_phonenum");
	}

	/**
	 * 初始化界面上的各组件
	 */
	@Override
	protected void initView() {
		findViewById("btn_back").setVisibility(View.GONE);
		mTvBarTitle = (TextView) findViewById("bar_title");
		phoneText = (TextView) findViewById("tv_phone");
		nameEdit = (EditText) findViewById("ed_name");
		mIvAvatar = (CircleImageView) findViewById("edit_avatar");
		mTvBarTitle.setPadding(60, 0, 0, 0);
		mTvBarTitle.setText(MResource.getStringId(this,
				"superid_title_editinfo"));
		clearNameButton = (Button) findViewById("edit_nameclear");
		nameEdit.setText(mName);
		nameEdit.setSelection(mName.length());
		// Shows "+" followed by the two parts that resolveStringPhone splits the number into.
		phoneText.setText("+"
				+ SuperIDUtils.resolveStringPhone(phoneNumber)[0] + ""
				+ SuperIDUtils.resolveStringPhone(phoneNumber)[1]);
		mFile = new File(SDKConfig.TEMP_PATH + "/" + phoneNumber
				+ ".JPEG");
		AsyncBitmapLoader mAsyncBitmapLoader = new AsyncBitmapLoader();
		// A non-empty avatar URL wins over a local file, and the loaded bitmap is rounded before
		// it is shown.
		if (!mAvatar.equals("")) {
			// 从URL获取原图调整
			mAsyncBitmapLoader.loadBitmap(this, phoneNumber, mIvAvatar,
					mAvatar, new AsyncBitmapLoader.ImageCallBack() {

						@Override
						public void imageLoad(ImageView imageView, Bitmap bitmap) {
							imageView.setImageBitmap((SuperIDUtils
									.getRoundedCornerBitmap(bitmap, 480)));
						}

					});
		} else if (mFile != null && mFile.exists()) {
			// 从本地获取图片，并调整
			loadLocalAvatar();
		}
	}

	/**
	 * 用户拍照或从相册获取图片后进入裁剪，裁剪完成后加载头像
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results, including a crop that produced nothing, leave the screen unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case SDKConfig.CAMERA_RESULT: {
				String picturePath = null;
				// Uses the location stored when the camera was launched; for both sources the
				// picture is turned into a file path before cropping.
				picturePath = SuperIDUtils.getRealPath(Aty_EditUserinfo.this,
						cameraImageUri);
				Aty_ClipPicture.invokeToFaceRegist(this, picturePath,
						phoneNumber, SDKConfig.CLIP_CAMERA);
				break;
			}
			case SDKConfig.PIC_RESULT: {
				String picturePath = null;
				picturePath = SuperIDUtils.getRealPath(Aty_EditUserinfo.this,
						data.getData());
				Aty_ClipPicture.invokeToFaceRegist(this, picturePath,
						phoneNumber, SDKConfig.CLIP_ALBUM);
			}
				break;
			case SDKConfig.CLIP_CAMERA:
			case SDKConfig.CLIP_ALBUM: {
				// Reloads the cropped file from disk and takes isTakePhoto from the crop result,
				// which Aty_ClipPicture sets to true.
				loadLocalAvatar();
				mIsTakePhoto = data.getExtras().getBoolean("isTakePhoto");
				break;
			}
			}
		}
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		// Skipped after a save, so any exit without saving still uploads the recorded events.
		if (shouldUploadAnalytics) {
			mEAnalytics.uploadAnalytics();
		}
		mIvAvatar = null;
		// Only the bitmap last set by loadLocalAvatar is recycled here.
		if(avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
		}
		super.onDestroy();
	}
}
