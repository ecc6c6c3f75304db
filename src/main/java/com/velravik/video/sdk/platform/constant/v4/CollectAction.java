/*
 * Names the cancel (0) and collect (1) actions and converts an int code back to one of them.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum CollectAction {
    /** 取消*/
    CANCEL(0),
    /** 收藏*/
    COLLECT(1),;

    private int num;

    private CollectAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Any code besides 0 and 1 returns null.
     */
    public static CollectAction getType(int value) {
        if (CollectAction.CANCEL.num == value) {
            return CANCEL;
        } else if (CollectAction.COLLECT.num == value) {
            return COLLECT;
        }
        return null;
    }
}
