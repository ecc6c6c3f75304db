/*
 * Maps weekdays to a number pair in which Monday through Saturday are numbered 1 to 6 and Sunday
 * is 7, all sharing tag 1. getType turns such a pair back into a constant.
 */
package com.velravik.video.sdk.platform.device.smartsocket;

public enum Week {
    SUNDAY(7, 1), MONDAY(1, 1), TUESDAY(2, 1), WEDNESDAY(3, 1), THURSDAY(4, 1), FRIDAY(5, 1), SATURDAY(6, 1);
    private int num;
    private int tag;

    private Week(int num, int tag) {
        this.num = num;
        this.tag = tag;
    }

    /**
     * Checks each constant in declaration order and needs both numbers to match. For example,
     * getType(7, 1) gives SUNDAY, while getType(0, 1) or getType(1, 2) returns null.
     */
    public static Week getType(int num, int tag) {
        if (SUNDAY.num == num && SUNDAY.tag == tag) {
            return SUNDAY;
        } else if (MONDAY.num == num && MONDAY.tag == tag) {
            return MONDAY;
        } else if (TUESDAY.num == num && TUESDAY.tag == tag) {
            return TUESDAY;
        } else if (WEDNESDAY.num == num && WEDNESDAY.tag == tag) {
            return WEDNESDAY;
        } else if (THURSDAY.num == num && THURSDAY.tag == tag) {
            return THURSDAY;
        } else if (FRIDAY.num == num && FRIDAY.tag == tag) {
            return FRIDAY;
        } else if (SATURDAY.num == num && SATURDAY.tag == tag) {
            return SATURDAY;
        } else {
            return null;
        }
    }
}
