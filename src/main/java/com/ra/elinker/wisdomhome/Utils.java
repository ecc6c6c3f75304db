package com.ra.elinker.wisdomhome;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers of the smart-home screens: a short toast and a readable date.
 */
public class Utils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Milliseconds since the epoch as "yyyy-MM-dd HH:mm". */
    public static String getFormatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }
}
