/*
 * Tracks firmware update progress: no update needed (0), update needed (1), download finished (3),
 * updating (4) and failed (5).
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum RomStatus {
    /** 不用升级*/
    NO_NEED_UPDATE(0),
    /** 需要升级*/
    NEED_UPDATE(1),
    /** 升级下载完成*/
    LOADING_FOR_UPDATE(3),
    /** 正在升级*/
    UPDATING(4),
    /** 升级失败*/
    UPDATE_FAIL(5);

    private int num;

    private RomStatus(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * No constant uses code 2, so getType(2) returns null, as do negatives and values above 5.
     */
    public static RomStatus getType(int value) {
        if (RomStatus.NO_NEED_UPDATE.num == value) {
            return NO_NEED_UPDATE;
        } else if (RomStatus.NEED_UPDATE.num == value) {
            return NEED_UPDATE;
        } else if (RomStatus.LOADING_FOR_UPDATE.num == value) {
            return LOADING_FOR_UPDATE;
        } else if (RomStatus.UPDATING.num == value) {
            return UPDATING;
        } else if (RomStatus.UPDATE_FAIL.num == value) {
            return UPDATE_FAIL;
        }
        return null;
    }
}
