/*
 * Resolves a system message type code, 1 or 2, to SHARE or NORMAL. It has no getter for the code.
 */
package com.velravik.video.sdk.platform.constant;

public enum SysMsgType {
    SHARE(1),
    NORMAL(2)
    ;
    private int type;

    SysMsgType(int type) {
        this.type = type;
    }

    /**
     * A code other than 1 or 2 returns null.
     */
    public static SysMsgType geSysMsgType(int type) {
        if (type == SHARE.type) {
            return SHARE;
        } else if (type == NORMAL.type) {
            return NORMAL;
        }
        return null;
    }
}
