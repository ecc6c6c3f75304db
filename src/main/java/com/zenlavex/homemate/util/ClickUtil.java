/*
 * Throttles repeated clicks with one static timestamp shared by clearTime and both
 * isFastDoubleClick overloads. A call counts as fast when the time since the recorded click is
 * above 0 and below the limit.
 */
package com.zenlavex.homemate.util;

public class ClickUtil {
    private static long lastClickTime;

    /**
     * 将点击时间设置为0
     */
    public static synchronized void clearTime() {
        lastClickTime = 0;
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Fast clicks still refresh the timestamp, so clicks at 1000, 1300 and 1600 ms give false,
        // true, true.
        if (0 < timeD && timeD < 500) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * intervalDuration间隔内频繁点击
     *
     * @param intervalDuration int
     * @return boolean
     */
    public static boolean isFastDoubleClick(int intervalDuration) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A fast click here leaves the timestamp alone. With a 500 ms interval, clicks at 1000,
        // 1300 and 1600 ms give false, true, false.
        if (0 < timeD && timeD < intervalDuration) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
