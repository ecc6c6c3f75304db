package com.fendetia.facesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fendetia.facesdk.analytics.CrashHandler;
import com.fendetia.facesdk.aty.Aty_FaceDetect;
import com.fendetia.facesdk.aty.Aty_NormalFaceDetect;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkAppToken;
import com.fendetia.facesdk.net.MsdkCrash;
import com.fendetia.facesdk.soloader.SoDownloadManager;

import org.json.JSONObject;

/**
 * The SDK's entry: the app's keys and settings, the app token, and the screens a host program
 * starts. A screen answers through the host's onActivityResult with the codes of SDKConfig (101
 * signed in, with the extras "phone", "server_request_token" and "superiddata", and "uid" after a
 * first grant; 104 cancelled; 106 no network ...).
 */
public class SuperID {

	public interface SuccessCallback {
		void onSuccess(String response);
	}

	public interface FailCallback {
		void onFail();
	}

	private static final SuperID instance = new SuperID();

	private String appId = "";
	private String appSecret = "";
	/** "true" for a business app: the phone this device used before is then not offered. */
	private final String isbusiness = "false";
	/** 1 keeps the SDK's screens portrait, 2 landscape; DONOTORIENTATION leaves them. */
	private final int orientation = SDKConfig.DONOTORIENTATION;
	/** The front camera. */
	private final int cameraType = 1;
	/** How wide (in pixels of a 640 x 480 frame) a face must be to count. */
	private final int faceLimit = 100;
	/** Frames a face is followed before the picture is taken (and 5 more with liveness). */
	private final int frame = 5;

	private SuperID() {
	}

	public static SuperID getInstance() {
		return instance;
	}

	/**
	 * Keeps the app's keys from the SDK's developer site and the device id the requests carry,
	 * then gets the app token and, with it, the face libraries the screens need; done (may be
	 * null) hears when they are in place, or that the cloud refused.
	 */
	public static void initFaceSDK(Context context, String appId, String appSecret,
			final SuccessCallback done, final FailCallback fail) {
		final Context app = context.getApplicationContext();
		instance.appId = appId;
		instance.appSecret = appSecret;
		if (Cache.getCached(app, SDKConfig.KEY_DEVICEID).equals("")) {
			Cache.saveCached(app, SDKConfig.KEY_DEVICEID, SuperIDUtils.getDeviceID(app));
		}
		requestApptoken(app, new SuccessCallback() {
			@Override
			public void onSuccess(String appToken) {
				SoDownloadManager.getInstance(app).checkUpdate(done, fail);
			}
		}, fail);
	}

	/**
	 * Opens the face screen for one action of SDKConfig (INTENT_ACTION_LOGIN, _BUNDLE, _VERIFY ...);
	 * phone, appUid and userInfo may be null. The answer comes to the activity's
	 * onActivityResult under requestCode.
	 */
	public static void faceDetect(Activity activity, int action, String phone, String appUid,
			String userInfo, int requestCode) {
		Intent intent = new Intent(activity, Aty_FaceDetect.class);
		intent.putExtra(SDKConfig.INTENT_ACTION, action);
		intent.putExtra(SDKConfig.INTENT_PHONE, phone);
		intent.putExtra(SDKConfig.INTENT_APPUID, appUid);
		intent.putExtra(SDKConfig.INTENT_USERINFO, userInfo == null ? "" : userInfo);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Reads the face's attributes (result 112, extra "facedata"). Needs an app token: call
	 * requestApptoken first.
	 */
	public static void faceFeatures(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, Aty_NormalFaceDetect.class);
		intent.putExtra(SDKConfig.INTENT_ACTION, SDKConfig.INTENT_ACTION_COMMONGETEMOTION);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Asks the cloud for an app token with the app's keys and keeps it in the cache under
	 * "app_token"; onSuccess gets the token.
	 */
	public static void requestApptoken(final Context context, final SuccessCallback successCallback,
			final FailCallback failCallback) {
		final Context app = context.getApplicationContext();
		String packageName = app.getPackageName();
		String androidKey;
		try {
			androidKey = SuperIDUtils.getSign(app, packageName);
		} catch (RuntimeException e) {
			androidKey = null;
		}
		new MsdkAppToken(app, instance.appId, instance.appSecret, "Android", packageName, androidKey,
				Build.MODEL, Build.MANUFACTURER + " " + Build.VERSION.RELEASE,
				new MsdkAppToken.SuccessCallback() {
					@Override
					public void onSuccess(JSONObject data) {
						String appToken = data == null ? "" : data.optString(SDKConfig.KEY_APPTOKEN);
						Cache.saveCached(app, SDKConfig.KEY_APPTOKEN, appToken);
						if (successCallback != null) {
							successCallback.onSuccess(appToken);
						}
					}
				}, new MsdkAppToken.FailCallback() {
					@Override
					public void onFail() {
						if (failCallback != null) {
							failCallback.onFail();
						}
					}
				});
	}

	/** Sends the crash report the CrashHandler kept, if there is one and an app token. */
	public static void requestUploadData(Context context) {
		final Context app = context.getApplicationContext();
		final String log = Cache.getCached(app, CrashHandler.KEY_CRASHLOG);
		String appToken = Cache.getCached(app, SDKConfig.KEY_APPTOKEN);
		if (log.equals("") || appToken.equals("")) {
			return;
		}
		new MsdkCrash(app, appToken, Build.MODEL, Cache.getCached(app, CrashHandler.KEY_CRASHDATE),
				SDKConfig.SDKVERSION, Build.VERSION.RELEASE, log, "",
				new MsdkCrash.SuccessCallback() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						if (jsonObject.optInt(SDKConfig.KEY_STATUS) == SDKConfig.RESULT_STATUS_SUCCESS) {
							Cache.deleCached(app, CrashHandler.KEY_CRASHLOG, CrashHandler.KEY_CRASHDATE);
						}
					}
				}, null);
	}

	public String getIsbusiness() {
		return isbusiness;
	}

	public int getOrientation() {
		return orientation;
	}

	public int getCameraType() {
		return cameraType;
	}

	public int getFaceLimit() {
		return faceLimit;
	}

	public int getFrame() {
		return frame;
	}
}
