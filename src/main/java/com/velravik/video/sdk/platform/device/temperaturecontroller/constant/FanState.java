/*
 * Names the fan speed codes 0 to 3 and converts raw codes into these constants.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * 风扇状态
 */
public enum FanState {
    NO_WORK(0x0),//未工作
    LOW_SPEED(0x1),//低速
    MIDDLE_SPEED(0x2),//中速
    HIGH_SPEED(0x3);//高速

    private int state;

    FanState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Code 0 yields NO_WORK rather than null. Only values outside 0 to 3, such as -1 or 4, return
     * null.
     */
    public static FanState getFanState(int state) {
        if (state == NO_WORK.state) {
            return NO_WORK;
        } else if (state == LOW_SPEED.state) {
            return LOW_SPEED;
        } else if (state == MIDDLE_SPEED.state) {
            return MIDDLE_SPEED;
        } else if (state == HIGH_SPEED.state) {
            return HIGH_SPEED;
        }
        return null;
    }
}
