/*
 * Codes the share confirm flag, 0 or 1, and resolves a code back to its constant.
 */
package com.velravik.video.sdk.platform.constant;

public enum ShareConfirmAction {
    /** 0 代表复位不可用 */
    CONFIRM_RESET(0),
    /** 1 代表设置可用 */
    CONFIRM_SET(1),
    ;

    int type;

    /**
     * Each enum constant is a single shared instance, so writing its type changes what getType
     * returns everywhere. It also changes which codes getShareConfirmAction matches.
     */
    public void setType(int type) {
        this.type = type;
    }

    ShareConfirmAction(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Compares against the current type fields. An unmatched code returns null.
     */
    public static ShareConfirmAction getShareConfirmAction(int type) {
        if (type == CONFIRM_RESET.type) {
            return CONFIRM_RESET;
        } else if (type == CONFIRM_SET.type) {
            return CONFIRM_SET;
        }
        return null;
    }
}
