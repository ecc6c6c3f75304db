/*
 * Defines a flat set of string keys that name events and operation outcomes for devices, homes,
 * macros, gateways, plugs, timers, firmware, door locks and lights. Every member is a public
 * static final String set from a literal, so each is a compile-time constant that callers read
 * without creating an instance. The string value, not the field name, identifies an event, so two
 * pieces of code agree on an event only while both use the same text. Many families follow a
 * pattern of one key per outcome, such as OK, FAIL, FULL or REPEAT.
 */
package com.sylarex.openSystemSdk.data;

/**
 * Holds no instance state and no methods; code refers to the fields statically, for example
 * BroadcastConst.HOME_SET_OK.
 */
public class BroadcastConst {

    /**
     * These fields are constant variables, so the Java compiler copies their text into every class
     * that uses them; changing a literal here only reaches those classes after they are
     * recompiled.
     */
    public static final String DOORBELL_ADD_OK = "DoorBellAddOk";
    /**
     * String.equals is case sensitive, so the capital first letter in values like this one and
     * DOORBELL_ADD_OK is part of the key; "jdPlayDeviceAddOk" would be a different key.
     */
    public static final String JDPLAY_DEV_ADD_OK = "JdPlayDeviceAddOk";//jdPlay设备添加成功
    public static final String NEED_LOGIN_AGAIN = "needLoginAgain";//重新登录
    public static final String FINISH_ACTIVITY = "finishActivity";//关闭界面
    public static final String ESP_CONFIG_DONE = "EspConfigDone";//esp配置完成
    /**
     * ROOM_CHANGED and ROOM_LIST_CHANGED differ only by "List" in their values; giving them the
     * same text would make the two events impossible to tell apart by value.
     */
    public static final String ROOM_CHANGED = "roomChange";
    public static final String ROOM_LIST_CHANGED = "roomListChange";
    public static final String MEMBER_INFO_CHANGED = "memberInfoChanged";//用户信息改变
    public static final String HOME_INFO_CHANGED = "homeInfoChange";//家庭信息改变
    public static final String DEV_INFO_CHANGED = "deviceInfoChange";//设备信息改变
    public static final String HOME_QUICK_KEY_DOWNLOAD_OK = "homeQuickDownloadOk";//快捷键信息下载成功
    public static final String HOME_ROOMS_DOWNLOAD_OK = "homeRoomsDownloadOk";//房间信息下载成功
    public static final String HOME_DEV_DOWNLOAD_OK = "homeDeviceDownloadOk";//设备列表信息更新
    public static final String SET_USER_ACCOUNT_OK = "setUserAccountOk";//设置用户账号信息
    /**
     * Member lookup, home setting, member setting and record lookup each have an OK/FAIL pair,
     * while invite get, invite set and home get have only an OK key, so this class gives no
     * failure key for those three.
     */
    public static final String HOME_MEMBER_GET_OK = "homeMemberGetOk";
    public static final String HOME_MEMBER_GET_FAIL = "homeMemberGetFail";
    public static final String HOME_SET_OK = "homeSetOk";
    public static final String HOME_SET_FAIL = "homeSetFail";
    public static final String HOME_INVITE_GET_OK = "homeInviteGetOk";
    public static final String HOME_INVITE_SET_OK = "homeInviteSetOk";
    public static final String HOME_GET_OK = "homeGetOk";
    public static final String HOME_MEMBER_SET_OK = "homeMemberSetOk";
    public static final String HOME_MEMBER_SET_FAIL = "homeMemberSetFail";
    public static final String HOME_RECORD_GET_OK = "homeRecordGetOk";
    public static final String HOME_RECORD_GET_FAIL = "homeRecordGetFail";
    /**
     * Macro setting has three outcome keys, OK, FAIL and FULL, so a FULL result can be handled
     * apart from a plain failure.
     */
    public static final String MACRO_GET_OK = "macroGetOk";
    public static final String MACRO_SET_OK = "macroSetOk";
    public static final String MACRO_SET_FAIL = "macroSetFail";
    public static final String MACRO_SET_FULL = "macroSetFull";
    public static final String MACRO_EXECUTE_OK = "macroExecuteOk";
    public static final String MACRO_ORDER_OK = "macroOrderOk";
    public static final String MACRO_MULTI_DEL_OK = "macroMultiDeleteOk";//批量删除成功
    public static final String MACRO_DETAIL_GET_OK = "macroDetailOk";
    public static final String SECURIRT_MODE_INFO_RESP_OK = "securityModeInfoRespOk";
    public static final String SECURIRT_MODE_INFO_RESP_FAIL = "securityModeInfoRespFail";
    /**
     * SECURITY_MODE_RESP_OK has no matching failure key, while the auto rule keys just below form
     * an OK/FAIL pair.
     */
    public static final String SECURITY_MODE_RESP_OK = "securityModeRespOk";
    public static final String SECURITY_AUTO_RULE_OK = "securityAutoRuleOk";
    public static final String SECURITY_AUTO_RULE_FAIL = "securityAutoRuleFail";
    /**
     * DEV_DELETE, DEV_TIME_ZONE_SET and DEV_UPDATE_RESP carry no OK or FAIL suffix, so the key
     * alone does not tell success from failure.
     */
    public static final String DEV_DELETE = "deviceDelete";
    /**
     * The value "onDevTimezoneActionSet" begins with the whole value of ON_DEV_TIME_ZONE_ACTION,
     * so matching must compare the full string; a prefix test such as
     * startsWith("onDevTimezoneAction") would accept both keys.
     */
    public static final String DEV_TIME_ZONE_SET = "onDevTimezoneActionSet";
    public static final String DEV_UPDATE_RESP = "onDeviceUpdateResponse";
    public static final String DEV_HOME_SET_OK = "deviceHomeSetOk";
    public static final String DEV_HOME_SET_FAIL = "deviceHomeSetFail";
    /**
     * Device state control has four outcomes, with value suffixes "Ok", "Fail", "NoSet" and
     * "Error"; the DOORLOCK_APP_PSW_VER keys follow the same four-way pattern.
     */
    public static final String DEV_STATE_CTRL_OK = "deviceStateCtrlOk";
    public static final String DEV_STATE_CTRL_FAIL = "deviceStateCtrlFail";
    public static final String DEV_STATE_CTRL_NOT_SET = "deviceStateCtrlNoSet";
    public static final String DEV_STATE_CTRL_ERROR = "deviceStateCtrlError";
    public static final String DEV_HOST_CENTER_CHECK_OK = "deviceCenterCheckOk";
    public static final String DEV_HOST_CENTER_CHECK_FAIL = "deviceCenterCheckFail";
    public static final String DEV_CLOSE_ALARM_OK = "deviceCloseAlarmOk";
    public static final String DEV_CLOSE_ALARM_FAIL = "deviceCloseAlarmFail";
    public static final String DEV_CLOSE_ALARM_TIMEOUT = "deviceCloseAlarmTimeOut";
    /**
     * From here the values start with "fromDevice" although the field names start with DEV_, so
     * the field name does not show the text that is compared.
     */
    public static final String DEV_REMOTE_ASSIST_OK = "fromDeviceRemoteAssistOk";//远程协助成功
    public static final String DEV_REMOTE_ASSIST_FAIL = "fromDeviceRemoteAssistFail";//远程协助失败
    public static final String DEV_LOCATION_STATE_OK = "fromDeviceLocationStateOk";//位置状态设置成功
    /**
     * This location-specific error key is the only failure key paired with the location OK key;
     * there is no general location FAIL key.
     */
    public static final String DEV_LOCATION_STATE_LOCATION_ERROR = "fromDeviceLocationStateLocationError";//位置状态设置失败，当前位置和回家位置差距太多
    public static final String DEV_TEMP_HUM_OFFSET_SET_OK = "fromDeviceTempHumOffsetSetOk";//设置温湿度偏移量成功
    public static final String DEV_TEMP_HUM_OFFSET_SET_FAIL = "fromDeviceTempHumOffsetSetFail";//设置温湿度偏移量失败
    public static final String DEV_TEMP_HUM_OFFSET_GET_OK = "fromDeviceTempHumOffsetGetOk";//获取温湿度偏移量成功
    public static final String USER_INFO_SET_OK = "userSettingInfoSetOk";//修改用户设置信息成功
    public static final String USER_SETTING_INFO_CHECK_OK = "userSettingInfoCheckOk";//账号校验成功
    public static final String NEED_HIDE_ALARM_BTN = "needHidenAlarmBtn";//隐藏报警按钮
    public static final String NEED_SHOW_ALARM_DIALOG = "showAlarmDialog";//显示报警对话框
    public static final String TO_BASEMENT_LAYOUT = "ToBasementLayout";//前往蓝牙配置界面
    public static final String GET_FIRMWARE_VERSION_OK = "getFirmwareVersionOk";//获取到固件版本报告
    public static final String ON_SET_NETWORK_INFO_RESP = "onSetNetworkInfoResp";//网关修改网络信息报告
    public static final String ON_GET_WIFI_LIST_RESP = "onGetWifiListResp";//网关搜索周围网络环境报告
    /**
     * Scan results use four keys, OK, REPEAT, FULL and FAIL; the THINKER_SUB_SET keys repeat the
     * same four outcomes, so handlers for the two families can take the same shape.
     */
    public static final String THINKER_SCAN_RESULT_OK = "thinkerScanResultOk";//正常扫描添加记录
    public static final String THINKER_SCAN_RESULT_REPEAT = "thinkerScanResultRepeat";//重复扫描添加记录
    public static final String THINKER_SCAN_RESULT_FULL = "thinkerScanResultFull";//报警记录满了
    public static final String THINKER_SCAN_RESULT_FAIL = "thinkerScanResultFail";//未知错误
    public static final String THINKER_KEY_GET_OK = "thinkerKeyGetOk";//成功获取按键
    /**
     * The value ends in "Ok" ("thinkerKeySetOk") although the field name has no _OK, so this is
     * the success key for key setting.
     */
    public static final String THINKER_KEY_SET = "thinkerKeySetOk";//成功设置按键
    public static final String THINKER_SUB_SET_OK = "thinkerSubSetOk";//子设备设置正常
    public static final String THINKER_SUB_SET_REPEAT = "thinkerSubSetRepeat";//重复插入子设备
    public static final String THINKER_SUB_SET_FULL = "thinkerSubSetFull";//子设备已满
    public static final String THINKER_SUB_SET_FAIL = "thinkerSubSetFail";//子设备未知错误
    public static final String THINKER_SUB_RECORD_OK = "thinkerSubRecordOk";//记录接到子设备回报
    public static final String THINKER_SUB_STATE_OK = "thinkerSubStateOk";
    public static final String THINKER_SUB_STATE_FAIL = "thinkerSubStateFail";
    /**
     * Macro panel set and check have only OK keys; the FROM_MACRO_PANEL_MODE keys further down add
     * a failure case for panel mode.
     */
    public static final String THINKER_MACRO_PANEL_SET_OK = "thinkerMacroPanelSetOk";//宏面板设置成功
    public static final String THINKER_MACRO_PANEL_CHECK_OK = "thinkerMacroPanelCheckOk";//宏面板校验成功
    public static final String THINKER_SET_ROUTER_INFO_RESP = "onThinkerSetRouterInfoResponse";//设置路由器信息报告
    public static final String THINKER_STUDY_RESP = "onThinkerStudyResponse";//网关学习红外报告
    /**
     * Channel control, safe RC setting, siren check and siren set each have an OK and a FAIL key;
     * safe RC lists FAIL first, and declaration order has no effect on any value.
     */
    public static final String THINKER_CHANNEL_CTRL_OK = "thinkerChannelCtrlOk";//网关控制射频通道成功
    public static final String THINKER_CHANNEL_CTRL_FAIL = "thinkerChannelCtrlFail";//网关控制射频通道失败
    public static final String THINKER_SAFE_RC_SET_FAIL = "thinkerSafeRcSetFail";//网关保险报警失败
    public static final String THINKER_SAFE_RC_SET_OK = "thinkerSafeRcSetOk";//网关保险报警成功
    public static final String THINKER_SIREN_CHECK_OK = "thinkerSirenCheckOk";//网关检测警号成功
    public static final String THINKER_SIREN_CHECK_FAIL = "thinkerSirenCheckFail";//网关检测警号失败
    public static final String THINKER_SIREN_SET_OK = "thinkerSirenSetOk";//网关设置警号成功
    public static final String THINKER_SIREN_SET_FAIL = "thinkerSirenSetFail";//网关设置警号失败
    public static final String ON_SMART_MATCH_RESP = "onSmartMatchResponse";//智能配件类匹配报告
    public static final String ON_DISCOVER_MTS_RESP = "onDiscoverMTSResp";//车位报告
    public static final String ADD_PARK_OK = "addPartOk";
    public static final String DEL_PARK_OK = "delPartOk";
    /**
     * MTS control and state lookup are OK/FAIL pairs, and FROM_SERVER_MTS_STATE_CHANGED stands
     * alone with no outcome suffix.
     */
    public static final String FROM_SERVER_MTS_CTRL_OK = "fromServerMTSCtrlOk";//车位锁控制成功
    public static final String FROM_SERVER_MTS_CTRL_FAIL = "fromServerMTSCtrlFail";//车位锁控制失败
    public static final String FROM_SERVER_MTS_GET_STATE_OK = "fromServerMTSGetStateOk";//获取车位锁状态成功
    public static final String FROM_SERVER_MTS_GET_STATE_FAIL = "fromServerMTSGetStateFail";//获取车位锁状态失败
    public static final String FROM_SERVER_MTS_STATE_CHANGED = "fromServerMTSStateChange";//车位锁状态改变!
    /**
     * Both MAC check keys share one note but their values end in "Ok" and "Fail", so the two cases
     * can only be told apart by value.
     */
    public static final String FROM_SERVER_MAC_CHECK_SN_OK = "fromServerMacCheckSNOk";//MAC系列选择类型后返回
    public static final String FROM_SERVER_MAC_CHECK_SN_FAIL = "fromServerMacCheckSNFail";//MAC系列选择类型后返回
    public static final String FROM_DEV_COLOR_TEMP_ACT_OK = "fromDeviceColorTemActOk";//色温收藏成功
    /**
     * The GSM keys cover call, SMS, info and language setting plus an info read, and only success
     * keys exist for them here.
     */
    public static final String FROM_DEV_GSM_CALL_SET_OK = "fromDeviceGSMCallSetOk";//GSM设置号码成功
    public static final String FROM_DEV_GSM_SMS_SET_OK = "fromDeviceGSMSmsSetOk";//GSM设置SMS成功
    public static final String FROM_DEV_GSM_INFO_SET_OK = "fromDeviceGSMModelSetOk";//设置GSM信息成功
    public static final String FROM_DEV_GSM_INFO_GET_OK = "fromDeviceGSMInfoGetOk";//获取GSM信息成功
    public static final String FROM_DEV_GSM_LANG_SET_OK = "fromDeviceGSMLangSetOk";//GSM设置语言成功
    public static final String FROM_MACRO_PANEL_MODE_OK = "fromDeviceMacroPanelModeOk";//宏面板设置模式成功
    public static final String FROM_MACRO_PANEL_MODE_FAIL = "fromDeviceMacroPanelModeFail";//宏面板设置模式失败
    public static final String FROM_DEV_CENTER_LINK_GET_OK = "fromDeviceCenterLinkGetOk";
    public static final String FROM_SERVER_PHONE_SET_DEV_HOME = "fromServerPhoneSetDeviceHome";
    public static final String PLUG_GET_ACTION_RECORD = "onPlugGetActRecord";//获取打开关闭动作回报
    public static final String PLUG_TIMER_LIST_GET_RESP = "onGetPlugTimerListResponse";//获取定时列表回报
    /**
     * Plug timer actions split into OK, FAIL and FULL, like the macro and light multi-control
     * families that also have a FULL case.
     */
    public static final String PLUG_TIMER_ACTION_RESP_OK = "onPlugTimerActionResponseOk";//插座定时正常回报
    public static final String PLUG_TIMER_ACTION_RESP_FAIL = "onPlugTimerActionResponseFail";//网络或其余原因定时失败
    public static final String PLUG_TIMER_ACTION_RESP_FULL = "onPlugTimerActionResponseFull";//超过定时条目上限
    public static final String PLUG_ELECTRIC_CINSUME_CHECK_RESP = "onPlugElectricConsumeCheckResponse";//插座用电量、用电时间回报
    public static final String PLUG_NOTE_NAME_ACTION_RESP = "onPlugNoteNameActResponse";//设置插座备注名称回报
    public static final String ON_PLUG_PUSH_SWITCH_RESP = "onPlugPushSwitchResponse";//插座推送功能开关设置回报
    public static final String PLUG_DELAY_RESP = "onPlugDelayResponse";//插座设置延迟回报
    public static final String PLUG_DOUBLE_CLICK_RESP = "onPlugDoubleClickResponse";//插座设置双击功能回报
    public static final String PLUG_CYCLE_ALARM_SET = "onPlugCycleArmSet";//插座设置周期定时回报
    public static final String PLUG_CYCLE_ALARM_LIST_GET = "onPlugCycleArmListGet";//获取到插座周期定时列表
    public static final String PLUG_CTRL_RESP = "onPlugCtrlResponse";//插座控制成功回报
    /**
     * Smart Pi timer setting has OK and FULL but no failure key, while list retrieval has both OK
     * and FAIL.
     */
    public static final String SMART_PI_TIMER_SET_OK = "smartPiTimerSetOk";
    public static final String SMART_PI_TIMER_SET_FULL = "smartPiTimerSetFull";
    public static final String SMART_PI_TIMER_DETAIL_GET_OK = "smartPiTimerDetailGetOk";
    public static final String SMART_PI_TIMER_LIST_GET_OK = "smartPiTimerListGetOk";
    public static final String SMART_PI_TIMER_LIST_GET_FAIL = "smartPiTimerListGetFail";
    /**
     * Declaration order here does not matter, because each field is initialised from its own
     * literal without reading any other field.
     */
    public static final String ON_DEV_TIME_ZONE_ACTION = "onDevTimezoneAction";
    /**
     * Besides the device update OK/FAIL pair, the download and install stages each have a START
     * and a FAIL key, and FIRMWARE_NO_UPGRADE is a separate outcome.
     */
    public static final String DEV_FIRMWARE_UPDATE_OK = "deviceFirmwareUpdateRespOk";
    public static final String DEV_FIRMWARE_UPDATE_FAIL = "deviceFirmwareUpdateRespFail";
    public static final String FIRMWARE_DOWNLOAD_START = "firmwareDownloadStart";
    public static final String FIRMWARE_DOWNLOAD_FAIL = "firmwareDownloadFail";
    public static final String FIRMWARE_INSTALL_START = "firmwareInstallStart";
    public static final String FIRMWARE_INSTALL_FAIL = "firmwareInstallFail";
    public static final String FIRMWARE_NO_UPGRADE = "firmwareNoUpgrade";
    /**
     * Like DOORBELL_ADD_OK, these values start with a capital letter, so writing them in lower
     * case would create new keys.
     */
    public static final String CAMERA_ADD_OK = "CameraAddOk";
    public static final String CAMERA_UPDATE_OK = "CameraUpdateOk";
    public static final String BLUE_TOOTH_CONFIG_OK = "BlueToothConfigOk";
    public static final String GET_MD5_CALLBACK = "getMD5CallBack";
    /**
     * The app and physical password set/get values start with "fromDevice", while the verification
     * values below start with "device", so one shared prefix cannot match both groups.
     */
    public static final String DOORLOCK_APP_PSW_SET_OK = "fromDeviceDoorLockAppPwdSetOk";
    public static final String DOORLOCK_APP_PSW_GET_OK = "fromDeviceDoorLockAppPwdGetOk";
    public static final String DOORLOCK_APP_PSW_VER_OK = "deviceDoorLockAppPwdVerOk";
    public static final String DOORLOCK_APP_PSW_VER_FAIL = "deviceDoorLockAppPwdVerFail";
    public static final String DOORLOCK_APP_PSW_VER_ERROR = "deviceDoorLockAppPwdVerError";
    public static final String DOORLOCK_APP_PSW_VER_NOT_SET = "deviceDoorLockAppPwdVerNoSet";
    public static final String DOORLOCK_RECORD_GET_OK = "DoorLockRecordGetOk";
    public static final String DOORLOCK_PHYSICAL_PSW_SET_OK = "fromDeviceDoorLockPhysicalPwdSetOk";
    public static final String DOORLOCK_PHYSICAL_PSW_GET_OK = "fromDeviceDoorLockPhysicalPwdGetOk";
    /**
     * Temporary password setting has four outcomes, OK, FAIL, FULL and REPEAT, the same set as the
     * scan and sub-device families, while the list and single reads have only OK keys.
     */
    public static final String DOORLOCK_TEMP_PSW_SET_OK = "fromDeviceDoorLockTempPwdSetOk";
    public static final String DOORLOCK_TEMP_PSW_SET_FAIL = "fromDeviceDoorLockTempPwdSetFail";
    public static final String DOORLOCK_TEMP_PSW_SET_FULL = "fromDeviceDoorLockTempPwdSetFull";
    public static final String DOORLOCK_TEMP_PSW_SET_REPEAT = "fromDeviceDoorLockTempPwdSetRepeat";
    public static final String DOORLOCK_TEMP_PSW_LIST_GET_OK = "fromDeviceDoorLockTempPwdListGetOk";
    public static final String DOORLOCK_TEMP_PSW_GET_OK = "fromDeviceDoorLockTempPwdGetOk";

