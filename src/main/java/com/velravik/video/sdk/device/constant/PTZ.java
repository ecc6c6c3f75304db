/*
 * STOP and four direction-move commands coded 100 to 104, with getNum to encode.
 */
package com.velravik.video.sdk.device.constant;

public enum PTZ {
    STOP(100), MOVE_UP(101), MOVE_DOWN(102), MOVE_LEFT(103), MOVE_RIGHT(104);

    private int num;

    private PTZ(int num){
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns null for any value outside 100 to 104, so 0 does not map to STOP.
     */
    public static PTZ getPTZ(int value) {
        if (STOP.num == value){
            return STOP;
        } else if (MOVE_UP.num == value){
            return MOVE_UP;
        } else if (MOVE_DOWN.num == value){
            return MOVE_DOWN;
        } else if (MOVE_LEFT.num == value){
            return MOVE_LEFT;
        } else if (MOVE_RIGHT.num == value){
            return MOVE_RIGHT;
        }
        return null;

    }
}
