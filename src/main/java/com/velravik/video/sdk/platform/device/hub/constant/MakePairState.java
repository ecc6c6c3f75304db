/*
 * Maps the hub's pairing mode to and from integer codes: 1 opens pairing, 2 closes it.
 */
package com.velravik.video.sdk.platform.device.hub.constant;

/**
 * Hub的对码模式状态
 */

public enum MakePairState {
    START(1),   // 打开配对模式
    STOP(2);    // 关闭配对模式

    private int state;

    MakePairState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Unrecognised codes, including 0, return null rather than a default.
     */
    public static MakePairState getMakePairState(int state) {
        if (state == START.state) {
            return START;
        } else if (state == STOP.state) {
            return STOP;
        }
        return null;
    }
}
