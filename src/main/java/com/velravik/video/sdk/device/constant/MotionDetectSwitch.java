/*
 * On/off switch coded 0 for CLOSE and 1 for OPEN.
 */
package com.velravik.video.sdk.device.constant;

public enum MotionDetectSwitch {
    CLOSE(0), OPEN(1);

    private int state;

    private MotionDetectSwitch(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Unlike the other lookups, this one throws IllegalArgumentException for any code other than 0
     * or 1, so a raw value such as 2 must be checked or caught by the caller.
     */
    public static MotionDetectSwitch getMotionDetectSwitch(int state) {
        if (CLOSE.state == state) {
            return CLOSE;
        } else if (OPEN.state == state) {
            return OPEN;
        } else {
            throw new IllegalArgumentException("MotionDetectSwitch: UnSupport argument");
        }
    }
}
