/*
 * Maps a device work-state code, 0 to 2, to OFF, ON or OFFLINE and back.
 */
package com.velravik.video.sdk.platform.constant;

public enum WorkState {
    /** 关闭 */
    OFF(0),
    /** 打开 */
    ON(1),
    /** 离线 */
    OFFLINE(2),
    ;

    private int num;

    WorkState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Codes outside 0 to 2 return null, unlike the lookups in this package that fall back to a
     * default.
     */
    public static WorkState getWorkState(int state) {
        if (OFF.num == state) {
            return OFF;
        } else if (ON.num == state) {
            return ON;
        } else if (OFFLINE.num == state) {
            return OFFLINE;
        }
        return null;
    }
}
