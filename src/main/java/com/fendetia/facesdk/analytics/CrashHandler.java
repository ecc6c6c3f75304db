package com.fendetia.facesdk.analytics;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the report of a crash that happens while an SDK screen is open (mIsCatch), for
 * SuperID.requestUploadData to send; the crash then goes on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String KEY_CRASHLOG = "crash_log";
	public static final String KEY_CRASHDATE = "crash_date";

	private static final CrashHandler instance = new CrashHandler();

	public boolean mIsCatch;
	private Context mContext;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		mContext = context.getApplicationContext();
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (mIsCatch && mContext != null) {
			StringWriter log = new StringWriter();
			ex.printStackTrace(new PrintWriter(log));
			Cache.saveCached(mContext, KEY_CRASHLOG, log.toString(), KEY_CRASHDATE,
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