    /**
     * SLAVE_DURATION_NOTIFY has a read success key plus set success and failure keys, and each
     * value starts with a capital S.
     */
    public static final String SLAVE_DURATION_NOTIFY_GET_OK = "SlaveDurationNotifyGetOk";
    public static final String SLAVE_DURATION_NOTIFY_SET_OK = "SlaveDurationNotifySetOk";
    public static final String SLAVE_DURATION_NOTIFY_SET_FAIL = "SlaveDurationNotifySetFail";

    /**
     * Light multi-control values begin with "LightMultCtrl", and setting has a FULL outcome beside
     * OK and FAIL.
     */
    public static final String LIGHT_MULTI_CTRL_GET_OK = "LightMultCtrlGetOk";
    public static final String LIGHT_MULTI_CTRL_SET_OK = "LightMultCtrlSetOk";
    public static final String LIGHT_MULTI_CTRL_SET_FAIL = "LightMultCtrlSetFail";
    public static final String LIGHT_MULTI_CTRL_SET_FULL = "LightMultCtrlSetFull";
    /**
     * A new key needs a value that no field above already uses; two fields with the same text
     * could not be told apart by anything that compares values.
     */
    public static final String USER_ACCESSORY_SET_OK = "userAccessorySetOk";
    public static final String USER_ACCESSORY_SET_FAIL = "userAccessorySetFail";

}
