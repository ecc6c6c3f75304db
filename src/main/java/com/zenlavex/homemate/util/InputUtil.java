/*
 * Small UI helpers: hiding an activity's soft keyboard, a prefix check on phone numbers, and a
 * click debounce that shares one timestamp across all callers in the process.
 */
package com.zenlavex.homemate.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputUtil {

	public static void  closeInput(Context context){
		if (context==null){
			return;
		}
		// The context must be an Activity or the cast throws ClassCastException. peekDecorView
		// returns null before the window's decor exists, and then nothing is hidden.
		View view = ((Activity) context).getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static boolean isCorrectPhone(String phone){
		if(StringUtil.isEmpty(phone) || phone.length() < 2){
			return false;
		}

		// Only the first two digits are checked: "138" and "17" pass, "16" and "1" fail, and the
		// remaining length and characters are not validated.
		String prePhone = phone.substring(0,2);
		if(prePhone.equals("13") || prePhone.equals("14") || prePhone.equals("15")
				|| prePhone.equals("17") || prePhone.equals("18") ){
			return true;
		}

		return false;
	}

	/**
	 * 防快速点击
	 */
	private static long lastClickTime;
	public synchronized static boolean isFastClick() {
		long time = System.currentTimeMillis();
		// A rejected click does not move lastClickTime, so the 500 ms window runs from the last
		// accepted click. Clicks at t, t+300 and t+600 ms return false, true, false.
		if (time - lastClickTime < 500L) {
			return true;
		}
		lastClickTime = time;
		return false;

	}
}
