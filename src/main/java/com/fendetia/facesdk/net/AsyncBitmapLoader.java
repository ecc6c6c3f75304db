/*
 * Loads a bitmap from a URL for an ImageView and hands it to a caller-supplied callback, keeping
 * decoded bitmaps in a per-instance map of soft references keyed by URL. loadBitmap answers from
 * that map when the reference still holds a bitmap. Otherwise a background thread fetches the
 * stream through getStreamFromURL, decodes it, stores it, posts it back through a Handler and then
 * writes a copy under SDKConfig.TEMP_PATH. The callback runs on the thread that called loadBitmap,
 * so that thread needs a Looper.
 */
package com.fendetia.facesdk.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.SDKConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AsyncBitmapLoader {
	/**
	 * Soft references let the collector reclaim cached bitmaps under memory pressure while the URL
	 * keys stay in the map.
	 */
	private HashMap<String, SoftReference<Bitmap>> cache = null;

	public AsyncBitmapLoader() {
		cache = new HashMap<String, SoftReference<Bitmap>>();
	}

	/**
	 * Issues a blocking HTTP GET and returns the response body stream; on protocol, I/O or state
	 * errors it prints the trace and returns null, which loadBitmap treats as no picture.
	 */
	protected InputStream getStreamFromURL(String imageURL, Context context) {
		InputStream in = null;
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(imageURL);
		try {
			HttpResponse response = client.execute(httpget);
			HttpEntity entity = response.getEntity();
			in = entity.getContent();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		return in;
	}

	public void loadBitmap(final Context context, final String fileName,
			final ImageView imageView, final String url,
			final ImageCallBack imageCallBack) {
		// The no-argument Handler binds to the calling thread's Looper, so imageLoad runs on that
		// thread whether the bitmap came from the map or from the worker thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				imageCallBack.imageLoad(imageView, (Bitmap) msg.obj);
			}
		};

		// When the URL is cached but the soft reference has been cleared, the bitmap is downloaded
		// again.
		Bitmap cachedBitmap = null;
		if (cache != null && cache.containsKey(url)) {
			cachedBitmap = cache.get(url).get();
		}
		if (cachedBitmap != null) {
			Message message = handler.obtainMessage(0, cachedBitmap);
			handler.sendMessage(message);
		} else {
			new Thread() {
				public void run() {
					InputStream in = getStreamFromURL(url, context);
					if (in != null) {
						// decodeStream returns null for data it cannot decode; that null is still
						// cached and passed to the callback, and the later compress call then
						// throws the NullPointerException that is swallowed below.
						Bitmap bitmap = BitmapFactory.decodeStream(in);
						if (cache == null) {
							cache = new HashMap<String, SoftReference<Bitmap>>();
						}
						cache.put(url, new SoftReference<Bitmap>(bitmap));
						Message message = handler.obtainMessage(0, bitmap);
						handler.sendMessage(message);
						File bitmapFilePatch = new File(SDKConfig.TEMP_PATH);
						if (!bitmapFilePatch.exists()) {
							bitmapFilePatch.mkdirs();
						}

						// TEMP_PATH is joined directly to fileName and ".JPEG", so TEMP_PATH must
						// end with its own separator; "/tmp/" and "face" give "/tmp/face.JPEG".
						File bitmapFile = new File(SDKConfig.TEMP_PATH
								+ fileName + ".JPEG");
						if (!bitmapFile.exists()) {
							try {
								bitmapFile.createNewFile();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						try {
							FileOutputStream out = new FileOutputStream(
									bitmapFile);
							// The file is written only after the callback message has been posted,
							// so a failed write does not affect what the callback receives.
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
							out.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (NullPointerException e) {

						}

					} else {
						DebugMode.info("no pic");
					}
				};
			}.start();
		}
	}

	public interface ImageCallBack {
		public void imageLoad(ImageView iView, Bitmap bitmap);
	}
}
