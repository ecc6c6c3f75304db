/*
 * Pairs the single-message and clear-all deletion modes with codes 0 and 1; getDeleteMessageType
 * returns null for other codes.
 */
package com.velravik.video.sdk.platform.constant;

public enum DeleteMessageType {
    /**
     * 清除特定的信息
     */
    CLEAR_SINGLE(0),

    /**
     * 清除所有接受帐号所有信息
     */
    CLEAR_ALL(1);

    /**
     * Package-private rather than private, so classes in this package can read it directly as well
     * as through getType.
     */
    int type;

    public int getType() {
        return type;
    }

    private DeleteMessageType(int type) {
        this.type = type;
    }

    public static DeleteMessageType getDeleteMessageType(int type) {
        if (type == CLEAR_ALL.getType()) {
            return CLEAR_ALL;
        } else if (type == CLEAR_SINGLE.getType()) {
            return CLEAR_SINGLE;
        } else
            return null;
    }
}
