/*
 * Holds the command name strings for device control: basic switching commands, curtain position
 * and tuning steps, alarm and door-lock actions, colour, level, scene and RF/IR control, security
 * arming modes, playback, 'wp' commands, air-conditioner settings and group membership changes.
 * Values are matched as exact strings, so the single spaces and lower case of multi-word commands
 * must be kept.
 */
package com.zenlavex.homemate.data;

public class DeviceOrder {
    /*普通命令开始*/
    public final static String ON = "on";
    public final static String OFF = "off";
    public final static String TOGGLE = "toggle";
    public final static String STOP = "stop";
    public final static String OPEN = "open";
    public final static String CLOSE = "close";
    public final static String ALARM = "alarm";
    public final static String DISALARM = "disalarm";
    public final static String MUTE = "mute";
    public final static String IDENTIFY = "identify";
    /*普通命令结束*/

    public final static String CURTAIN_UPPER_POSITION = "upper position";
    /**
     * Tuning commands come in upper and lower pairs at coarse and fine steps, and 'stop tuning' is
     * a separate value from STOP.
     */
    public final static String CURTAIN_PAGE_UP = "page up";
    public final static String CURTAIN_PAGE_DOWN = "page down";
    public final static String CURTAIN_COARSE_TUNE_UPPER = "coarse tune upper";
    public final static String CURTAIN_COARSE_TUNE_LOWER = "coarse tune lower";
    public final static String CURTAIN_LOWER_POSITION = "lower position";
    public final static String CURTAIN_FINE_TUNE_LOWER = "fine tune lower";
    public final static String CURTAIN_FINE_TUNE_UPPER = "fine tune upper";
    public final static String CURTAIN_STOP_TUNING = "stop tuning";

    public final static String ALL_ALARM = "all alarm";
    public final static String ALL_DISALARM = "all disalarm";
    public final static String LOCK_DOOR = "lock door";
    public final static String UNLOCK_DOOR = "unlock door";

    public final static String MOVE_HUE_AND_SATURATION = "move hue and saturation";
    public final static String MOVE_TO_HUE = "move to hue";
    public final static String MOVE_TO_SATURATION = "move to saturation";
    public final static String COLOR_CONTROL = "color control";
    public final static String COLOR_TEMPERATURE = "color temperature";
    public final static String MOVE_TO_LEVEL = "move to level";
    public final static String SCENE_CONTROL = "scene control";
    public final static String STATUS_CONTROL = "status control";
    public final static String RF_CONTROL = "rf control";
    public final static String IR_CONTROL = "ir control";

    /**
     * 布防和撤防
     */
    public final static String SECURITY_DISARM = "cancel security"; //撤防
    /**
     * Security modes use their own strings: disarming is 'cancel security', not the 'disalarm' of
     * DISALARM.
     */
    public final static String SECURITY_INHOME = "inside security";  //在家布防

    public final static String SECURITY_OUTSIDE = "outside security"; //外出布防
    public final static String SECURITY_NO_SET = "no set security";

    /**
     * Playback values carry a 'hope ' prefix, so PLAY is 'hope play', not 'play'.
     */
    public final static String PLAY = "hope play";
    public final static String ORDER_PLAY = "hope order play";
    public final static String PAUSE = "hope pause";

    public final static String WP_CONTROL = "wp control";
    public final static String WP_QUERY = "wp query";

    public final static String AC_POWER_SETTING = "power setting";
    public final static String AC_MODE_SETTING = "mode setting";
    public final static String AC_WIND_SETTING = "wind setting";
    public final static String AC_TEMPERATURE_SETTING = "temperature setting";
    public final static String AC_LOCK_SETTING = "locked setting";
    public final static String AC_CTRL = "ac control";
    /**
     * Same value as AC_TEMPERATURE_SETTING, so a received string cannot tell the two apart.
     */
    public final static String TEMPERATURE_SETTING = "temperature setting";

    public final static String ADD_GROUP = "add group";
    public final static String DELETE_GROUP = "delete group";

}
