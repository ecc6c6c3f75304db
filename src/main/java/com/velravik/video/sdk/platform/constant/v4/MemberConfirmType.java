/*
 * Marks whether an invitee has confirmed (1) or not yet (0), and converts between the constants
 * and their codes.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum MemberConfirmType {
    /** 被邀请人已经确认*/
    HAS_CONFIRMED(1),
    /** 被邀请人还未确认*/
    DIS_CONFIRMED(0);

    private int num;

    private MemberConfirmType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Any other int returns null instead of a default.
     */
    public static MemberConfirmType getType(int value) {
        if (MemberConfirmType.HAS_CONFIRMED.num == value) {
            return HAS_CONFIRMED;
        } else if (MemberConfirmType.DIS_CONFIRMED.num == value) {
            return DIS_CONFIRMED;
        }
        return null;
    }
}
