/*
 * Codes the five share actions, 1 to 5, for getNum. There is no reverse lookup from a code.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 操作行为
 */
public enum ShareActionType {
    ADD_PRIVATE_SHARE(1),
    CANCEL_SHARE(2),
    SET_PUBLIC_SHARE(3),
    CANCEL_PUBLIC_SHARE(4),
    CANCEL_ALL_SHARE(5);


    private int num;

    ShareActionType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
