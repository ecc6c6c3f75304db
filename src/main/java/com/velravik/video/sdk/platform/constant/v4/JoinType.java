/*
 * Records how a user came into a family: as its creator (0), by the creator's invitation (1) or by
 * applying (2).
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum JoinType {

    /** 当前父类属于这个家庭的创建者*/
    THIS_GUY_IS_CREATER(0),
    /** 创建者邀请此用户加入家庭*/
    CREATER_INVITE_TO_JOIN_FAMILY(1),
    /** 此用户申请加入家庭*/
    USER_APPLY_TO_JOIN_FAMILY(2);

    private int num;

    private JoinType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Each code maps to one constant; values outside 0 to 2 fall through to null.
     */
    public static JoinType getType(int value) {
        if (JoinType.THIS_GUY_IS_CREATER.num == value) {
            return THIS_GUY_IS_CREATER;
        } else if (JoinType.CREATER_INVITE_TO_JOIN_FAMILY.num == value) {
            return CREATER_INVITE_TO_JOIN_FAMILY;
        } else if (JoinType.USER_APPLY_TO_JOIN_FAMILY.num == value) {
            return USER_APPLY_TO_JOIN_FAMILY;
        }
        return null;
    }

}
