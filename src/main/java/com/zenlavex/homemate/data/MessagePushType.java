/*
 * Int codes classifying pushed messages and reminders. All values are distinct, so each can be its
 * own switch case label, but they are declared out of numeric order (18, 19, 20 come before 15 and
 * 17) and 13, 14 and 16 are unused; choose a new value by checking every existing one rather than
 * adding one to the last declared. All_TIMER_TYPE and All_ENERGY_REMIND_TYPE use a mixed-case All_
 * prefix and must be referenced as spelled.
 */
package com.zenlavex.homemate.data;

public class MessagePushType {

    /**
     * 所有定时任务
     */
    public static final int All_TIMER_TYPE = 0;

    /**
     * 单一定时任务
     */
    public static final int SINGLE_TIMER_TYPE = 1;

    /**
     * 所有安防设备
     */
    public static final int ALL_SENSOR_TYPE = 2;

    /**
     * 单一安防设备
     */
    public static final int SINGLE_SENSOR_TYPE = 3;

    /**
     * 智能门锁
     */
    public static final int DEVICE_SMART_LOCK = 4;
    /**
     * 门锁事件
     */
    public static final int DEVICE_LOCK_REMIND = 5;

    /**
     * 锁已锁定
     */
    public static final int DEVICE_LOCKED_REMIND = 6;
    /**
     * 门锁开启提醒
     */
    public static final int DEVICE_LOCK_OPEN_REMIND = 7;
    /**
     * 配电箱告警
     */
    public static final int DISTRIBUTION_BOX_REMIND = 8;
    /**
     * CO或甲醛告警
     */
    public static final int CO_OR_FORMALIN_REMIND = 9;
    /**
     * 万能遥控机顶盒提醒
     */
    public static final int DEVICE_ALLONE_STB_REMIND = 10;

    /**
     * 所有能耗
     */
    public static final int All_ENERGY_REMIND_TYPE = 11;

    /**
     * 单一能耗
     */
    public static final int SINGLE_ENERGY_REMIND_TYPE = 12;

    /**
     * 机器人语音唤醒
     */
    public static final int DEVICE_ARM_VOICE_SET = 18;

    /**
     * 机器人布防撤防语音设置
     */
    public static final int ARM_DISARM_VOICE_SET = 19;

    /**
     * 机器人布防振动检测
     */
    public static final int DEVICE_ARM_VIBRATION_SET = 20;

    /**
     * 安防定时提醒
     */
    public static final int SECURITY_TIMING_REMINDER = 15;

    /**
     * 小欧推送提醒
     */
    public static final int XIAOOU_PUSH_REMINDER = 17;


}
