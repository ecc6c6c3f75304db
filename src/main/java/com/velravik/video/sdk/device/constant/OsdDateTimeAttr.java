/*
 * Two OSD date-time attributes coded 0 and 1. getOsdDateTimeAttr returns null for any other code.
 */
package com.velravik.video.sdk.device.constant;

public enum OsdDateTimeAttr {
    TRANSPARENCY(0), FLICKER(1);

    private int num;
    private OsdDateTimeAttr(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static OsdDateTimeAttr getOsdDateTimeAttr(int num){
        if (num == TRANSPARENCY.num){
            return TRANSPARENCY;
        } else if (num == FLICKER.num){
            return FLICKER;
        }
        return null;
    }
}
