/*
 * Device time mode: normal (0), summer time (1) or winter time (2). getTimeSeason decodes a device
 * code and getValue encodes a constant back into one.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

public enum TimeSeason {
    /** 正常 */
    NONE(0),
    /** 夏令时 */
    SUMMER(1),
    /** 冬令时 */
    WINTER(2);

    private int value;

    private TimeSeason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes outside 0 to 2 return null; both time-season result classes keep that null as the
     * current season.
     */
    public static TimeSeason getTimeSeason(int value) {
        if (value == NONE.value) {
            return NONE;
        } else if (value == SUMMER.value) {
            return SUMMER;
        } else if (value == WINTER.value) {
            return WINTER;
        }
        return null;
    }
}
