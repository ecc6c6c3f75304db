/*
 * Picks hourly (1) or daily (2) granularity.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum TimeUnit {

    /**
     * 按小时
     */
    HOUR(1),
    /**
     * 按自然日,今天以前的日期
     */
    DAY(2);

    private int value;

    private TimeUnit(int value) {

        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * This is an instance method, reached through either constant without changing the result;
     * codes other than 1 and 2 return null.
     */
    public TimeUnit getTimeUnit(int value) {
        if (TimeUnit.HOUR.value == value) {
            return HOUR;
        } else if (TimeUnit.DAY.value == value) {
            return DAY;
        }
        return null;
    }
}
