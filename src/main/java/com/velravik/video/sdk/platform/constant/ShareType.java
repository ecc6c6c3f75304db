/*
 * Codes the share scope as 0 to 2 and converts in each direction.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 分享类型
 */
public enum ShareType {
    NONE(0),
    PUBLIC(1),
    PRIVATE(2);

    private int num;

    ShareType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Codes outside 0 to 2 return null, so a caller cannot fall back on NONE automatically.
     */
    public static ShareType getShareType(int type) {
        if (type == NONE.num) {
            return NONE;
        } else if (type == PUBLIC.num) {
            return PUBLIC;
        } else if (type == PRIVATE.num) {
            return PRIVATE;
        }
        return null;
    }
}
