/*
 * Shows Android toasts through static helpers. show checks the context, then hands off to
 * showMessage1, which turns a duration in milliseconds into one of the two toast lengths;
 * showMessage always uses the short length.
 */
package com.ra.elinker.dialog;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 自定义toast
 */
public class ToastUtil {

	public static final int LENGTH_LONG = 1;
	public static final int LENGTH_SHORT = 0;
	public static Toast toast;
	public static Handler handler = new Handler();
	public static Runnable run = new Runnable() {
		public void run() {
			toast.cancel();
		}
	};

	public static void showMessage(final Context ctx, final String msg) {
		Toast.makeText(ctx, msg, LENGTH_SHORT).show();
	}

	public static void showMessage1(Context ctx, String msg, int duration) {
		// Any value under 1000 maps to the short length 0 and anything else to the long length 1;
		// for example, 800 gives a short toast, while 1000 or 3500 give a long one.
		duration = duration < 1000 ? LENGTH_SHORT : LENGTH_LONG;
		Toast.makeText(ctx, msg, duration).show();
	}

	/**
	 * 自定义Toast
	 * 
	 * @param ctx
	 *            the context
	 * @param msg
	 *            the text to toast
	 * @param duration
	 *            in milliseconds; below 1000 shows a short toast, otherwise a long one
	 */

	public static void show(Context ctx, String msg, int duration) throws NullPointerException {
		if (ctx == null) {
			throw new NullPointerException("The ctx is null!");
		}
		showMessage1(ctx, msg, duration);
	}

	public void show(Context ctx, int resId, int duration) throws NullPointerException {
		if (ctx == null) {
			throw new NullPointerException("The ctx is null!");
		}
		showMessage1(ctx, ctx.getResources().getString(resId), duration);
	}

}
