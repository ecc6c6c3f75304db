package com.sylarex.openSystemSdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 秒级时间戳转为 "yyyy-MM-dd HH:mm:ss"，按手机时区
     */
    public static String formatDateStr(String seconds) {
        long time = Long.parseLong(seconds.trim()) * 1000L;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(time));
    }
}
