/*
 * String values for the cmd field of extension-channel JSON messages, grouped by device type;
 * DeviceExtendDispatcher compares incoming cmd values with DV_NOTIFY_RECORD_STATUS_CHANGE to
 * decide whether to send a broadcast.
 */
package com.velravik.video.sdk.device.extend;

/**
 * Every member is a static final String constant, which Java inlines into the code that uses it,
 * so changing a value means recompiling that code too.
 */
public class Cmd {

    //======================== 车位锁 ==============================
    public static final String GET_GARAGE_DOOR_STATE = "GetGarageDoorState";
    public static final String GARAGE_DOOR_CONTROL = "GarageDoorControl";

    //======================== 行车记录仪 ==============================
    // 单片机通知停车记录设备录像状态变化
    public static final String DV_NOTIFY_RECORD_STATUS_CHANGE = "NotifyRecordStatusChange";
    // 获取行车记录仪的电池电量
    public static final String DV_GET_BATTERY_STATUS = "GetBatteryStatus";
    // 获取行车记录仪的信号强弱
    public static final String DV_GET_SIGNAL_STATUS = "GetSignalStatus";
    // 获取行车记录仪的SD卡状态
    public static final String DV_GET_SD_STATUS = "GetSdStatus";
    // 抓拍图片
    public static final String DV_SNAPSHOT = "Snapshot";
    // 录像控制
    public static final String DV_CONTROL_RECORD = "ControlRecord";
    // 获取录像状态
    public static final String DV_GET_RECORD_STATUS = "GetRecordStatus";

    //======================== 运动相机 ==============================
    //获取SD卡存储信息
    public static final String SPORTDV_GET_SDSTORAGE_INFO = "SdGetInfo";
    //获取SD卡录像文件列表
    public static final String SPORTDV_GET_SDRECORD_LIST = "SdListFile";
    //删除SD卡视频文件
    public static final String SPORTDV_DELETE_SDRECORD = "SdDelFile";
    //获取运动相机配置信息
    public static final String SPORTDV_GET_CONFIG = "ConfGet";
    //设置运动相机配置信息
    public static final String SPORTDV_SET_CONFIG = "ConfSet";
    //运动相机设备规格获取
    public static final String SPORTDV_GET_DEV_SPECIFICATION = "DevSpecGet";

    //======================== 落地灯 ==============================
    //控制联动开关
    public static final String FLOORLAMP_CONTROL_LINKSWITCH = "ControlFloorLampLinkSwitch";
    // 获取联动开关状态
    public static final String FLOORLAMP_OBTAIN_LINKSWITCH_STATE = "ObtainFloorLampLinkSwitchState";

    //======================== 预置点 ==============================
    public static final String GET_PSP = "GetPsp";
    /**
     * Result classes for replies are chosen in the dispatcher by request class, not by these
     * strings, so adding a command here does not by itself give its replies a result type.
     */
    public static final String SET_PSP = "SetPsp";
    public static final String SET_PSP_DEF = "SetPspDef";
    public static final String CALL_PSP = "CallPsp";
    public static final String GET_PSP_IMAGE = "GetPspImage";

}
