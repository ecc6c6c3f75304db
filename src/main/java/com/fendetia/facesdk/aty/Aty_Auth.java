package com.fendetia.facesdk.aty;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.AuthView;
import com.fendetia.facesdk.net.MsdkAccessToken;
import com.fendetia.facesdk.view.CircleImageView;
import com.fendetia.facesdk.view.LoadingView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授权界面: after a face sign-in, asks the user to let the app use the account. The name and
 * avatar are first completed on the edit screen when one is missing (isjump2edit), and a secure
 * email is asked for after the grant when the cloud wants one (isjump2securemail). The grant
 * ends with result 109 (AUTH_SUCCESS), back with 110 (AUTH_BACK).
 */
public class Aty_Auth extends BaseActivity implements AuthView {

	private static final int REQUEST_EDIT = 1;
	private static final int REQUEST_SECUREEMAIL = 2;

	private LoadingView mLoadingView;
	private TextView nameText;
	private CircleImageView avatarView;

	private String mName;
	private String mAvatar;
	private String mPhone;
	private String mAppUid;
	private String mAppUserInfo;
	private boolean mJumpToEdit;
	private boolean mJumpToSecureEmail;
	private boolean mIsTakePhoto;

	public void btnBack(View v) {
		mEAnalytics.addEvent("000");
		setResult(SDKConfig.AUTH_BACK);
		finish();
	}

	@Override
	public void onBackPressed() {
		btnBack(null);
	}

	/** 同意授权 */
	public void btnAuth(View v) {
		mEAnalytics.addEvent("008");
		showLoading("");
		File avatar = mIsTakePhoto ? avatarFile() : null;
		new MsdkAccessToken(this, Cache.getCached(this, SDKConfig.KEY_APPTOKEN),
				Cache.getCached(this, SDKConfig.KEY_REQUESTTOKEN), mAppUid, appInfo(), avatar,
				new MsdkAccessToken.SuccessCallback() {
					@Override
					public void onSuccess(JSONObject data) throws JSONException {
						hideLoading(false);
						Cache.saveCached(Aty_Auth.this,
								SDKConfig.KEY_ACCESSTOKEN, data.optString(SDKConfig.KEY_ACCESSTOKEN),
								SDKConfig.KEY_UID, data.optString(SDKConfig.KEY_APPUID, Cache.getCached(Aty_Auth.this, SDKConfig.KEY_UID)),
								SDKConfig.KEY_PHONENUM, mPhone);
						Cache.saveIntCached(Aty_Auth.this, SDKConfig.KEY_ACCESSTOKENEXPIRED,
								data.optInt(SDKConfig.KEY_ACCESSTOKENEXPIRED));
						if (mJumpToSecureEmail) {
							Intent email = new Intent(Aty_Auth.this, Aty_SecureEmail.class);
							email.putExtra("type", "notsetemail");
							startActivityForResult(email, REQUEST_SECUREEMAIL);
						} else {
							setResult(SDKConfig.AUTH_SUCCESS);
							finish();
						}
					}
				}, new MsdkAccessToken.FailCallback() {
					@Override
					public void onFail(int error) {
						hideLoading(true);
						if (error == SDKConfig.SDKVERSION_EXPIRED || error == SDKConfig.REQUESTTOKEN_EXPIRED) {
							setResult(SDKConfig.AUTH_BACK);
							finish();
						} else if (!isFinishing()) {
							Toast.makeText(Aty_Auth.this, MResource.getStringId(Aty_Auth.this, "superid_tips_neterror"),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/** The user's name and avatar as the app gets them: the app's own info, completed. */
	private String appInfo() {
		JSONObject info;
		try {
			info = mAppUserInfo == null || mAppUserInfo.equals("") ? new JSONObject() : new JSONObject(mAppUserInfo);
			info.put(SDKConfig.KEY_NAME, mName);
			info.put(SDKConfig.KEY_AVATAR, mAvatar);
		} catch (JSONException e) {
			info = new JSONObject();
		}
		return info.toString();
	}

	private File avatarFile() {
		return new File(SDKConfig.TEMP_PATH + "/" + mPhone + ".JPEG");
	}

	@Override
	protected int getContentLayoutId() {
		return MResource.getLayoutId(this, "superid_activity_auth");
	}

	@Override
	protected void initData() {
		mName = getIntent().getStringExtra("name");
		mAvatar = getIntent().getStringExtra("avatar");
		mPhone = getIntent().getStringExtra("intent_phonenum");
		mAppUid = getIntent().getStringExtra("intent_appuid");
		mAppUserInfo = getIntent().getStringExtra("intent_appuserinfo");
		mJumpToEdit = getIntent().getBooleanExtra("isjump2edit", false);
		mJumpToSecureEmail = getIntent().getBooleanExtra("isjump2securemail", false);
		if (mName == null) mName = "";
		if (mAvatar == null) mAvatar = "";
	}

	@Override
	protected void initView() {
		mLoadingView = (LoadingView) findViewById("wiget_loading");
		((TextView) findViewById("bar_title")).setText(MResource.getStringId(this, "superid_title_auth"));
		nameText = (TextView) findViewById("auth_name");
		avatarView = (CircleImageView) findViewById("auth_avatar");
		((TextView) findViewById("auth_phone")).setText("+" + SuperIDUtils.resolveStringPhone(mPhone)[0]
				+ SuperIDUtils.resolveStringPhone(mPhone)[1]);
		showUser();
	}

	private void showUser() {
		nameText.setText(mName);
		if (mIsTakePhoto && avatarFile().exists()) {
			avatarView.setImageBitmap(BitmapFactory.decodeFile(avatarFile().getPath()));
		}
	}

	@Override
	protected void initActions() {
		if (mJumpToEdit) {
			Intent edit = new Intent(this, Aty_EditUserinfo.class);
			edit.putExtra("name", mName);
			edit.putExtra("avatar", mAvatar);
			edit.putExtra("intent_phonenum", mPhone);
			startActivityForResult(edit, REQUEST_EDIT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_EDIT) {
			if (resultCode == SDKConfig.EDITINFO_SAVE && data != null) {
				mName = data.getStringExtra("name");
				mAvatar = data.getStringExtra("avatar");
				mIsTakePhoto = data.getBooleanExtra("isTakePhoto", false);
				UserInfo.getInstance().mName = mName;
				UserInfo.getInstance().mAvatar = mAvatar;
				showUser();
			}
		} else if (requestCode == REQUEST_SECUREEMAIL) {
			setResult(SDKConfig.AUTH_SUCCESS);
			finish();
		}
	}

	@Override
	public void showLoading(String text) {
		mLoadingView.showLoading(text);
	}

	@Override
	public void hideLoading(boolean animate) {
		mLoadingView.hideLoading(this, animate);
	}
}
