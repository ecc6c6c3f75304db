/*
 * Pairs the cloud storage subscription states with codes 0, 1 and 2 and converts codes back. A
 * code outside those three gives null, so callers must check the result before switching on it.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 云存状态
 */
public enum CloudState {
    /**
     * 没有开通
     */
    NOT_OPEN(0),

    /**
     * 开通
     */
    OPENED(1),

    /**
     * 不支持
     */
    NOT_SUPPERT(2);

    private int num;

    private CloudState(int num) {
        this.num = num;
    }

    public int getNum() {
        return this.num;
    }

    public static CloudState getCloudState(int num) {
        if (num == NOT_OPEN.num) {
            return NOT_OPEN;
        } else if (num == OPENED.num) {
            return OPENED;
        } else if (num == NOT_SUPPERT.num) {
            return NOT_SUPPERT;
        } else
            return null;
    }
}
