/*
 * Names how the device is powered: external supply (1), battery (2) or solar (3). getValue turns a
 * constant into its number and getPowerSituation turns a number into a constant.
 */
package com.velravik.video.sdk.platform.device.superdevice.constant;

/**
 * 电源供给类型
 */
public enum PowerSituation {
    /** 外接电源 */
    EXTERNAL_POWER(1),
    /** 电池 */
    BATTERY(2),
    /** 太阳能 */
    SOLAR_ENERGY(3);

    private int value;

    private PowerSituation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A code outside 1 to 3 returns null, so callers that pass the result to
     * ObtainPowerSituationResult may store a null situation.
     */
    public static PowerSituation getPowerSituation(int value) {
        if (value == EXTERNAL_POWER.value) {
            return EXTERNAL_POWER;
        } else if (value == BATTERY.value) {
            return BATTERY;
        } else if (value == SOLAR_ENERGY.value) {
            return SOLAR_ENERGY;
        }
        return null;
    }
}
