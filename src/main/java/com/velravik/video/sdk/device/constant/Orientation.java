/*
 * Image orientation coded 0 to 3 in declaration order, with getNum to encode.
 */
package com.velravik.video.sdk.device.constant;

public enum Orientation {
    UPRIGHT(0), HORIZONTAL(1), VERTICAL(2), TURN180(3);

    private int num;

    private Orientation(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Tests the four codes in order. Anything outside 0 to 3, such as 4 or -1, returns null.
     */
    public static Orientation getOrientation(int num) {
        if (UPRIGHT.num == num) {
            return UPRIGHT;
        } else if (HORIZONTAL.num == num) {
            return HORIZONTAL;
        } else if (VERTICAL.num == num) {
            return VERTICAL;
        } else if (TURN180.num == num) {
            return TURN180;
        }
        return null;
    }
}
