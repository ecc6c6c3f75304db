/*
 * Names the wind speed codes 1 to 4 and converts raw codes back to them.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum WindSpeed {
    /**
     * Codes rise as speed falls, from HIGH at 1 to LOW at 3, the reverse of FanState, so the two
     * code sets must not be swapped.
     */
    HIGH(1),//高速
    MIDDLE(2),//中速
    LOW(3),//低速
    AUTO(4);//自动

    WindSpeed(int value) {
        this.value = value;
    }

    private int value;

    public static WindSpeed getWindSpeed(int value) {
        if (value == HIGH.value) {
            return HIGH;
        } else if (value == MIDDLE.value) {
            return MIDDLE;
        } else if (value == LOW.value) {
            return LOW;
        } else if (value == AUTO.value) {
            return AUTO;
        }
        return null;
    }

    public int getValue() {
        return value;
    }
}
