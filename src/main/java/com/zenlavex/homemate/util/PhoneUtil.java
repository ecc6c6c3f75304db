package com.zenlavex.homemate.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * What the SDK tells the server about the phone: system version, language, an id.
 */
public class PhoneUtil {

    public static String getPhoneSystemVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static int getAndroidSdk(Context context) {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The language code of the phone's locale, e.g. "zh" or "en".
     */
    public static String getLanguage(Context context) {
        return locale(context).getLanguage();
    }

    /**
     * The language with its country, e.g. "zh_CN".
     */
    public static String getPhoneLanguage(Context context) {
        Locale locale = locale(context);
        return StringUtil.isEmpty(locale.getCountry()) ? locale.getLanguage()
                : locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * The phone's Android id, or the SDK's own stored id where there is none.
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return StringUtil.isEmpty(id) ? AppTool.getUUID() : id;
    }

    private static Locale locale(Context context) {
        if (context != null && context.getResources() != null) {
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale != null) {
                return locale;
            }
        }
        return Locale.getDefault();
    }
}
