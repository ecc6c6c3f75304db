/*
 * Six OSD date layouts coded 0 to 5 in declaration order. The numeric and _WORD variants are
 * interleaved, so YYYY_MM_DD_WORD is 2, not 1.
 */
package com.velravik.video.sdk.device.constant;

public enum OsdDateFormat {
    YYYY_MM_DD(0), MM_DD_YYYY(1), YYYY_MM_DD_WORD(2), MM_DD_YYYY_WORD(3), DD_MM_YYYY(4), DD_MM_YYYY_WORD(5);

    private int num;

    private OsdDateFormat(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Linear search over the six codes. Anything outside 0 to 5, such as 6 or -1, returns null, so
     * callers must handle null.
     */
    public static OsdDateFormat getOsdDateFormat(int num) {
        if (YYYY_MM_DD.num == num) {
            return YYYY_MM_DD;
        } else if (MM_DD_YYYY.num == num) {
            return MM_DD_YYYY;
        } else if (YYYY_MM_DD_WORD.num == num) {
            return YYYY_MM_DD_WORD;
        } else if (MM_DD_YYYY_WORD.num == num) {
            return MM_DD_YYYY_WORD;
        } else if (DD_MM_YYYY.num == num) {
            return DD_MM_YYYY;
        } else if (DD_MM_YYYY_WORD.num == num) {
            return DD_MM_YYYY_WORD;
        }
        return null;
    }
}
