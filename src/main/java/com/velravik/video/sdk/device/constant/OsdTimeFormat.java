/*
 * Clock format coded 0 for _24_HOUR and 1 for _12_HOUR.
 */
package com.velravik.video.sdk.device.constant;

public enum OsdTimeFormat {
    _24_HOUR(0),
    _12_HOUR(1);

    private int num;

    private OsdTimeFormat(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Accepts both the enum codes and literal hour counts. 0 or 24 give _24_HOUR, 1 or 12 give
     * _12_HOUR, and anything else, such as 13, returns null.
     */
    public static OsdTimeFormat getOsdTimeFormat(int num) {
        if (_24_HOUR.num == num) {
            return _24_HOUR;
        } else if (_12_HOUR.num == num) {
            return _12_HOUR;
        } else if (24 == num){
            return _24_HOUR;
        } else if (12 == num){
            return _12_HOUR;
        } else{
            return null;
        }
    }
}
