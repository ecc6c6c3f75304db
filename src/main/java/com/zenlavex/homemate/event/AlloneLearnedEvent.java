/*
 * Result event carrying a KKDevice and a KKIr, both fixed at construction with no setters,
 * alongside BaseEvent's command, serial and result; uid stays null.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.KKDevice;
import com.zenlavex.homemate.bo.KKIr;

/**
 * Description:学习结束的事件
 */
public class AlloneLearnedEvent extends BaseEvent {
    /**
     * 分离的设备信息
     */
    private KKDevice kkDevice;
    /**
     * 学到的数据
     */
    private KKIr kkIr;

    public AlloneLearnedEvent(int cmd, long serial, int result, KKDevice kkDevice, KKIr kkIr) {
        super(cmd, serial, result);
        this.kkDevice = kkDevice;
        this.kkIr = kkIr;
    }

    public KKDevice getKkDevice() {
        return kkDevice;
    }

    public KKIr getKkIr() {
        return kkIr;
    }
}
