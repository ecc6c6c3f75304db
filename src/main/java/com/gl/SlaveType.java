package com.gl;

/**
 * 子设备类型
 */
public enum SlaveType {

    /**
     * 非法值，列举占位。（也可以用于常规输入、输出，一律未知对待）
     */
    RESERVE,

    /**
     * 延长线
     */
    RELAY,

    /**
     * BP1(一代墙壁插)
     */
    FEEDBACK_OUTLET,

    /**
     * 万能卡
     */
    CARD_MODULE,

    /**
     * 联接模块
     */
    CONNECT_MODULE,

    /**
     * 门锁
     */
    DOORLOCK,

    /**
     * 机械手
     */
    MANIPULATOR,

    /**
     * FB1(一零单火)
     */
    FB1_NEUTRAL_1,

    /**
     * FB1（一零双火）
     */
    FB1_NEUTRAL_2,

    /**
     * FB1（一零三火）
     */
    FB1_NEUTRAL_3,

    /**
     * IO模块
     */
    IO_MODULA_NEUTRAL,

    /**
     * 调光开关调节调光罩按钮，如果要获取实际调光罩状态，需要进行查询
     */
    DIMMER_SWITCH,

    /**
     * 一路有场景带辅助开关 仅终端发送
     */
    FEEDBACK_SWITCH_WITH_SCENARIO_1,

    /**
     * 两路有场景带辅助开关 仅终端发送
     */
    FEEDBACK_SWITCH_WITH_SCENARIO_2,

    /**
     * 三路有场景带辅助开关 仅终端发送
     */
    FEEDBACK_SWITCH_WITH_SCENARIO_3,

    /**
     * 四路有场景 仅终端发送
     */
    FEEDBACK_SWITCH_4_SCENARIO_2,

    /**
     * FB1（一控单火）同 FEEDBACK_SWITCH_WITH_SCENARIO_1
     */
    FB1_1,

    /**
     * FB1（两控开关） 同 仅终端发送
     */
    FB1_2,

    /**
     * FB1（三路开关） 同 仅终端发送
     */
    FB1_3,

    /**
     * IO模块（仅终端发送，手机构造时用 FEEDBACK_OUTLET）
     */
    IO_MODULA,

    /**
     * 2500W 延长线 同 RELAY
     */
    RELAY_BETTER,

    /**
     * 窗帘轨道
     */
    CURTAIN,

    /**
     * 门锁(灵犀)
     */
    DOORLOCK_V2,

    /**
     * 报警
     */
    SIREN,

    /**
     * 空调面板
     */
    AIR_CON_PANEL,

    /**
     * 门磁
     */
    DOOR_SENSOR,

    /**
     * 人体感应
     */
    MOTION_SENSOR,

    /**
     * 漏水
     */
    WATER_LEAK_SENSOR,

    /**
     * 感烟
     */
    SMOKE_SENSOR,

    /**
     * 震动
     */
    SHAKE_SENSOR,

    /**
     * 升级-温湿度
     */
    THI_SENSOR,

    /**
     * 智能插座三键面板（以下同编码）
     */
    MACRO_KEY_1,

    /**
     * 智能插座四键面板
     */
    MACRO_KEY_4,

    /**
     * 安全模式遥控器
     */
    SECURITY_RC

}
