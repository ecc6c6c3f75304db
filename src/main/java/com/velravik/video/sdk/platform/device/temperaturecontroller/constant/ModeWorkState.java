/*
 * Names the working-state codes 0 to 2 and converts raw codes back to them.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

/**
 * 模式工作状态
 */
public enum  ModeWorkState {
    NOT_WORK(0),//未工作
    REFRIGERATION_STATE(1),//制冷模式
    HEATING_STATE(2);//制热模式

    ModeWorkState(int state) {
        this.state = state;
    }

    /**
     * The field is private with no getter, so the lookup below is its only reader.
     */
    private int state;

    /**
     * Values outside 0 to 2 return null.
     */
    public static ModeWorkState getModeWorkState(int state) {
        if (state == NOT_WORK.state) {
            return NOT_WORK;
        } else if (state == REFRIGERATION_STATE.state) {
            return REFRIGERATION_STATE;
        } else if (state == HEATING_STATE.state) {
            return HEATING_STATE;
        }
        return null;
    }
}
