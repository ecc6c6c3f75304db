/*
 * Classifies system message codes: 100 and 101 for share changes, and OTHERS as the catch-all.
 */
package com.velravik.video.sdk.platform.constant;

public enum SystemMsgType {
    CANEL_SHARE(100),
    ADD_SHARE(101),
    OTHERS(0)
    ;
    private int num;

    SystemMsgType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Any code except 100 or 101 gives OTHERS, so an unknown 7 and a real 0 come out the same.
     */
    public static SystemMsgType getSystemMsgType(int type) {
        if (type == CANEL_SHARE.getNum()) {
            return CANEL_SHARE;
        } else if (type == ADD_SHARE.getNum()) {
            return ADD_SHARE;
        }
        return OTHERS;
    }
}
