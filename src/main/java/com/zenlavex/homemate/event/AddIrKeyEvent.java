/*
 * Result event carrying the same IR key in two shapes, a DeviceIr and a KKIr, next to BaseEvent's
 * command, serial and result. Both come from the constructor and may be replaced later through
 * setters.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.DeviceIr;
import com.zenlavex.homemate.bo.KKIr;

/**
 * Description:添加虚拟遥控红外的事件
 */
public class AddIrKeyEvent extends BaseEvent {

    /**
     * 原数据保存在deviceIr中
     */
    private DeviceIr deviceIr;
    /**
     * 转换后的标准红外数据，重新整理数据保存在kkIr中
     */
    private KKIr kkIr;

    public AddIrKeyEvent(int cmd, long serial, int result, DeviceIr deviceIr, KKIr kkIr) {
        super(cmd, serial, result);
        this.deviceIr = deviceIr;
        this.kkIr = kkIr;
    }

    public DeviceIr getDeviceIr() {
        return deviceIr;
    }

    public KKIr getKkIr() {
        return kkIr;
    }

    public void setDeviceIr(DeviceIr deviceIr) {
        this.deviceIr = deviceIr;
    }

    public void setKkIr(KKIr kkIr) {
        this.kkIr = kkIr;
    }
}
