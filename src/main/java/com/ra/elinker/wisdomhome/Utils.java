package com.ra.elinker.wisdomhome;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the patrol screens.
 */
public class Utils {
    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String getFormatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
