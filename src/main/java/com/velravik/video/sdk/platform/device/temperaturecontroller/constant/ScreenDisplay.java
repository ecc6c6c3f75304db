/*
 * Maps the display code, 1 for DISPLAY and 0 for HIDE, to constants and back.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum ScreenDisplay {
    /**
     * Listed with 1 before 0, so ordinal() disagrees with the code; use getValue instead.
     */
    DISPLAY(0x1),//显示
    HIDE(0x0);//隐藏

    private int value;

    ScreenDisplay(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ScreenDisplay getScreenDisplay(int value) {
        if (value == DISPLAY.value) {
            return DISPLAY;
        } else if (value == HIDE.value) {
            return HIDE;
        }
        return null;
    }
}
