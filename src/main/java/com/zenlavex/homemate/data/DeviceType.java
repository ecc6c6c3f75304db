/*
 * Assigns integer codes to device kinds, from lighting and sockets through curtains, climate
 * control, sensors, gateways, intercoms and keypads, plus a code for scene mode. The codes are
 * plain ints with no lookup or validation here, so a field compared against them can hold a value
 * that matches no constant. Numbering is not contiguous: 40, 41, 53, 61 to 63, 68 to 76, 79, 80,
 * 82 to 92 and 94 to 100 have no constant. Declarations from 57 onward are also out of order (57
 * to 60, then 54 to 56, 66, 64, 65). Some kinds have more than one code, such as curtains under 4,
 * 8 and 34, set-top boxes under 32 and 59, and carbon monoxide devices under 55 and 66, so a check
 * for one of these kinds must name each of its codes.
 */
package com.zenlavex.homemate.data;

/**
 * 设备类型。
 */
public class DeviceType {

    /**
     * 调光灯
     */
    public static final int DIMMER = 0;

    /**
     * Lamp(照明)
     */
    public static final int LAMP = 1;

    /**
     * Outlet(插座)
     */
    public static final int OUTLET = 2;

    /**
     * Screen(幕布)
     */
    public static final int SCREEN = 3;

    /**
     * Window Shades(窗帘)
     */
    public static final int WINDOW_SHADES = 4;

    /**
     * Air Conditioner(空调)
     */
    public static final int AC = 5;

    /**
     * TV(电视)
     */
    public static final int TV = 6;

    /**
     * 音箱。
     */
    public static final int SPEAKER_BOX = 7;

    /**
     * Curtain(窗帘)
     */
    public static final int CURTAIN = 8;

    /**
     * 门窗/干结电信号设备。
     */
    public static final int CONTACT_RELAY = 9;

    /**
     * 开关转换电器。
     */
    public static final int SWITCH_RELAY = 10;

    /**
     * 红外中继。
     */
    public static final int IR_REPEATER = 11;

    /**
     * 无线GW/Hub
     */
    public static final int WIRELESS = 12;
    /**
     * 情景模式
     */
    public static final int SCENE_MODE = 13;
    /**
     * 摄像头。
     */
    public static final int CAMERA = 14;

    /**
     * 无线开关。
     */
    public static final int SCENE_KEYPAD = 15;
    /**
     * 无线遥控器。
     */
    public static final int REMOTE = 16;

    /**
     * 射频中继器。
     */
    public static final int REPEATER = 17;
    /**
     * 光照传感器。
     */
    public static final int LUMINANCE_SENSOR = 18;

    /**
     * 彩灯。
     */
    public static final int RGB = 19;


    /**
     * 可视对讲。
     */
    public static final int VIDEO_INTERCOM = 20;

    /**
     * DoorLock(门锁)
     */
    public static final int LOCK = 21;


    /**
     * TemperatureSensor(温度传感器)
     */
    public static final int TEMPERATURE_SENSOR = 22;

    /**
     * HumiditySensor(湿度传感器)
     */
    public static final int HUMIDITY_SENSOR = 23;

    /**
     * 空气质量传感器
     */
    public static final int AIR_PURITY_SENSOR = 24;

    /**
     * FlammableGas(可燃气体探测器)
     */
    public static final int FLAMMABLE_GAS = 25;

    /**
     * Infrared(红外探测器)
     */
    public static final int INFRARED_SENSOR = 26;

    /**
     * Smoke(烟雾探测器)
     */
    public static final int SMOKE_SENSOR = 27;
    /**
     * PanAlarm
     */
    public static final int PANALARM = 28;

    /**
     * S20智能插座。
     */
    public static final int S20 = 29;

    /**
     * Allone红外转发器
     */
    public static final int ALLONE = 30;

    /**
     * 开普勒网关
     */
    public static final int KEPLER = 31;


    /**
     * STB(机顶盒)
     */
    public static final int STB = 32;


    /**
     * 自定义红外设备
     */
    public static final int SELF_DEFINE_IR = 33;

    /**
     * Curtain(窗帘百分比)
     */
    public static final int CURTAIN_PERCENT = 34;
    /**
     * 百分比卷帘。
     */
    public static final int ROLLER_SHADES_PERCENT = 35;

    /**
     * Unlike its neighbours this code has no description; any new code must be checked against
     * every value in this class, because the declarations are not in numeric order and a duplicate
     * int compiles without error.
     */
    public static final int AC_PANEL = 36;

    /**
     * 推拉窗
     */
    public static final int PUSH_WINDOW = 37;

    /**
     * 调色温灯
     */
    public static final int COLOR_TEMPERATURE_LAMP = 38;

    /**
     * 卷闸门
     */
    public static final int ROLLING_GATE = 39;

    /**
     * 卷帘
     */
    public static final int ROLLER_SHUTTERS = 42;

    /**
     * COCO电器
     *
     */
    public static final int COCO = 43;


    /**
     * 对讲网关：VICentre
     */
    public static final int VICENTER = 44;

    /**
     * MiniHub
     */
    public static final int MINIHUB = 45;

    /**
     * 磁簧设备分组
     */
    public static final int MAGNETIC = 46;

    /***
     * 磁簧窗
     */
    public static final int MAGNETIC_WINDOW = 47;

    /***
     * 磁簧抽屉
     */
    public static final int MAGNETIC_DRAWER = 48;

    /***
     * 磁簧其他设备
     */
    public static final int MAGNETIC_OTHER = 49;

    /**
     * 5个按键的场景键盘
     */
    public static final int FIVE_KEY_SCENE_KEYPAD = 50;

    /**
     * 7个按键的场景键盘
     */
    public static final int SEVEN_KEY_SCENE_KEYPAD = 51;

    /**
     * 晾衣架
     */
    public static final int CLOTHE_SHORSE = 52;

    /**
     * 背景音乐
     */
    public static final int BACK_MUSIC = 57;

    /**
     * 电风扇
     */
    public static final int FAN = 58;

    /**
     * 机顶盒
     */
    public static final int TV_BOX = 59;

    /**
     * 投影仪
     */
    public static final int PROJECTOR = 60;

    /**
     * 水浸传感器
     */
    public static final int WATER_SENSOR = 54;

    /**
     * 一氧化碳(CO)传感器
     */
    public static final int CO_SENSOR = 55;

    /**
     * 一键求救
     */
    public static final int SOS_SENSOR = 56;
    /**
     * 一氧化碳探测器
     */
    public static final int CO_DETECTOR = 66;
    /**
     * 强电箱
     */
    public static final int DISTRIBUTION_BOX = 64;
    /**FormalinDetector*/
    public static final int FORMALIN_DETECTOR = 65;

    /**
     * RFHub
     */
    public static final int RF_HUB = 67;

    /**
     * 有状态的RF开关
     */
    public static final int RF_SWITCH_STATUS = 77;

    /**
     * 无状态的RF开关
     */
    public static final int RF_SWITCH_NO_STATUS = 78;

    /**
     * VRV空调
     */
    public static final int AC_VRV = 81;


    /**
     * 感应模块
     */
    public static final int SENSOR_MODULE = 93;


    /**
     * 水净化系统
     **/
    public static final int WATER_PURIFICATION = 101;


    /**
     * 单火线智能开关
     */
    public static final int SINGLE_FIRE_SWITCH = 102;




}
