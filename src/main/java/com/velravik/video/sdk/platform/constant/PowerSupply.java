/*
 * Maps the power-source codes 0 and 1 to CURRENT and BATTERY and back.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * @IntRange(from = 0, to = 1)
 */
public enum PowerSupply {
    /**
     * 0 - 交流电
     */
    CURRENT(0),
    /**
     * 1 - 电池
     */
    BATTERY(1),

    ;
    private int num;

    PowerSupply(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Any other code, for example 2, returns null, so callers must null-check the result.
     */
    public static PowerSupply getPowerSupply(int supply) {
        if (CURRENT.num == supply) {
            return CURRENT;
        } else if (BATTERY.num == supply) {
            return BATTERY;
        }
        return null;
    }
}
