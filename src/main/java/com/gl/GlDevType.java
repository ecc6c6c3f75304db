package com.gl;

/**
 * 设备类型
 */
public enum GlDevType {

    RESERVE, // 保留

    THINKER_MINI,

    THINKER,

    PLUG,

    PLUG_FOUR,

    PM25, // PM25

    COGAS,

    PLUG_POWER, // 电量插座

    LOCATION_HOST, // 定位主机

    ACCESSORY, // 智能配件

    THINKER_PRO,

    SMART_PI,

    WIFI_CURTAIN, // WiFi窗帘

    AC_MANAGE, // 智能空调

    RGBW_BULB, // WiFi彩灯

    GAS_GUARD, // 燃气卫士

    RGBW_LIGHT_STRIP, // 彩光灯带

    FEEDBACK_SWITCH_1, // 带反馈按键1路

    FEEDBACK_SWITCH_2, // 带反馈按键2路

    FEEDBACK_SWITCH_3, // 带反馈按键3路

    FEEDBACK_SWITCH_4, // 带反馈按键4路

    THINKER_485,

    THINKER_MINI_86,

    ZIGBEE_HOST, // Zigbee网关

    UV_DISINFECTION, // 紫外线消毒

    WIFI_PIR, // Wifi人体感应

    /**
     * The name is used as it stands; renaming it changes name() and valueOf() results.
     */
    OPENSDKSAMRPI,

    COLOR_TEMP; // 智能色温灯

}
