package com.ra.util;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.UUID;

/** The waiting dialog the requests show, and small helpers. */
public class Util {
    private static ProgressDialog loadDialog;

    /** Shows the waiting dialog on the screen context; with no screen (a request made by an adapter), none. */
    public static void showLoadDialog(Context context, String msg) {
        dismissLoadDialog();
        if (context == null) {
            return;
        }
        loadDialog = new ProgressDialog(context);
        loadDialog.setMessage(msg);
        loadDialog.setCancelable(true);
        loadDialog.show();
    }

    public static void dismissLoadDialog() {
        if (loadDialog != null) {
            try {
                loadDialog.dismiss();
            } catch (RuntimeException e) {
                // its window is already gone with its screen
            }
            loadDialog = null;
        }
    }

    /**
     * Whether a saved value is there: true for a text with content. (Every caller sends the
     * value itself when this is true, and "0" otherwise.)
     */
    public static boolean isNotEmpty(String s) {
        return s != null && s.trim().length() > 0 && !"null".equals(s);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
