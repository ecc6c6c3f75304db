package com.zenlavex.homemate.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times as the server writes them ("yyyy-MM-dd HH:mm:ss", UTC) and the phone's time zone.
 */
public class DateUtil {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * A server date text in milliseconds; 0 when it cannot be read.
     */
    public static long dateStrToMillisecond(String date) {
        if (StringUtil.isEmpty(date)) {
            return 0;
        }
        try {
            return utcFormat().parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String millisecondToDateString(long millisecond) {
        return utcFormat().format(new Date(millisecond));
    }

    /**
     * The current UTC time in seconds.
     */
    public static int getUTCTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * The phone's time zone offset from UTC, in seconds, without daylight saving.
     */
    public static int getZoneOffset() {
        return TimeZone.getDefault().getRawOffset() / 1000;
    }

    /**
     * The daylight-saving shift in force now, in seconds.
     */
    public static int getDstOffset() {
        TimeZone zone = TimeZone.getDefault();
        return zone.inDaylightTime(new Date()) ? zone.getDSTSavings() / 1000 : 0;
    }
}
