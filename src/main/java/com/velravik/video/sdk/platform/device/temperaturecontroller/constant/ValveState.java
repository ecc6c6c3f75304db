/*
 * Names the valve state codes 0 to 3 and converts raw codes back to them.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

//阀门状态
public enum ValveState {


    NONE(0),//未开启
    ONLY_REFRIGERATION(1),//只开启制冷
    ONLY_HEATING(2),//只开启制热
    BOTH(3);//全部开启

    private int state;

    ValveState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Compares whole values, so 3 maps straight to BOTH. Anything outside 0 to 3 returns null.
     */
    public static ValveState getValveState(int state) {
        if (state == NONE.state) {
            return NONE;
        } else if (state == ONLY_REFRIGERATION.state) {
            return ONLY_REFRIGERATION;
        } else if (state == ONLY_HEATING.state) {
            return ONLY_HEATING;
        } else if (state == BOTH.state) {
            return BOTH;
        }
        return null;
    }
}
