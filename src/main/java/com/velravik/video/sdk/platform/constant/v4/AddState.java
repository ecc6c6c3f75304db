/*
 * Maps the follow relation between the current user and the viewed user to and from an int code.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum AddState {

    /** 无关系 */
    NO_ADDED(0),
    /** 当前用户关注了被查看用户 */
    ADDED_BY_ME(1),
    /** 被查看用户关注了当前用户 */
    ADDED_BY_OTHER(2);
    private int num;

    private AddState(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Any value other than 0, 1 or 2 yields null rather than an exception.
     */
    public static AddState getType(int value) {
        if (AddState.NO_ADDED.num == value) {
            return NO_ADDED;
        } else if (AddState.ADDED_BY_ME.num == value) {
            return ADDED_BY_ME;
        } else if (AddState.ADDED_BY_OTHER.num == value) {
            return ADDED_BY_OTHER;
        }
        return null;
    }
}
