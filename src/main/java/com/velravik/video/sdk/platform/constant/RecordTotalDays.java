/*
 * Lists the recording retention lengths, in days, that the code accepts, from 7 to 360. getNum
 * returns the day count, and getRecordTotalDays turns a count back into its constant.
 */
package com.velravik.video.sdk.platform.constant;

public enum RecordTotalDays {
    DAYS_7(7),
    DAYS_15(15),
    DAYS_30(30),
    DAYS_60(60),
    DAYS_90(90),
    DAYS_120(120),
    DAYS_150(150),
    DAYS_180(180),
    /**
     * The longest length is 360, not 365, so a count of 365 finds no constant.
     */
    DAYS_360(360);

    private int num;

    RecordTotalDays(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Only exact matches resolve: 30 gives DAYS_30, while 31 or 45 give null. A count is never
     * rounded to the nearest length.
     */
    public static RecordTotalDays getRecordTotalDays(int day) {
        if (day == DAYS_7.getNum()) {
            return DAYS_7;
        } else if (day == DAYS_15.getNum()) {
            return DAYS_15;
        } else if (day == DAYS_30.getNum()) {
            return DAYS_30;
        } else if (day == DAYS_60.getNum()) {
            return DAYS_60;
        } else if (day == DAYS_90.getNum()) {
            return DAYS_90;
        } else if (day == DAYS_120.getNum()) {
            return DAYS_120;
        } else if (day == DAYS_150.getNum()) {
            return DAYS_150;
        } else if (day == DAYS_180.getNum()) {
            return DAYS_180;
        } else if (day == DAYS_360.getNum()) {
            return DAYS_360;
        }
        return null;
    }
}
