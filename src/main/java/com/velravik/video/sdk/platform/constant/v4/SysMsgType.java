package com.velravik.video.sdk.platform.constant.v4;

/**
 * System message kinds, identified by their codes.
 */
public enum SysMsgType {
    /** 取消共享*/
    CANCEL_SHARE(100),
    /** 增加共享*/
    ADD_SHARE(101),
    /** 增加高空抛物提醒*/
    HEIGHT(3);


    private int num;

    private SysMsgType(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Returns the kind declared with the value; every other value returns null.
     */
    public static SysMsgType getType(int value) {
        if (SysMsgType.CANCEL_SHARE.num == value) {
            return CANCEL_SHARE;
        } else if (SysMsgType.ADD_SHARE.num == value) {
            return ADD_SHARE;
        } else if (SysMsgType.HEIGHT.num == value) {
            return HEIGHT;
        }
        return null;
    }


}
