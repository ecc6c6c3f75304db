/*
 * Pairs an accept or refuse answer with the int code 1 or 0, and converts codes back to constants.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum ApplycationAction {
    /** 同意*/
    JOIN(1),
    /** 拒绝*/
    REFUSE(0),;

    private int num;

    private ApplycationAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Codes other than 1 and 0 return null.
     */
    public static ApplycationAction getType(int value) {
        if (ApplycationAction.JOIN.num == value) {
            return JOIN;
        } else if (ApplycationAction.REFUSE.num == value) {
            return REFUSE;
        }
        return null;
    }
}
