/*
 * Maps six-digit device command codes, grouped by feature, to named constants and back. Several
 * codes are shared by a control and an obtain constant; getSupportControlCmd resolves a raw code
 * through a chain of string comparisons and, for those shared codes, uses the platform command
 * number to pick between the pair via sortSupportCmd. Codes matching no branch resolve to null.
 */
package com.velravik.video.sdk.platform.device.superdevice;

public enum SupportControlCmd {

    /**
     * 电源功能相关
     */
    OBTAIN_POWER_SITUATION("601001"),
    OBTAIN_CURRENT_POWER("601002"),
    OBTAIN_POWER_AVAILABLE_TIME("601003"),
    OBTAIN_TOTAL_POWER("601004"),

    /**
     * 设备基本信息功能相关
     */
    OBTAIN_WIFI_STRENGTH("601005"),
    OBTAIN_ONLINE_STATE_FROM_CENTER_DEVICE("601006"),
    OBTAIN_RELATION_FROM_CENTER_DEVICE("601007"),
    /**
     * Its code lies outside the 6010xx range of the other basic-info commands, among the 9039xx
     * sensor codes.
     */
    OBTAIN_FAULT_CODE("903920"),
    OBTAIN_CONNECT_MODE("601008"),

    /**
     * 设备时间设置相关
     */
    SET_DEVICE_TIME("602001"),
    SET_DEVICE_TIME_ZONE("602002"),
    SET_TIME_SEASON("602005"),

    /**
     * 夜视相关控制
     */
    OBTAIN_NIGHT_MODE("602007"),
    /**
     * Shares 602007 with OBTAIN_NIGHT_MODE; lookup tells them apart only through platformCmd, and
     * the same holds for each control and obtain pair below with equal codes.
     */
    CONTROL_NIGHT_MODE("602007"),
    OBTAIN_NIGHT_MODE_TIME("602008"),       //时间段
    CONTROL_NIGHT_MODE_TIME("602008"),       //时间段
    OBTAIN_NIGHT_MODE_FREQUENCY("602009"),          //夜视设置频率
    CONTROL_NIGHT_MODE_FREQUENCY("602009"),          //夜视设置频率
    OBTAIN_SN("601014"),

    /**
     * 传感器探测
     */
    OBTAIN_INDOOR_TEMPERATURE("903901"),
    OBTAIN_OUTDOOR_TEMPERATURE("903902"),
    OBTAIN_AIR_QUALITY("903904"),
    OBTAIN_AIR_CONDITION_POWER("903905"),

    /**
     * 温控器
     */
    CONTROL_TEMPERATURE_CONTROLLER_SWITCH("903801"),
    /**
     * Paired with CONTROL_TEMPERATURE_CONTROLLER_SWITCH on 903801; a lookup with platformCmd 1
     * returns the control constant, any other number returns this one.
     */
    OBTAIN_TEMPERATURE_CONTROLLER_SWITCH("903801"),
    CONTROL_MODE_SELECTION("903802"),
    OBTAIN_MODE_SELECTION("903802"),
    /**
     * Has no obtain twin, so lookup of 903803 returns it whatever platformCmd is.
     */
    TIME_FUNCTION("903803"),
    CONTROL_WIND_SPEED("903804"),
    OBTAIN_WIND_SPEED("903804"),
    CONTROL_TEMPERATURE("903805"),
    OBTAIN_TEMPERATURE("903805"),
    SCREEN_DISPLAY("903806"),
    CONTROL_TEMPERATURE_MODE("903807"),
    SET_LOW_PROTECT_TEMPERATURE("903808"),
    SET_HIGH_PROTECT_TEMPERATURE("903809"),
    CONTROL_LOCK_MODE("903810"),
    OBTAIN_VALVE_STATE("903906"),
    OBTAIN_MODE_WORK_STATE("903907"),
    OBTAIN_FAN_STATE("903908"),
    /**
     * Same code as OBTAIN_SENSER_HUMIDITY; lookup of 801301 tests only the sensor constant, so it
     * returns OBTAIN_SENSER_HUMIDITY.
     */
    OBTAIN_HUMIDITY("801301"),
    OBTAIN_TEMPERATURE_UNIT("903812"),
    CONTROL_TEMPERATURE_UNIT("903812"),
    CONTROL_AUTOMODE_TEMPERATURE("903811"),
    OBTAIN_AUTOMODE_TEMPERATURE("903811"),
    CONTROL_SCENE_MODE("903817"),
    OBTAIN_SCENE_MODE("903817"),
    CONTROL_TEMPERATURE_DEFINITE_TIME("903818"),

