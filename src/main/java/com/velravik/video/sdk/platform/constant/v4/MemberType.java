/*
 * Ranks a user's tie to a family: creator (0), ordinary member (1), or an outside user a device
 * was shared with (3).
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum MemberType {
    /** 只是设备分享给了其他个人用户，不属于本家庭的人*/
    OTHER_PROVIDER(3),
    /** 家庭普通成员*/
    FAMILY_MEMBER(1),
    /** 家庭创建则*/
    FAMILY_CREATER(0);

    private int num;

    MemberType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * No constant uses code 2, so it returns null like any other unknown value.
     */
    public static MemberType getType(int value) {
        if (MemberType.OTHER_PROVIDER.num == value) {
            return OTHER_PROVIDER;
        } else if (MemberType.FAMILY_MEMBER.num == value) {
            return FAMILY_MEMBER;
        } else if (MemberType.FAMILY_CREATER.num == value) {
            return FAMILY_CREATER;
        }
        return null;
    }
}
