/*
 * Storage status coded 1 to 4, read back through getTypeValue rather than getNum.
 */
package com.velravik.video.sdk.device.constant;

public enum SdStatusType {
    NO_SDC(1),
    NORMAL(2),
    FORMAT(3),
    DAMAGE(4);

    private int type;

    private SdStatusType(int type){
        this.type = type;
    }

    public int getTypeValue(){
        return type;
    }

    /**
     * Unknown codes default to NORMAL rather than null. For example, 0 or 5 returns NORMAL, so an
     * unrecognised status cannot be told apart from a real NORMAL.
     */
    public static SdStatusType getSdStatusType(int type) {
        if (NO_SDC.type == type){
            return NO_SDC;
        } else if (NORMAL.type == type){
            return NORMAL;
        } else if (FORMAT.type == type){
            return FORMAT;
        } else if (DAMAGE.type == type){
            return DAMAGE;
        }
        return NORMAL;
    }
}
