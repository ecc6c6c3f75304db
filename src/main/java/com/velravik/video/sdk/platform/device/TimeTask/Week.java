/*
 * Maps weekdays to day numbers, Monday 1 through Sunday 7, and back.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

public enum Week {
    /**
     * SUNDAY is declared first, so ordinal() differs from num; use getNum for the day number.
     */
    SUNDAY(7),
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6);

    private int num;

    Week(int num) {this.num = num;}

    public int getNum() {return num;}

    /**
     * Returns null for any number outside 1 to 7.
     */
    public static Week getDayOfWeek(int num) {
        if(SUNDAY.num == num) {return SUNDAY;}
        if(MONDAY.num == num) {return MONDAY;}
        if(TUESDAY.num == num) {return TUESDAY;}
        if(WEDNESDAY.num == num) {return WEDNESDAY;}
        if(THURSDAY.num == num) {return THURSDAY;}
        if(FRIDAY.num == num) {return FRIDAY;}
        if(SATURDAY.num == num) {return SATURDAY;}
        return null;
    }
}
