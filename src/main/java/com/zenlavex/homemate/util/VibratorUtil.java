/*
 * Vibrates the device for 50 ms through the system vibrator service, printing and swallowing any
 * failure.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

	public static void setVirbrator(Context context) {
		try {
			Vibrator vibrator = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(50);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
