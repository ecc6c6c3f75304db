/*
 * Static helpers for a face SDK: image cropping, scaling and saving, small Base64 text files,
 * phone-number and text handling, and device, package and network queries. The only state the
 * methods share is the files under SDKConfig.TEMP_PATH and values read through Cache. On the
 * capture path, savenv21topic writes a camera frame as JPEG data to face.bin. getFileMap then
 * decodes it with getBitmapByPath, crops and mirrors it with clipFaceAvatar and convertBmp, and
 * writes faceImg.JPEG through saveBitmap. writeSth and readSth form a matching pair;
 * getSidDeviceID reads through readSth, and subStringPhone and resolveStringPhone encode and
 * decode the same phone format.
 */
package com.fendetia.facesdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperIDUtils {
	/**
	 * Compiled once and shared; matches() in isEmail requires the whole string to fit the pattern,
	 * not just a substring.
	 */
	private static final Pattern emailPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

	/**
	 * 判断权限
	 * 
	 * @param context
	 * @param key 权限
	 * @return 是否有权限
	 */
	public static boolean appActionRight(Context context, String key) {

		// Stays false when the key is missing, because optBoolean returns false, and also when the
		// cached text is not valid JSON.
		boolean isRight = false;
		try {
			// The permission flags come from a JSON object cached under "app_action"; this method
			// only reads them.
			JSONObject jsonObject = new JSONObject(Cache.getCached(context, "app_action"));
			isRight = jsonObject.optBoolean(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isRight;
	}

	private static String generateRandomString(int length) {
		// Each character is drawn independently by SecureRandom from the 36-symbol alphabet of
		// digits and lowercase letters.
		StringBuilder s = new StringBuilder(length);
		String alphanum = "0123456789abcdefghijklmnopqrstuvwxyz";
		SecureRandom r = new SecureRandom();
		int i = 0;
		while (i < length) {
			s.append(alphanum.charAt(r.nextInt(alphanum.length())));
			i++;
		}
		return s.toString();
	}

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;

		// Images that already fit within both limits keep a sample size of 1.
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// Takes the smaller rounded ratio so the decoded image is not shrunk below the
			// requested size on either side. For example, 1200x1600 against 600x800 gives ratios 2
			// and 2, so the sample size is 2.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * 截取人脸图片
	 * 
	 * @param context
	 * @param bitmap
	 * @return
	 */
	public static Bitmap clipFaceAvatar(Context context, Bitmap bitmap) {
		// The face rectangle edges come from Cache; the defaults of 0 and 640 describe a full
		// 640-pixel-tall frame.
		int top = Cache.getIntCached(context, "facerect_top", 0);
		int bottom = Cache.getIntCached(context, "facerect_bottom", 640);
		int mid = top + (bottom - top) / 2;
		// Picks a 480-row window centred on the face and clamps it to the frame. For example, top
		// 100 and bottom 500 give mid 300 and a window starting at row 60; a face near the bottom
		// clamps the start to row 160, the last start that fits in 640 rows.
		if (mid - 240 < 0) {
			mid = 0;
		} else if (mid + 240 > 640) {
			mid = 160;
		} else {
			mid = mid - 240;
		}
		// Needs a source at least 480 wide and 640 tall, or createBitmap throws for the larger
		// offsets.
		Bitmap b = Bitmap.createBitmap(bitmap, 0, mid, 480, 480);
		return convertBmp(b);
	}

	/**
	 * 截取人脸图片，横屏
	 * 
	 * @param context
	 * @param bitmap
	 * @return
	 */
	public static Bitmap clipLandFaceAvatar(Context context, Bitmap bitmap) {
		int left = Cache.getIntCached(context, "facerect_left", 0);
		int right = Cache.getIntCached(context, "facerect_right", 640);
		int mid = left + (right - left) / 2;
		// This is the landscape form of the same clamp, using columns. With the default left 0 and
		// right 640, mid is 320, and 320 - 320 = 0 is not negative, so the window starts at column
		// 0; a centre past 320 clamps the start to column 160.
		if (mid - 320 < 0) {
			mid = 0;
		} else if (mid + 320 > 640) {
			mid = 160;
		} else {
			mid = mid - 320;
		}
		Bitmap b = Bitmap.createBitmap(bitmap, mid, 0, 480, 480);
		return convertBmp(b);
	}

	/**
	 * Returns a new bitmap mirrored left to right; the input bitmap is left as it is.
	 */
	public static Bitmap convertBmp(Bitmap bmp) {
		int w = bmp.getWidth();
		int h = bmp.getHeight();

		Matrix matrix = new Matrix();
		matrix.postScale(-1, 1); // 镜像水平翻转
		// createBitmap moves the mirrored content back into positive coordinates, so the result
		// keeps the same w by h size.
		return Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);
	}

	public static File createSDDir(String dirName) throws IOException {
		File dir = new File(SDKConfig.TEMP_PATH + dirName);

		// The directory is only created when external storage is mounted, but the File is returned
		// either way. mkdir makes just the last path level, so the parent must already exist.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String abPath = dir.getAbsolutePath();
			dir.mkdir();
		}
		return dir;
	}

	/**
	 * Deletes recursively. Children go first because a directory can only be removed once it is
	 * empty; results of the individual delete calls are ignored.
	 */
	public static void delete(File f) {

		if (f.isFile()) {
			f.delete();
			return;
		}
		if (f.isDirectory()) {
			File[] ff = f.listFiles();
			if (ff != null && ff.length != 0) {
				for (int i = 0; i < ff.length; i++) {
					delete(ff[i]);
				}
				f.delete();
			} else {
				f.delete();
			}
		}
	}

	public static int dipToPixels(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dip at
		// density 1.5 gives 15.5, which becomes 15.
		return (int) (dipValue * scale + 0.5f);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {

		Bitmap bitmap;
		// Opaque drawables use RGB_565, which stores no alpha and takes half the memory; anything
		// with transparency needs ARGB_8888.
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
		Canvas canvas = new Canvas(bitmap);
		// Bounds must be set before draw, or the drawable paints at its current bounds rather than
		// filling the new bitmap.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Gets information about the active data network.
	 * 
	 * @param pContext
	 * @return a NetworkInfo object for the current active network, or
	 *         <code>null</code> if none.
	 */
	public static NetworkInfo getActiveNetworkInfo(Context pContext) {

		try {
			// Returns null both when there is no active network and when the connectivity service
			// lookup yields null.
			ConnectivityManager android = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			return android.getActiveNetworkInfo();
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * 根据path路径，获取本地图片
	 * 
	 * @param context
	 * @param fliePath bitmap的sdcard全路径
	 */
	public static Bitmap getBitmapByPath(Context context, String fliePath) {
		return getBitmapByPath(context, fliePath, null);
	}

	/**
	 * 根据path路径，获取本地图片
	 * 
	 * @param context
	 * @param fliePath bitmap的sdcard全路径
	 */
	public static Bitmap getBitmapByPath(Context context, String fliePath, final BitmapFactory.Options options) {
		FileInputStream fis = null;
		Bitmap bitmap = null;
		try {
			// This is a two-pass decode: the first pass reads only the image size, so that a
			// sample size can be picked before the full pixels are allocated.
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inJustDecodeBounds = true;
			File file = new File(fliePath);
			fis = new FileInputStream(file);
			// With inJustDecodeBounds set, decodeStream fills op.outWidth and op.outHeight and
			// returns null, so bitmap holds nothing yet.
			bitmap = BitmapFactory.decodeStream(fis, null, op);
			op.inSampleSize = SuperIDUtils.calculateInSampleSize(op, 600, 800);
			op.inJustDecodeBounds = false;
			// The second pass decodes the file again by path with the chosen sample size; on
			// FileNotFoundException the method returns null.
			bitmap = BitmapFactory.decodeFile(fliePath, op);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			final Runtime runTime = Runtime.getRuntime();
			long totalMemory = runTime.totalMemory();
			// 1048576 bytes is one megabyte, so the three figures are reported in MB.
			long v = 1048576;
			totalMemory = totalMemory / (v);
			long freeMemory = runTime.freeMemory();
			freeMemory = freeMemory / (v);
			long maxMemory = runTime.maxMemory();
			maxMemory = maxMemory / (v);
			// The OutOfMemoryError is rethrown as an Error that carries the heap figures in its
			// message and keeps the original as its cause.
			throw new Error(", totalMemory:" + totalMemory + "mb" + ", freeMemory:" + freeMemory + "mb"
					+ ", maxMemory:" + maxMemory + "mb", e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				fis = null;
			}
		}
		return bitmap;
	}

	public static String getDeviceID(Context context) {

		String deviceID = android.provider.Settings.Secure.getString(context.getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		// When ANDROID_ID is unavailable, a fresh random 16-character id is made on every call; it
		// is not stored, so repeated calls can differ.
		if (deviceID == null || deviceID.equals("")) {
			deviceID = generateRandomString(16);
		}
		return deviceID;
	}

	/**
	 * 获取文件为人脸bin和头像地址
	 * 
	 * @return null：没有人脸（界面需提示重新录制），Map【face：bin文件】
	 *         【avatar：头像文件】
	 */
	public static Map<String, File> getFileMap(Activity activity) {
		Map<String, File> map = new HashMap<String, File>();
		String faceBinPath = SDKConfig.TEMP_PATH + "/face.bin";
		File faceBin = new File(faceBinPath);
		// Returns null when face.bin does not exist, which callers treat as "no face captured".
		if (faceBin.exists()) {
			Bitmap faceBitmap = getBitmapByPath(activity, faceBinPath);
			Bitmap avatarBitmap = SuperIDUtils.clipFaceAvatar(activity, faceBitmap);
			// saveBitmap appends ".JPEG" to the name, which is why the avatar path is built as
			// faceImg.JPEG.
			SuperIDUtils.saveBitmap(avatarBitmap, "faceImg", 80);
			String avatarPath = SDKConfig.TEMP_PATH + "/faceImg.JPEG";
			File avatar = new File(avatarPath);
			// Only the decoded full frame is recycled; avatarBitmap is left for the garbage
			// collector.
			faceBitmap.recycle();

			map.put("face", faceBin);
			map.put("avatar", avatar);
		} else {
			return null;
		}
		return map;
	}

	public static String getMCC(Context context) {

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String netOperator = tm.getNetworkOperator();
		String simOperator = tm.getSimOperator();
		String mcc = null;

		// An operator string is the MCC followed by the MNC, so at least 5 characters are required
		// and the first 3 are the MCC. The network operator is tried first, then the SIM operator;
		// the result is null if neither qualifies.
		if (!TextUtils.isEmpty(netOperator) && netOperator.length() >= 5) {
			mcc = netOperator.substring(0, 3);
		}
		if (TextUtils.isEmpty(mcc)) {
			if (!TextUtils.isEmpty(simOperator) && simOperator.length() >= 5) {
				mcc = simOperator.substring(0, 3);
			}
		}
		return mcc;
	}

	public static String getPhoneFromSMS(Context context) {
		String phone = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			phone = tm.getLine1Number();

			if (phone != null && phone.startsWith("+86")) {
				// Drops the "+86" country-code prefix when the line number carries it.
				phone = phone.substring(3);
			}
		} catch (Exception ex) {
			DebugMode.warn(ex.toString());
		}
		// Never returns null: a missing line number or any exception yields an empty string.
		return phone == null ? "" : phone;
	}

	/**
	 * 按uri返回真实路径
	 * 
	 * @param context
	 * @param uri uri格式路径（可为file:// 或 content://）
	 * @return uri指向的真实路径
	 */
	public static String getRealPath(Context context, Uri uri) {
		String realPath = null;
		if (uri != null) {
			if (uri.getScheme().compareTo("content") == 0) {
				Cursor cursor = null;
				try {
					String[] proj = { MediaStore.Images.Media.DATA };
					cursor = context.getContentResolver().query(uri, proj, null, null, null);
					// Any failure here, including a null cursor or a missing column, is caught by
					// the Throwable handler below and leaves realPath null.
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					if (cursor.moveToFirst()) {
						realPath = cursor.getString(column_index);
					}
				} catch (Throwable t) {
					Log.d("getRealPath", "", t);
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			} else if (uri.getScheme().compareTo("file") == 0) {
				String str = uri.toString();
				str = uri.toString().replace("file://", "");
				realPath = str;
			}
		}
		return realPath;
	}

	public static Bitmap getRoundedCornerBitmap(final Bitmap bitmap, final float roundPX) {
		if (bitmap == null) {
			return null;
		}
		final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// The rounded rectangle acts as a mask; its colour does not matter, only where it covers
		// the canvas.
		canvas.drawRoundRect(rectF, roundPX, roundPX, paint);

		// SRC_IN keeps source pixels only where the mask was drawn, so the corners outside the
		// rounded rectangle stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	public static int[] getScreenSizeArray(Context context) {

		Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		int ScreenHeight;
		int ScreenWidth;
		DisplayMetrics l_DisplayMetrics = new DisplayMetrics();
		d.getMetrics(l_DisplayMetrics);
		ScreenHeight = l_DisplayMetrics.heightPixels;
		ScreenWidth = l_DisplayMetrics.widthPixels;
		// The order is height first, then width.
		return new int[] { ScreenHeight, ScreenWidth };
	}

	/*
	 * 获取sid_device_id（外部可以获取的deviceID）：1.优先从文件读取，2.文件没有再取缓存
	 */
	public static String getSidDeviceID(Context context) {
		final String fileName = "dsd12ds3poi0983d.bin";
		// readSth returns an empty string both for a missing file and for a read or decode
		// failure, so either case falls back to the cached "device_id".
		String sid_device_id = readSth(fileName); // 读取文件
		if (sid_device_id.equals("")) { // 如果文件没有
			sid_device_id = Cache.getCached(context, "device_id");
		}
		return sid_device_id;
	}

	/**
	 * 通过PackageManager，传包名，取当前app的签名
	 * 
	 * @param context
	 * @param packagename
	 * @return 当前app的签名
	 */
	public static String getSign(Context context, String packagename) {
		String sign = null;
		PackageInfo pkg;
		try {
			pkg = context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_SIGNATURES);
			// Only the first signing certificate is hashed. sign stays null if the package is not
			// found.
			sign = MD5.hexdigest(pkg.signatures[0].toByteArray());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return sign;
	}

	public static String getVersion(Context context) {

		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			String version = info.versionName;
			return version;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static HashMap<String, String> getappinfo(Context context, String... str) {
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < str.length; i++) {
			// Each requested key maps to its manifest meta-data string value; keys that are absent
			// map to null.
			map.put(str[i], appInfo.metaData.getString(str[i]));
		}
		return map;
	}

	public static boolean isEmail(String str) {
		if (str == null || str.trim().length() == 0) {
			return false;
		}
		return emailPattern.matcher(str).matches();
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param fileName
	 * @return
	 */
	public static boolean isFileExist(String fileName) {
		// An empty fileName checks SDKConfig.TEMP_PATH itself, which is how saveBitmap and
		// savenv21topic test whether the directory exists.
		File file = new File(SDKConfig.TEMP_PATH + fileName);
		if (file.isFile()) {
		}

		return file.exists();
	}

	/**
	 * Indicates whether the specified action can be used as an intent. This
	 * method checks the package manager for applications that can resolve the
	 * specified action. If no suitable application is found, the action cannot
	 * be used.
	 * 
	 * @param activity The current activity.
	 * @param intent The intent to check for availability.
	 * 
	 * @return True if an Intent with the specified action can be sent and
	 *         responded to, false otherwise.
	 */
	public static boolean isIntentSafe(Activity activity, Intent intent) {
		PackageManager packageManager = activity.getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
		boolean isIntentSafe = activities.size() > 0;
		return isIntentSafe;
	}

	/**
	 * 判断手机号码是否合法
	 * 
	 * @param mobileNumber
	 * @param isAbs:true
	 *            表示不判断长度,false表示判断长度
	 * @return
	 */
	public static boolean isMobileNO(String mobileNumber, boolean isAbs) {

		boolean isVerified = false;

		// With isAbs true, any non-empty number passes; otherwise only 11-digit numbers are
		// checked against the prefix pattern.
		if (!isAbs) {// 判断长度

			if (mobileNumber.length() == 11) {// 判断号码长度

				// mobile phone
				String express = "^((13[0-9])|(14[^4,\\D])|(15[^4,\\D])|(18[0-9]))\\d{8}$|^1(7[0-9])\\d{8}$";
				CharSequence inputStr = mobileNumber;
				Pattern pattern = Pattern.compile(express);
				Matcher matcher = pattern.matcher(inputStr);

				if (matcher.matches()) {
					isVerified = true;
				} else {
					isVerified = false;
				}
			}
		} else {
			if (mobileNumber != null && !mobileNumber.equals("")) {
				isVerified = true;
			} else {
				isVerified = false;
			}
		}
		return isVerified;
	}

	/**
	 * Indicates whether the active data network is available.
	 * 
	 * @param context The current context.
	 * 
	 * @return True if an active network exists and is available, otherwise false.
	 */
	public static boolean isNetAvailable(Context context) {
		// False when there is no active network, as well as when the active one reports it is
		// unavailable.
		NetworkInfo ni = getActiveNetworkInfo(context);

		if (ni != null) {
			return ni.isAvailable();
		}
		return false;
	}

	/**
	 * Checks to see if the SDK package holds the given permission.
	 * 
	 * @param context used for checking the permission.
	 * @param permission the permission to check.
	 * 
	 * @return true if the permission is granted.
	 */
	public static boolean isPermission(Context context, String permission) {

		// Checks the fixed package com.fendetia.facesdk, not the caller's package.
		int res = context.getPackageManager().checkPermission(permission, "com.fendetia.facesdk");
		return res == PackageManager.PERMISSION_GRANTED;
	}

	/******************************************** 中文截取 */
	public static String judgeChina(String str, Integer index) {
		int charIndex = 0;
		Integer WordCount = 0;
		String tmpStr = "";
		String orignStr = str;
		StringBuffer resultStr = new StringBuffer();
		Integer lengthed = index;
		int orignStrLength = orignStr.length();
		while (charIndex < orignStrLength) {
			tmpStr = orignStr.substring(charIndex, charIndex + 1);
			boolean isChinese = tmpStr.matches("[\u4E00-\u9FA5]");
			if (WordCount != lengthed) { // 在最大长度值范围内

				// A Chinese character that would land on the last remaining unit is skipped rather
				// than cut in half. Later single-unit characters can still fill that unit; for
				// example, "a中b" with index 2 gives "ab".
				if ((WordCount == (lengthed - 1)) && isChinese) {
					charIndex++;
					continue;
				}
				WordCount = isChinese ? WordCount += 2 : ++WordCount;
				resultStr.append(tmpStr);
			} else {
				resultStr.append("...");
				break;
			}
			if (WordCount > lengthed) {
				resultStr.append("...");
				break;
			}
			charIndex++;
		}
		return resultStr.toString();
	}

	/********************************************************* 读缓存文件 */
	public static String readSth(String fileName) {

		boolean b = isFileExist(fileName); // 判断文件是否存在
		String result = "";

		if (b) {

			StringBuffer content = new StringBuffer();
			File pppFile = new File(SDKConfig.TEMP_PATH + fileName);
			FileInputStream inputstream;
			try {
				inputstream = new FileInputStream(pppFile);
				int c;
				// Bytes are widened straight to chars, which suits the ASCII Base64 text that
				// writeSth stores.
				while ((c = inputstream.read()) != -1) {
					content.append((char) c);
				}
				inputstream.close();
				// Any I/O or decode error is swallowed, and the method falls through to return an
				// empty string.
				result = new String(Base64.decode(content.toString().getBytes(), Base64.DEFAULT));
				return result;
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			}
		}
		return "";
	}

	/**
	 * Reverses subStringPhone. A number starting with "9" carries a 4-digit zero-padded country
	 * code, so "900015551234" gives "1" and "5551234"; any other number is taken as country code
	 * "86" unchanged.
	 */
	public static String[] resolveStringPhone(String phone) {

		String cc;
		String num = null;
		// 截取区号和手机号
		if (!phone.substring(0, 1).equals("9")) {
			cc = "86";
			num = phone;
		} else {
			// Integer.valueOf drops the leading zeros of the padded code, so "0001" becomes "1".
			cc = String.valueOf(Integer.valueOf(phone.substring(1, 5)));
			num = phone.substring(5, phone.length());
		}
		return new String[] { cc, num };

	}

	public static Bitmap rotateImage(int degree, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}

		Matrix mAtrix = new Matrix();
		mAtrix.postRotate(degree); // 旋转角度
		// Filtering is on, so non-right-angle rotations are smoothed; the result's size grows to
		// hold the rotated image.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mAtrix, true);

	}

	/**
	 * 图片保存
	 * 
	 * @param bm
	 * @param picName
	 * @param quality JPEG压缩质量
	 */
	public static File saveBitmap(Bitmap bm, String picName, int quality) {
		File f = null;
		try {
			// Creates the SDKConfig.TEMP_PATH directory first when it is missing.
			if (!isFileExist("")) {
				createSDDir("");
			}
			f = new File(SDKConfig.TEMP_PATH, picName + ".JPEG");
			if (f.exists()) {
				f.delete();
			}
			FileOutputStream out = new FileOutputStream(f);
			float maxSize;
			// 宽或高超过320时按比例缩小
			if (bm.getWidth() > 320 || bm.getHeight() > 320) {
				float scaleX = 1, scaleY = 1;
				if (bm.getWidth() > bm.getHeight()) {
					maxSize = (float) 320.0 / (float) bm.getWidth();
					scaleX = scaleY = maxSize;
				} else {
					maxSize = (float) 320.0 / (float) bm.getHeight();
					scaleX = scaleY = maxSize;
				}
				Matrix mat = new Matrix();
				mat.postScale(scaleX, scaleY);
				bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), mat, true);
			}

			// The compress result is not checked. The returned File can point at a missing or
			// partial file, or be null, when an exception was caught.
			bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return f;
	}

	public static void savenv21topic(Context con, byte[] datas, int quality, int degree) {

		if (!isFileExist("")) {
			try {
				createSDDir("");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		if (datas == null) {
			return;
		}
		// The frame is taken to be a 640x480 NV21 preview buffer; any other size decodes
		// incorrectly.
		YuvImage image = new YuvImage(datas, ImageFormat.NV21, 640, 480, null);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// This step converts to JPEG at full quality only so that BitmapFactory can turn the frame
		// into a Bitmap; the quality argument applies to the final write.
		image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, stream);

		Bitmap bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.toByteArray().length);

		// Rotating by the negated angle undoes the camera orientation given as degree.
		bitmap = rotateImage(-degree, bitmap);
		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// face.bin holds JPEG data, which getFileMap later reads back with BitmapFactory.
		String facepath = SDKConfig.TEMP_PATH + "/face.bin";
		File file = new File(facepath);
		FileOutputStream fileOutputStream;
		try {
			fileOutputStream = new FileOutputStream(file);

			if (bitmap != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
				try {
					fileOutputStream.flush();
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 显示/隐藏键盘
	 * 
	 * @param isShow true:显示 false:隐藏
	 * @param et 输入框
	 * @param context 当前配置上下文
	 */
	public static void showKeyBoard(boolean isShow, EditText et, Context context) {
		// Showing forces the keyboard and then toggles it; hiding uses the EditText's window
		// token.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (isShow) {
			imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		} else {
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}

	}

	public static String subStringPhone(String areaCode, String phoneNo) {
		String phone = "";
		// Numbers outside +86 are encoded as "9", then the country code without "+" zero-padded to
		// 4 digits, then the number. For example, "+1" and "5551234" give "900015551234", which
		// resolveStringPhone splits back.
		if (!areaCode.equals("+86")) {
			StringBuffer sb = new StringBuffer();
			sb.append("9");
			sb.append(String.format("%04d", Integer.valueOf(areaCode.substring(1))));
			sb.append(phoneNo);
			phone = sb.toString();
		} else {
			phone = phoneNo;
		}
		return phone;
	}

	/**********************************************************
	 * 存储一些信息（例如：设备ID）
	 */

	public static void writeSth(String fileName, String str) {
		File pppFile;

		File savefiles = null;
		// This also creates a ".SuperID" folder in public external storage, separately from the
		// SDKConfig.TEMP_PATH file written below.
		savefiles = new File(Environment.getExternalStoragePublicDirectory(".SuperID").getAbsolutePath());
		if (!savefiles.exists() || !savefiles.isDirectory()) {
			savefiles.mkdirs();
		}

		boolean b = isFileExist(fileName);
		if (b) {
			pppFile = new File(SDKConfig.TEMP_PATH + fileName);
			// The old file is deleted first, so the following append-mode open effectively
			// overwrites it.
			pppFile.delete();
		}
		try {
			FileOutputStream outputstream = new FileOutputStream(SDKConfig.TEMP_PATH + fileName, true);
			OutputStreamWriter opw = new OutputStreamWriter(outputstream);

			// The text is stored Base64-encoded so that readSth can decode it; write errors are
			// silently ignored.
			String result = new String(Base64.encodeToString(str.getBytes(), Base64.DEFAULT));
			opw.write(result);
			opw.flush();
			opw.close();
			outputstream.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	public static Bitmap zoomBitmaptoMin(Bitmap source, int maxSize) {
		Bitmap bitmap = null;
		if (source != null) {

			int w = source.getWidth();
			int h = source.getHeight();

			Matrix matrix = new Matrix();
			float scaleWidht;
			float scaleHeight;
			// Scales so the shorter side becomes maxSize, which can enlarge as well as shrink. For
			// example, 640x480 with maxSize 240 gives scale 0.5 and a 320x240 result.
			scaleWidht = scaleHeight = maxSize / (float) Math.min(w, h);
			// 按照固定大小对图片进行缩放
			matrix.postScale(scaleWidht, scaleHeight);
			// 产生缩放后的Bitmap对象
			bitmap = Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
		}
		return bitmap;
	}
}
