/*
 * Integer codes for the kinds of condition that can trigger an intelligent scene, exposed as
 * compile-time constants so they can be used in comparisons and switch labels. Real values run
 * from 0 to 31; 2 is unused and each other value is used once. -1 marks a missing type.
 */
package com.zenlavex.homemate.data;

/**
 * 智能联动条件分类，注意，如果要增加条件种类，请严格根据先后顺序在增加条件的
 * 最后一行增加！！！
 *
 */
public class IntelligentSceneConditionType {
    /**
     * At -1, this lies below every real condition value, so it cannot collide with one.
     */
    public static final int NOT_EXSIT = -1;
    public static final int CLICKED = 0;// 开关被点动
    public static final int LOCK_OPENED = 1;// 门锁被打开
    public static final int DOOR_SENSOR_OPENED = 3;// 门磁被打开
    public static final int DOOR_SENSOR_CLOSED = 4;// 门磁被关闭
    public static final int HUMAN_BODY_SENSOR_TRIGGERED = 5;// 人体感应周期性触发
    public static final int OTHER = 6;// 其他
    public static final int HUMIDITY_SENSOR = 7;// 湿度传感器
    public static final int TEMPERATURE_SENSOR = 8;// 温度传感器
    public static final int CLICK_ALLONE = 9;// 点击出门执行一组动作

    /**
     * Derived from CLICK_ALLONE: 9 + 19 = 28, which fills the gap between
     * SENSOR_MODULE_OTHER_CLOSE (27) and FORMALIN_DETECTOR_ARM (29). Changing CLICK_ALLONE would
     * move this value as well.
     */
    public static final int CLICK_ALLONE_PRO = CLICK_ALLONE + 19;// 点动出门执行一组动作

    public static final int CO_ARM = 10;// 一氧化碳探测器触发
    public static final int CO_DISARM = 11;// 一氧化碳探测器恢复

    public static final int SMOKE_SENSOR_ARM = 12;// 烟雾探测器触发
    public static final int SMOKE_SENSOR_DISARM = 13;// 烟雾探测器恢复
    public static final int FLAMMABLE_GAS_SENSOR_ARM = 14;// 可燃气体探测器触发
    public static final int FLAMMABLE_GAS_SENSOR_DISARM = 15;// 可燃气体探测器恢复
    public static final int WATER_SENSOR_ARM = 16;// 水浸探测器触发
    public static final int WATER_SENSOR_DISARM = 17;// 水浸探测器恢复
    public static final int SOS = 18;// SOS按钮触发
    public static final int LUMINANCE_SENSOR = 19;// 光感触发
    public static final int BODY_AND_LUMINANCE_SENSOR = 20;// 人体光照传感器触发
    public static final int SENSOR_MODULE_INFRARED_ARM = 21;// 多功能红外报警模块触发报警
    public static final int SENSOR_MODULE_INFRARED_DISARM = 22;// 多功能红外报警模块恢复之前
    public static final int SENSOR_MODULE_SOS_DISARM = 23;// 多功能SOS报警模块恢复之前
    public static final int SENSOR_MODULE_ELECTRIC_CARD_IN = 24;// 多功能取电卡模块插卡
    public static final int SENSOR_MODULE_ELECTRIC_CARD_OUT = 25;// 多功能取电卡模块拔卡
    public static final int SENSOR_MODULE_OTHER_CUT = 26;// 多功能其它输入模块断开
    public static final int SENSOR_MODULE_OTHER_CLOSE = 27;// 多功能其它输入模块合并起来
    public static final int FORMALIN_DETECTOR_ARM = 29;// 甲醛触发
    public static final int CO_DETECTOR_ARM = 30;// CO触发
    /**
     * 31 is the highest value in use.
     */
    public static final int CO_DETECTOR_DISARM = 31;// CO恢复

}
