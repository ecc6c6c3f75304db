package com.fendetia.facesdk.soloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fendetia.facesdk.SuperID;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MD5;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkSoUpdate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the face libraries (libfacesdk.so, libface-jni.so) the cloud lists for this SDK build
 * into the app's files, where the classes that declare the natives load them from (mFilePath)
 * when the system has no copy of its own.
 */
public class SoDownloadManager {

	/** The folder the libraries are kept in; set by getInstance. */
	public static String mFilePath;

	private static SoDownloadManager instance;
	private final Context mContext;
	private final Handler mDelivery = new Handler(Looper.getMainLooper());

	private SoDownloadManager(Context context) {
		mContext = context.getApplicationContext();
		File dir = new File(mContext.getFilesDir(), "superid_so");
		dir.mkdirs();
		mFilePath = dir.getAbsolutePath();
	}

	public static synchronized SoDownloadManager getInstance(Context context) {
		if (instance == null || !new File(mFilePath).isDirectory()) {
			instance = new SoDownloadManager(context);
		}
		return instance;
	}

	/**
	 * Asks the cloud which files this build needs ({"data": {"files": [{"name", "url", "md5"}]}})
	 * and fetches those that are missing or differ; needs the app token in the cache. done gets
	 * the folder once all are there, fail hears that one could not be had.
	 */
	public void checkUpdate(final SuperID.SuccessCallback done, final SuperID.FailCallback fail) {
		new MsdkSoUpdate(mContext, Cache.getCached(mContext, SDKConfig.KEY_APPTOKEN),
				new MsdkSoUpdate.SuccessCallback() {
					@Override
					public void onSuccess(JSONObject json) {
						JSONObject data = json.optJSONObject(SDKConfig.KEY_DATA);
						final JSONArray files = data == null ? null : data.optJSONArray("files");
						new Thread("SoDownload") {
							@Override
							public void run() {
								boolean complete = true;
								for (int i = 0; files != null && i < files.length(); i++) {
									JSONObject file = files.optJSONObject(i);
									complete &= download(file.optString("name"), file.optString("url"), file.optString("md5"));
								}
								final boolean ok = complete;
								mDelivery.post(new Runnable() {
									@Override
									public void run() {
										if (ok && done != null) {
											done.onSuccess(mFilePath);
										} else if (!ok && fail != null) {
											fail.onFail();
										}
									}
								});
							}
						}.start();
					}
				}, new MsdkSoUpdate.FailCallback() {
					@Override
					public void onFail() {
						if (fail != null) {
							fail.onFail();
						}
					}
				});
	}

	/** Fetches one file unless the same is there already; false when it could not be had. */
	private boolean download(String name, String url, String md5) {
		File target = new File(mFilePath, new File(name).getName());
		if (target.exists() && md5.equalsIgnoreCase(md5Of(target))) {
			return true;
		}
		File part = new File(mFilePath, target.getName() + ".part");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
			if (md5.length() > 0 && !md5.equalsIgnoreCase(md5Of(part))) {
				DebugMode.error("so download: " + name + " does not match its md5");
				part.delete();
				return false;
			}
			return part.renameTo(target);
		} catch (IOException e) {
			DebugMode.error("so download: " + e);
			part.delete();
			return false;
		}
	}

	private static String md5Of(File file) {
		try {
			String md5 = MD5.hexdigest(java.nio.file.Files.readAllBytes(file.toPath()));
			return md5 == null ? "" : md5;
		} catch (IOException e) {
			return "";
		}
	}
}
