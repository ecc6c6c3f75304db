/*
 * Names the temperature preset codes 1 to 5 and converts raw codes back to them.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum TemperatureMode {

    COMFORTABLE(0x1),//舒适
    ENERGY_SAVING(0x2),//节能
    UNAVAILABLE(0x3),//离家
    OUTDOOR(0x4),//户外
    CUSTOM(0x5);//自定义

    /**
     * Raw code for this preset, fixed when the constant is built and read through getMode.
     */
    private int mode;

    TemperatureMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Codes start at 1, so 0 and anything above 5 return null; for example, 3 gives UNAVAILABLE.
     */
    public static TemperatureMode getTemperatureMode(int mode) {
        if (mode == COMFORTABLE.mode) {
            return COMFORTABLE;
        } else if (mode == ENERGY_SAVING.mode) {
            return ENERGY_SAVING;
        } else if (mode == UNAVAILABLE.mode) {
            return UNAVAILABLE;
        } else if (mode == OUTDOOR.mode) {
            return OUTDOOR;
        } else if (mode == CUSTOM.mode) {
            return CUSTOM;
        }
        return null;
    }
}