    /**
     * 智能灯cmd: 开关、亮度、色温/颜色、定时控制
     */
    CONTROL_SMART_LIGHT_SWITCH("903501"),
    CONTROL_SMART_LIGHT_BRIGHTNESS("903502"),
    CONTROL_SMART_LIGHT_COLORS("903503"),
    CONTROL_SMART_LIGHT_DEFINITE_TIME("903507"),

    /**
     * 智能插座开关
     */
    CONTROL_ON_OFF("801001"),

    /**
     * 智能插座定时Cmd
     */
    CONTROL_SMARTSOCKET_DEFINITE_TIME("801002"),

    /**
     * 智能窗帘cmd: 窗帘状态、上电初始化、定时控制
     */
    CONTROL_CURTAIN_STATE("904001"),
    OBTAIN_CURTAIN_STATE("904001"),
    CONTROL_MOTOR_INIT("904002"),
    CONTROL_SMARTCURTAIN_DEFINITE_TIME("904003"),

    /**
     * 智能开关cmd
     */
    CONTROL_SWITCH_STATE("802001"),
    /**
     * Same code as CONTROL_SWITCH_STATE, so lookup of 802001 is settled in the control-switch
     * branch by platformCmd.
     */
    OBTAIN_SWITCH_STATE("802001"),

    /**
     * 智能人体传感器cmd: 配对状态、匹配动作、匹配删除、告警声音模式
     */
    OBTAIN_MAKE_PAIR_STATE("904501"),
    CONTROL_MAKE_PAIR("904501"),
    DELETE_SUB_DEVICE("904502"),
    OBTAIN_ALERT_MODE("904503"),
    CONTROL_ALERT_MODE("904503"),

    /**
     * 智能传感器上报cmd: 湿度、温度、空气质量
     */
    OBTAIN_SENSER_HUMIDITY("801301"),
    OBTAIN_SENSER_TEMPERATURE("801701"),
    OBTAIN_SENSER_AIR_QUALITY("801901"),
    ;

    /**
     * Six-digit code sent with the command; it is not unique across constants, so it cannot serve
     * as a one-to-one key back to a constant.
     */
    private String cmd;

    SupportControlCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * Returns the raw code string, e.g. 903805 for both CONTROL_TEMPERATURE and
     * OBTAIN_TEMPERATURE.
     */
    public String getCmd() {
        return cmd;
    }

