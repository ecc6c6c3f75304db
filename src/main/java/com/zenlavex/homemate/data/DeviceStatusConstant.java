/*
 * Integer status values for device data fields: arm state, alarm state, on/off, battery level,
 * curtain position and magnetic-contact state. Many names share a value, so ARM, NOT_ALARM, ON,
 * LOW_BATTERY, CURTAIN_OFF and MAGNETIC_OFF are all 0 and meaning depends on the field read.
 */
package com.zenlavex.homemate.data;

/**
 * 设备数据端口相关常量。
 */
public class DeviceStatusConstant {
    public static final int ARM = 0;
    public static final int DISARM = 1;
    public static final int NOT_ALARM = 0;
    public static final int ALARM = 1;
    /**
     * ON is 0 and OFF is 1, so a non-zero value here means off, not on.
     */
    public static final int ON = 0;
    public static final int OFF = 1;
    public static final int TOGGLE = 2;
    //电量低
    public static final int LOW_BATTERY = 0;
    //电量正常
    public static final int NORMAL_BATTERY = 1;
    //窗帘全开
    public static final int CURTAIN_ON = 100;
    //窗帘全关
    public static final int CURTAIN_OFF = 0;
    //窗帘停止
    public static final int CURTAIN_STOP = 50;
    //初始化状态
    public static final int CURTAIN_INITIALIZE = 255;
    /**
     * Same value as CURTAIN_INITIALIZE; either name matches 255.
     */
    public static final int CURTAIN_INIT = 255;
    public static final int CURTAIN_STATUS_ON = 98;
    public static final int CURTAIN_STATUS_OFF = 2;


    //磁簧触发状态
    public static final int MAGNETIC_ON = 1;
    //磁簧未触发状态
    public static final int MAGNETIC_OFF = 0;
}
