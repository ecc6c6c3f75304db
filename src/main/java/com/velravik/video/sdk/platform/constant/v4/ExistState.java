/*
 * Encodes a user's tie to a family: none (0), member (1), or has stayed there but has not reported
 * being home (2).
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum ExistState {
    /** 无关系*/
    NO_EXIST(0),
    /** 用户是家庭成员*/
    EXIST(1),
    /** 用户待过此家庭但未上报在家标志*/
    EXIST_UN_REPORT(2);

    private int num;

    private ExistState(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Any code outside 0 to 2 returns null.
     */
    public static ExistState getType(int value) {
        if (ExistState.NO_EXIST.num == value) {
            return NO_EXIST;
        } else if (ExistState.EXIST.num == value) {
            return EXIST;
        } else if (ExistState.EXIST_UN_REPORT.num == value) {
            return EXIST_UN_REPORT;
        }
        return null;
    }
}
