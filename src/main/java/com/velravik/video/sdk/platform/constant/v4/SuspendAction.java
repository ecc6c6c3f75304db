/*
 * Names the unsleep (0) and sleep (1) actions and maps an int code back to one of them.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum SuspendAction {
    /** 取消休眠*/
    UNSLEEP(0),
    /** 休眠*/
    SLEEP(1);

    private int num;

    private SuspendAction(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Codes other than 0 and 1 give null.
     */
    public static SuspendAction getType(int value) {
        if (SuspendAction.UNSLEEP.num == value) {
            return UNSLEEP;
        } else if (SuspendAction.SLEEP.num == value) {
            return SLEEP;
        }
        return null;
    }
}
