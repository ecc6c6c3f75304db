/*
 * Mains frequency setting coded 0 for _50HZ and 1 for _60HZ.
 */
package com.velravik.video.sdk.device.constant;

public enum PowerFrequency {
    _50HZ(0),
    _60HZ(1);

    private int num;

    private PowerFrequency(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Accepts both the enum codes and literal hertz values. 0 or 50 give _50HZ, 1 or 60 give
     * _60HZ, and anything else, such as 55, returns null.
     */
    public static PowerFrequency getPowerFrequency(int num) {
        if (_50HZ.num == num) {
            return _50HZ;
        } else if (_60HZ.num == num) {
            return _60HZ;
        } else if (50 == num) {
            return _50HZ;
        } else if (60 == num) {
            return _60HZ;
        } else {
            return null;
        }

    }
}
