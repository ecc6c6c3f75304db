/*
 * Gives an invitation reply, join (1) or refuse (0), as an int code and maps codes back.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum InvitationAction {
    /** 同意*/
    JOIN(1),
    /** 拒绝*/
    REFUSE(0);

    private int num;

    private InvitationAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Codes other than 0 and 1 return null.
     */
    public static InvitationAction getType(int value) {
        if (InvitationAction.JOIN.num == value) {
            return JOIN;
        } else if (InvitationAction.REFUSE.num == value) {
            return REFUSE;
        }
        return null;
    }
}
