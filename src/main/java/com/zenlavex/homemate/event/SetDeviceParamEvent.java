package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.DeviceSetting;

/**
 * 设置设备参数事件,用于将消息通知到各个监听者
 *
 */
public class SetDeviceParamEvent extends BaseEvent {

    /**UID*/
    private String uid;
    /**设备参数*/
    private DeviceSetting deviceSetting;

    /**
     * 构建设置设备参数事件
     *
     * @param uid           设备所在网关的uid
     * @param deviceSetting 设置的设备参数
     * @param cmd           指令
     * @param serial        序列号
     * @param result        返回结果
     */
    public SetDeviceParamEvent(String uid, DeviceSetting deviceSetting, int cmd, long serial, int result) {
        // The uid goes both to the base, through the four-argument super, and to the field below.
        // It is kept in both places.
        super(cmd, serial, uid, result);
        // This keeps a separate copy of the uid that getUid and setUid use.
        this.uid = uid;
        this.deviceSetting = deviceSetting;
    }

    /**
     * 获取设置的设备参数
     *
     * @return 设备参数
     */
    public DeviceSetting getDeviceSetting() {
        return deviceSetting;
    }

    /**
     * 获取uid
     *
     * @return uid
     */
    @Override
    public String getUid() {
        return uid;
    }

    /**
     * 设置设备参数
     *
     * @param deviceSetting 要设置的设备参数
     */
    public void setDeviceSetting(DeviceSetting deviceSetting) {
        this.deviceSetting = deviceSetting;
    }

    /**
     * 设置uid
     *
     * @param uid 要设置的uid
     */
    @Override
    public void setUid(String uid) {
        // This changes only this class's copy. The uid given to the base in the constructor keeps
        // its old value.
        this.uid = uid;
    }

    /**
     * 重写toString
     *
     * @return sourceToString
     */
    @Override
    public String toString() {
        // This prints uid and deviceSetting only. cmd, serial and result are not shown.
        return "SetDeviceParamEvent{" +
                "uid='" + uid + '\'' +
                ", deviceSetting=" + deviceSetting +
                '}';
    }
}
