/*
 * Generic on/off state whose codes are 0 for CLOSE and 1 for OPEN. Because CLOSE is declared
 * first, the ordinal and the code happen to match.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

/**
 * 开关的状态
 */
public enum Switch {
    /** 关 */
    CLOSE(0),
    /** 开 */
    OPEN(1);

    private int state;

    private Switch(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Anything other than 0 or 1 returns null rather than a default state.
     */
    public static Switch getSwitch(int state) {
        if (state == CLOSE.state) {
            return CLOSE;
        } else if (state == OPEN.state) {
            return OPEN;
        }
        return null;
    }
}
