/*
 * Wraps a native video decoder chosen by a type code. The constructor reads the app key from the
 * manifest meta-data and passes it, together with the type, to nativeInit. Packets go in through
 * consumeNalUnitsFromDirectBuffer, and frames and sizes are read back through the native queries.
 * setFormat pushes an output format to native code and keeps a copy. destroy releases the native
 * side.
 */
package com.velravik.video.jni;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.velravik.video.view.opengl.VelravikRenderer;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class Decoder {

	public static final int COLOR_FORMAT_RGB565LE = 1;
	public static final int COLOR_FORMAT_YUV420 = 0;
	public static final int COLOR_FORMAT_BGR32 = 2;
	private Bitmap bitmap;
	private static final String META_DATA_KEY = "app_key";
	private int colorFormat;
	private int mType;
	private static byte[] buffer = new byte[8];
	public static final int DECODE_TYPE_MPEG4 = 3;
	public static final int DECODE_TYPE_H265 = 4;
	public static final int DECODE_TYPE_H264 = 1;
	private VelravikRenderer glRenderer;
	private int cdata;
	private AtomicBoolean screenShot = new AtomicBoolean(false);
	/**
	 * Stays -1 until setFormat is called; getFormat reads this copy, not native state.
	 */
	private int mFormat = -1;
	
	static {
    	// Loaded at class initialization, before any native method of this class can be called.
    	System.loadLibrary("decoder");
    }
	public native long copyFrameDataToRGB(ByteBuffer buffer);
	public native void consumeNalUnitsFromDirectBuffer(ByteBuffer buffer,int packetlen,long ts,boolean keyFrame);

	public native long decodeFrameToDirectBuffer(ByteBuffer buffer);
	public native boolean isFrameReady();
	
	public native void changeResolution();
	public native int startRecord(String filePath, int duration);
	public native void stopRecord();
	
	private native void nativeInit(Context context,String key,int type);
	
	private native void nativeDestroy();
	public native int writeAudioData(byte[] data);
	public native int getOutputByteSize();
	public native int getWidth();
	public native int getHeight();
	private native void nativeSetFormat(int format);
	public native static boolean nativeCheckAuth(Context context,String key);
	public void setFormat(int format){
		mFormat = format;
		nativeSetFormat(format);
	}
	public int getFormat(){
		return mFormat;
	}

	public Decoder(Context context, int type) {
		// getAppKey runs before nativeInit, and mType is stored only after nativeInit returns.
		nativeInit(context, getAppKey(context), type);
		mType = type;
	}
	public int getType() {
		return mType;
	}

	public void setRenderer(VelravikRenderer mRenderer) {
		glRenderer = mRenderer;
	}

	/**
	 * Returns an empty string when the package info or its meta-data bundle is missing, or when
	 * the package is not found; when the bundle has no app_key entry, the result is null instead.
	 */
	private String getAppKey(Context context) {
		ApplicationInfo info;
		try {
			info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if(info == null){
				return "";
			}
			Bundle bundle = info.metaData;
			if(bundle == null){
				return "";
			}
			String appKey = (String) bundle.get(META_DATA_KEY);
			return appKey;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";

	}
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * The only method here that calls nativeDestroy.
	 */
	public void destroy() {
		nativeDestroy();
	}

}
