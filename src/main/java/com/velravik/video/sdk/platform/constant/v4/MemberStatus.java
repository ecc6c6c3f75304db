/*
 * Tracks a family membership through three states: joined (1), waiting for the invitee to confirm
 * (2) and waiting for the creator's approval (3), as seen from the creator's or the invitee's
 * side.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum MemberStatus {
    /** 该用户已经加入了此家庭*/
    HAS_ADDED_THIS_FAMILY(1),
    /** 创建者获取成员的状态，代表此邀请没有通过验证的地方是被邀请人*/
    WAIT_FOR_INVITEE_CONFIRM(2),
    /** 被邀请人获取信息的时候状态,代表到了等待创建者通过验证的过程*/
    WAIT_FOR_CREATER_AGREE(3);

    private int num;

    private MemberStatus(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * The codes start at 1, so 0 and anything above 3 return null.
     */
    public static MemberStatus getType(int value) {
        if (MemberStatus.HAS_ADDED_THIS_FAMILY.num == value) {
            return HAS_ADDED_THIS_FAMILY;
        } else if (MemberStatus.WAIT_FOR_INVITEE_CONFIRM.num == value) {
            return WAIT_FOR_INVITEE_CONFIRM;
        } else if (MemberStatus.WAIT_FOR_CREATER_AGREE.num == value) {
            return WAIT_FOR_CREATER_AGREE;
        }
        return null;
    }

}