    /**
     * Walks the branches in order and returns the first whose code equals cmd. Calling equals on
     * the constant's code keeps a null cmd from throwing; it simply matches nothing and yields
     * null. Codes with one constant ignore platformCmd; shared codes defer to sortSupportCmd.
     * Example: (1, "903805") gives CONTROL_TEMPERATURE, (2, "903805") gives OBTAIN_TEMPERATURE,
     * (1, "601001") gives OBTAIN_POWER_SITUATION.
     */
    public static SupportControlCmd getSupportControlCmd(int platformCmd, String cmd) {
        if (OBTAIN_POWER_SITUATION.cmd.equals(cmd)) {
            return OBTAIN_POWER_SITUATION;
        } else if (OBTAIN_CURRENT_POWER.cmd.equals(cmd)) {
            return OBTAIN_CURRENT_POWER;
        } else if (OBTAIN_POWER_AVAILABLE_TIME.cmd.equals(cmd)) {
            return OBTAIN_POWER_AVAILABLE_TIME;
        } else if (OBTAIN_TOTAL_POWER.cmd.equals(cmd)) {
            return OBTAIN_TOTAL_POWER;
        } else if (OBTAIN_WIFI_STRENGTH.cmd.equals(cmd)) {
            return OBTAIN_WIFI_STRENGTH;
        } else if (OBTAIN_ONLINE_STATE_FROM_CENTER_DEVICE.cmd.equals(cmd)) {
            return OBTAIN_ONLINE_STATE_FROM_CENTER_DEVICE;
        } else if (OBTAIN_RELATION_FROM_CENTER_DEVICE.cmd.equals(cmd)) {
            return OBTAIN_RELATION_FROM_CENTER_DEVICE;
        } else if (OBTAIN_INDOOR_TEMPERATURE.cmd.equals(cmd)) {
            return OBTAIN_INDOOR_TEMPERATURE;
        } else if (OBTAIN_OUTDOOR_TEMPERATURE.cmd.equals(cmd)) {
            return OBTAIN_OUTDOOR_TEMPERATURE;
        } else if (OBTAIN_AIR_QUALITY.cmd.equals(cmd)) {
            return OBTAIN_AIR_QUALITY;
        } else if (OBTAIN_AIR_CONDITION_POWER.cmd.equals(cmd)) {
            return OBTAIN_AIR_CONDITION_POWER;
        } else if (OBTAIN_FAULT_CODE.cmd.equals(cmd)) {
            return OBTAIN_FAULT_CODE;
        } else if (OBTAIN_CONNECT_MODE.cmd.equals(cmd)) {
            return OBTAIN_CONNECT_MODE;
        } else if (SET_DEVICE_TIME.cmd.equals(cmd)) {
            return SET_DEVICE_TIME;
        } else if (SET_DEVICE_TIME_ZONE.cmd.equals(cmd)) {
            return SET_DEVICE_TIME_ZONE;
        }

        // 控制温控器开关
        else if (CONTROL_TEMPERATURE_CONTROLLER_SWITCH.cmd.equals(cmd)
                || OBTAIN_TEMPERATURE_CONTROLLER_SWITCH.cmd.equals(cmd)) {
            // Either member of a pair reaches this branch, since both carry 903801; the same
            // pattern repeats for each paired code below.
            return sortSupportCmd(platformCmd, CONTROL_TEMPERATURE_CONTROLLER_SWITCH, OBTAIN_TEMPERATURE_CONTROLLER_SWITCH);
        } else if (CONTROL_MODE_SELECTION.cmd.equals(cmd) || OBTAIN_MODE_SELECTION.cmd.equals(cmd)) {
            return sortSupportCmd(platformCmd, CONTROL_MODE_SELECTION, OBTAIN_MODE_SELECTION);
        } else if (TIME_FUNCTION.cmd.equals(cmd)) {
            return TIME_FUNCTION;
        } else if (CONTROL_WIND_SPEED.cmd.equals(cmd) || OBTAIN_WIND_SPEED.cmd.equals(cmd)) {
            return sortSupportCmd(platformCmd, CONTROL_WIND_SPEED, OBTAIN_WIND_SPEED);
        } else if (CONTROL_TEMPERATURE.cmd.equals(cmd) || OBTAIN_TEMPERATURE.cmd.equals(cmd)) {
            return sortSupportCmd(platformCmd, CONTROL_TEMPERATURE, OBTAIN_TEMPERATURE);
        } else if (SCREEN_DISPLAY.cmd.equals(cmd)) {
            return SCREEN_DISPLAY;
        } else if (CONTROL_TEMPERATURE_MODE.cmd.equals(cmd)) {
            return CONTROL_TEMPERATURE_MODE;
        } else if (SET_TIME_SEASON.cmd.equals(cmd)) {
            return SET_TIME_SEASON;
        } else if (SET_LOW_PROTECT_TEMPERATURE.cmd.equals(cmd)) {
            return SET_LOW_PROTECT_TEMPERATURE;
        } else if (SET_HIGH_PROTECT_TEMPERATURE.cmd.equals(cmd)) {
            return SET_HIGH_PROTECT_TEMPERATURE;
        } else if (CONTROL_LOCK_MODE.cmd.equals(cmd)) {
            return CONTROL_LOCK_MODE;
        } else if (OBTAIN_VALVE_STATE.cmd.equals(cmd)) {
            return OBTAIN_VALVE_STATE;
        } else if (OBTAIN_MODE_WORK_STATE.cmd.equals(cmd)) {
            return OBTAIN_MODE_WORK_STATE;
        } else if (OBTAIN_FAN_STATE.cmd.equals(cmd)) {
            return OBTAIN_FAN_STATE;
        } else if (CONTROL_SMART_LIGHT_BRIGHTNESS.cmd.equals(cmd)) {
            return CONTROL_SMART_LIGHT_BRIGHTNESS;
        } else if (CONTROL_SMART_LIGHT_SWITCH.cmd.equals(cmd)) {
            return CONTROL_SMART_LIGHT_SWITCH;
        } else if (CONTROL_SMART_LIGHT_COLORS.cmd.equals(cmd)) {
            return CONTROL_SMART_LIGHT_COLORS;
        } else if (CONTROL_TEMPERATURE_UNIT.cmd.equals(cmd)) {
            return sortSupportCmd(platformCmd, CONTROL_TEMPERATURE_UNIT, OBTAIN_TEMPERATURE_UNIT);
        } else if (CONTROL_ON_OFF.cmd.equals(cmd)) {
            return CONTROL_ON_OFF;
        } else if (CONTROL_SMARTSOCKET_DEFINITE_TIME.cmd.equals(cmd)) {
            return CONTROL_SMARTSOCKET_DEFINITE_TIME;
        } else if (CONTROL_MOTOR_INIT.cmd.equals(cmd)) {
            return CONTROL_MOTOR_INIT;
        } else if (CONTROL_CURTAIN_STATE.cmd.equals(cmd)
                || OBTAIN_CURTAIN_STATE.cmd.equals(cmd)) {
            return sortSupportCmd(platformCmd, CONTROL_CURTAIN_STATE, OBTAIN_CURTAIN_STATE);
        } else if (CONTROL_SMARTCURTAIN_DEFINITE_TIME.cmd.equals(cmd)) {
            return CONTROL_SMARTCURTAIN_DEFINITE_TIME;
        } else if (CONTROL_SMART_LIGHT_DEFINITE_TIME.cmd.equals(cmd)) {
            return CONTROL_SMART_LIGHT_DEFINITE_TIME;
        } else if (CONTROL_TEMPERATURE_DEFINITE_TIME.cmd.equals(cmd)) {
            return CONTROL_TEMPERATURE_DEFINITE_TIME;
        } else if (CONTROL_AUTOMODE_TEMPERATURE.cmd.equals(cmd)
                || OBTAIN_AUTOMODE_TEMPERATURE.cmd.equals(cmd)) {
            return sortSupportCmd(platformCmd, CONTROL_AUTOMODE_TEMPERATURE, OBTAIN_AUTOMODE_TEMPERATURE);
        } else if (CONTROL_SCENE_MODE.cmd.equals(cmd)
                || OBTAIN_SCENE_MODE.cmd.equals(cmd)) {
            return sortSupportCmd(platformCmd, CONTROL_SCENE_MODE, OBTAIN_SCENE_MODE);
        } else if (CONTROL_SWITCH_STATE.cmd.equals(cmd)) {
            return sortSupportCmd(platformCmd, CONTROL_SWITCH_STATE, OBTAIN_SWITCH_STATE);
        } else if (OBTAIN_SWITCH_STATE.cmd.equals(cmd)) {
            return OBTAIN_SWITCH_STATE;
        } else if (OBTAIN_MAKE_PAIR_STATE.cmd.equals(cmd)
                || CONTROL_MAKE_PAIR.cmd.equals(cmd)) {
            // Argument order is control then obtain, as in every call, so platformCmd 1 yields
            // CONTROL_MAKE_PAIR even though the condition tests OBTAIN_MAKE_PAIR_STATE first.
            return sortSupportCmd(platformCmd, CONTROL_MAKE_PAIR, OBTAIN_MAKE_PAIR_STATE);
        } else if (OBTAIN_SENSER_HUMIDITY.cmd.equals(cmd)) {
            return OBTAIN_SENSER_HUMIDITY;
        } else if (OBTAIN_SENSER_TEMPERATURE.cmd.equals(cmd)) {
            return OBTAIN_SENSER_TEMPERATURE;
        } else if (OBTAIN_SENSER_AIR_QUALITY.cmd.equals(cmd)) {
            return OBTAIN_SENSER_AIR_QUALITY;
        } else if (OBTAIN_NIGHT_MODE.cmd.equals(cmd)
                || CONTROL_NIGHT_MODE.cmd.equals(cmd)) {
            // The night-mode codes sit near the end of the chain though they are declared near the
            // top; their place in the chain does not matter, since no other constant uses 602007
            // to 602009.
            return sortSupportCmd(platformCmd, CONTROL_NIGHT_MODE, OBTAIN_NIGHT_MODE);
        } else if (OBTAIN_NIGHT_MODE_TIME.cmd.equals(cmd)
                || CONTROL_NIGHT_MODE_TIME.cmd.equals(cmd)) {
            return sortSupportCmd(platformCmd, CONTROL_NIGHT_MODE_TIME, OBTAIN_NIGHT_MODE_TIME);
        } else if (OBTAIN_NIGHT_MODE_FREQUENCY.cmd.equals(cmd)
                || CONTROL_NIGHT_MODE_FREQUENCY.cmd.equals(cmd)) {
            return sortSupportCmd(platformCmd, CONTROL_NIGHT_MODE_FREQUENCY, OBTAIN_NIGHT_MODE_FREQUENCY);
        } else if (OBTAIN_ALERT_MODE.cmd.equals(cmd)
                || CONTROL_ALERT_MODE.cmd.equals(cmd)) {
            return sortSupportCmd(platformCmd, CONTROL_ALERT_MODE, OBTAIN_ALERT_MODE);
        } else if (OBTAIN_SN.cmd.equals(cmd)) {
            return OBTAIN_SN;
        }
        // Unknown, null or empty codes end here.
        return null;
    }

    /**
     * Treats platformCmd 1 as a control request and every other value, including 0 or negatives,
     * as an obtain request.
     */
    private static SupportControlCmd sortSupportCmd(int platformCmd, SupportControlCmd controlCmd, SupportControlCmd obtainCmd) {
        return platformCmd == 1 ? controlCmd : obtainCmd;
    }
}
