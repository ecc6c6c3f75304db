/*
 * Maps a feature on/off code, 0 or 1, to OFF or ON and back.
 */
package com.velravik.video.sdk.platform.constant;

public enum SwitchState {
    /**
     * 0，关闭功能
     */
    OFF(0),
    /**
     * 1，打开功能
     */
    ON(1)
    ;
    private int num;

    SwitchState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Any other code, for example 2, returns null rather than a default.
     */
    public static SwitchState getSwitchState(int state) {
        if (OFF.num == state) {
            return OFF;
        } else if (ON.num == state) {
            return ON;

        }
        return null;
    }
}
