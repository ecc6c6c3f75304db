/*
 * ON and OFF are encoded as 11 and 12. getFocus maps a value back and returns null for anything
 * else, such as 0 or 1.
 */
package com.velravik.video.sdk.device.constant;

public enum Focus {
    ON(11),OFF(12);

    private int value;
    private Focus(int data) {
        value = data;
    }

    public int getValue() {
        return value;
    }
    public static Focus getFocus(int value) {
        if (value == ON.value) {
            return ON;
        } else if (value == OFF.value) {
            return OFF;
        }
        return null;
    }

}
