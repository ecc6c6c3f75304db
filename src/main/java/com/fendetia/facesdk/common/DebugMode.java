package com.fendetia.facesdk.common;

import android.util.Log;

/**
 * 日志打印
 */
public class DebugMode {
    private static final String TAG = "SuperID";
    /**
     * This public flag gates all four methods. Setting it false silences every log under the
     * SuperID tag.
     */
    public static boolean isshow=true;

    /**
     * 一般的打印
     */
    public static void debug(String msg)
    {
        if (isshow){
            Log.d(TAG, msg);
        }
    }
    /**
     * 显示Warn 级
     *
     * @param msg 消息
     */
    public static void warn(String msg)
    {
        if (isshow){
            Log.w(TAG, msg);
        }
    }

    /**
     * 显示Info 级
     *
     * @param msg 消息
     */
    public static void info(String msg)
    {
        if (isshow){
            Log.i(TAG, msg);
        }
    }

    /**
     * 显示Error 级
     *
     * @param msg 消息
     */
    public static void error(String msg)
    {
        if (isshow){
            Log.e(TAG, msg);
        }
    }
}
