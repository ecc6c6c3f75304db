/*
 * Device categories with their numeric codes, where ALL (0) doubles as the lookup fallback.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 设备类型
 *
 */
public enum  DeviceType {

    ALL(0),

    IPC(1),

    DVR(2),

    NVR(3),

    DVR_1(4),

    NVR_1(5),

    DVR_2(6),

    NVR_2(7),

    /**
     * Its code 100 sits apart from the 1 to 7 run, so codes cannot be derived from ordinal().
     */
    NVR_DANA(100);


    private int num;


    DeviceType(int num) {
        this.num = num;
    }


    /**
     * Checks each specific type's code in turn; a code matching none, such as 8 or -1, returns ALL
     * instead of null. Code 0 also ends at ALL because it is never tested on its own.
     */
    public static DeviceType getDeviceType(int tp){
        if(tp == IPC.num)
            return IPC;
        if(tp == DVR.num)
            return DVR;
        if(tp == NVR.num)
            return NVR;
        if(tp == DVR_1.num)
            return DVR_1;
        if(tp == NVR_1.num)
            return NVR_1;
        if(tp == DVR_2.num)
            return DVR_2;
        if(tp == NVR_2.num)
            return NVR_2;
        if(tp == NVR_DANA.num)
            return NVR_DANA;
        return ALL;
    }

    public int getNum() {
        return num;
    }
}
