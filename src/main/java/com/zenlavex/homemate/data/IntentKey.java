/*
 * Holds shared String constants naming keys and actions, plus two int values, so the code that
 * stores a value and the code that reads it use one spelling instead of repeating literals.
 * Matching is by exact, case-sensitive text, so only the value counts: two names with one value
 * reach the same entry, and look-alike names with different values never meet. There are no
 * methods or state; each member is a public static final compile-time constant, so it is inlined
 * into the classes that use it and a changed value reaches them only after they are recompiled.
 */
package com.zenlavex.homemate.data;

public class IntentKey {
    /**
     * 跳转
     */
    public static final String TO_MAIN = "toMain";
    /**
     * 用于发送广播的action
     */
    public static final String ACTION = "action";
    /**
     * 约定跳转到主页面tab
     */
    public static final String GOTOMAIN = "goToMain";
    /**
     * 跳转到哪个tab
     */
    public static final String ACTIVITY_SOURCE = "toMainSource";

    public static final String ACTIVITY_CODE = "activityCode";
    /**
     * 将选中的tab传回主页面
     */
    public static final String SELECT_TAB = "selectMainTab";
    /**
     * TAB, SELECT_TAB and BOTTOME_TAB_TYPE are three distinct texts, so each addresses its own
     * entry; a value stored under one is not seen through the others.
     */
    public static final String TAB = "tab";
    public static final String BOTTOME_TAB_TYPE = "bottomTabType";
    public static final String FINISH = "finish";
    /**
     * 忽略是否进入后台
     */
    public static final String NO_PROCESS = "noProcess";

    /**
     * These two use the constant's own upper-case name as the text, unlike the camelCase or
     * snake_case of most keys, so the exact case must be kept wherever the literal is written out.
     */
    public static final String VICENTER_ADD_ACTION_POSITION = "VICENTER_ADD_ACTION_POSITION";
    public static final String VICENTER_ADD_ACTION_TYPE = "VICENTER_ADD_ACTION_TYPE";

    /**
     * 是否要切换到获取家庭信息的账号
     */
    public static final String SWITCH_FAMILY = "switchFamily";
    /**
     * 用于发送普通广播的key
     */
    public static final String LOAD_EVENT = "LOAD_EVENT";
    /**
     * 是否加载数据
     */
    public static final String LOAD = "LOAD_DATA";
    /**
     * 是否已经加载完数据，用于告诉UI加载完数据
     */
    public static final String LOADED = "LOADED_DATA";
    /**
     * Gateway
     */
    public static final String HUB_ALL_SEARCH = "hubAllSearch";

    public static final String LOAD_PARAM = "loadParam";

    /**
     * DEVICES ('devices') and DEVICE ('device') further down are separate entries; the plural text
     * is its own key, not derived from the singular.
     */
    public static final String DEVICES = "devices";

    /**
     * 'serverLoginResult' is distinct from LOGIN_SERVER_RESULT ('loginServerResult'), LOGIN_RESULT
     * ('loginResult') and EVENT_LOGIN_RESULT ('login365Result'); a reader has to use the very
     * constant the writer used, since swapping these near-identical names finds no entry.
     */
    public static final String SERVER_LOGIN_RESULT = "serverLoginResult";

    public static final String USERID = "userId";

    public static final String USERNAME = "userName";
    public static final String USERNAME_SHOW= "showUserName";
    public static final String PASSWORD_MD5 = "md5Password";
    /**
     * 加载数据类型
     */
    public static final String LOAD_DATA_TYPE = "loadDataType";
    /**
     * 加载表名
     */
    public static final String LOAD_TABLE = "tableName";

    public static final String PRODUCTNAME = "productName";
    /**
     * 加载表名集合
     */
    public static final String LOAD_TABLES = "tableNames";

    public static final String DEVICE = "device";

    public static final String ROOM = "room";

    public static final String SCENE = "scene";

    public static final String SECURITY = "security";

    public static final String GROUP = "group";

    public static final String SECURITY_DEVICE = "securityDevice";

    public static final String FAMILY_ID = "familyId";

    /**
     * 发广播的intent
     */
    public static final String INTENT_SOURCE = "intentSourcce";

    public static final String IS_ACTION = "is_action";

    public static final String IS_START_LEARN = "is_start_learn";

    public static final String IS_SWITCH_TO_DEFAULT_ROOM = "isSwitchToDefalut";

    // T_Sensor_Chain使用key
    public static final String SERIAL = "serial";
    public static final String UID = "uid";
    public static final String UIDS = "uids";
    public static final String DEVICE_ID = "deviceId";
    public static final String SCENE_ID = "sceneId";
    public static final String HB = "hb";
    /**
     * 子设备uid集合
     */
    public static final String CHECKED_DEVICE = "checkDevice";

    public static final String SCENE_PIC_KEY = "scene_key";
    /**
     * 可控类型 -如：AC
     */
    public static final String CONTROL_TYPE = "control_type";

    /**
     * 智能升级结果
     */
    public static final String HUB_UPGRADE_EVENT = "hubUpgradeEvent";

    /**
     * 智能升级过程数据广播
     */
    public static final String UPDATEINFOS = "updateInfos";

    public static final String GATEWAYINFO_LIST = "gatewayList";

    public static final String HUB_UPGRADE_STATES = "hubUpgradeStates";

    public static final String ADD_HUB_BEAN = "addHubBean";

    public static final String SELECTED_ACTIONS = "selectActions";

    public static final String ACTIONS = "actions";

    public static final String TARGET = "target";
    /**
     * 万能遥控按键列表
     */
    public static final String ALL_ONE_DATA = "all_one_data";

    public static final String TIMING = "timing";

    public static final String TIMING_GROUP = "timing_group";

    public static final String DELAY_TIME = "delayTime";

    /**
     * The text 'IntelligentSceneConditionType' does not follow the constant's name; when tracing
     * where this entry is set or read, search for the constant rather than for a literal built
     * from the name.
     */
    public static final String LINKAGE_CONDITION_TYPE = "IntelligentSceneConditionType";
    public static final String LINKAGE_CONDITION_ACTION = "linkageConditionAction";

    public static final String DIALOG_RESET = "resetDialog";
    public static final String CONNECT_AP = "connect_ap";

    public static final String QUERY_USER_MESSAGE_TYPE = "queryUserMessageType";

    public static final String QUERY_LATEST_MESSAGE = "queryLatestMessage";

    public static final String QUERY_MESSAGE_SECURITY = "queryMessageSecurity";

    public static final String QUERY_MESSAGE_COMMON = "queryMessageCommon";

    /**
     * Unlike the rest of the class these are int values, not key texts; 1 and 2 are distinct, so
     * code can tell ADD_SCENE from ADD_LINKAGE by comparing against these constants.
     */
    public static final int ADD_SCENE = 1;
    public static final int ADD_LINKAGE = 2;

    public static final String ARM_TYPE = "arm_type";
    public static final String SECURITY_WARNING = "security_warning";

    public static final String DOUBLE_CLICK_EXIT_APP = "doubleClickExitApp";

    public static final String UNBIND_WIFI_DEVICE = "unbind_wifi_device";
    public static final String BIND_SIZE = "bind_size";
    public static final String ADD_SCENE_LINKAGE_TYPE = "scene_type";
    public static final String DEVICE_ADD_TYPE = "deviceType";
    public static final String APP_PRODUCT_TYPE = "productType";

    public static final String LOGIN = "login";
    public static final String LOGIN_CONFIG = "loginConfig";
    public static final String LOGIN_INTENT = "loginIntent";
    public static final String ACPANEL = "acpanel";


    public static final String LIMIT_SET = "limit_set";

    public static final String MAX_SORT_NUM = "max_sort_num";

    public static final String REMOTE_BIND = "remoteBind";

    public static final String COMMON_DEVICE = "common_device";

    public static final String ADD_DEVICE_SCHEME = "add_device_scheme";
    /**
     * Same text as IS_START_LEARN, so both names reach one entry: writing through either replaces
     * what the other stored, and reading through either returns it. Equal compile-time String
     * constants also cannot both be case labels in one switch.
     */
    public static final String ALLONE_LEARN_RID = "is_start_learn";
    public static final String ALL_ONE_IR_KEY = "all_one_ir_key";
    public static final String ALL_ONE_REMOTE_IDS = "all_one_remote_ids";
    public static final String ALL_ONE_SAVE_DATA = "all_one_save_data";
    /**
     * 解锁信息
     */
    public static final String AUTH_UNLOCK_DATA = "authUnlockData";
    /**
     * 家庭
     */
    public static final String FAMILY_USERID_ID = "familyUserId";
    /**
     * 家庭成员持卡人姓名集合
     */
    public static final String FAMILY_USERID_NICK = "familyUserNick";

    public static final String IS_REMOTE_BIND = "isRemoteBind";

    public static final String BIND_ACTION_TYPE = "bindActionType";

    public static final String REMOTE_KEY_NAME = "keyName";

    public static final String REMOTE_KEY_NO = "keyNo";

    public static final  String FLOOR = "floor";

    public static final  String GATEWAY_UIDS = "gatewayUids";
    public static final String FROM_ADD_GATEWAY = "fromAddGateway";

    public static final String REMOTE_KEY_ACTION = "keyAction";

    public static final String RGB_SHOW = "RGB_SHOW";

    /**
     * Same text as SERIAL near the top, so both names share one entry and a value stored under
     * either is read back under the other.
     */
    public static final String YS_DEVICE_SERIAL = "serial";

    /**
     * 'code', 'ssid', 'password' and 'model' are short generic words; any other constant or
     * literal with the same word would address the same entry.
     */
    public static final String YS_DEVICE_CODE = "code";
    public static final String YS_WIFI_SSID = "ssid";
    public static final String YS_WIFI_PASSOWRD = "password";

    public static final String YS_DEVICE_MODEL = "model";

    public static final String IS_HOME_CLICK = "is_home_click";

    public static final String EVENT_LOGIN_RESULT = "login365Result";

    public static final String LOGIN_CANCEL = "cancelLogin365";

    public static final String HUB_NAME = "hubName";
    public static final String EVENT_LOAD_IMPORTANT_DATA_RESULT = "loadImportantData";

    /**
     * Begins with a capital L, unlike the 'login365Result' and 'cancelLogin365' texts above;
     * matching is case-sensitive, so a lower-case 'login365' would not match.
     */
    public static final String LOGIN_HOMEMATE = "Login365";

    public static final String EXIT_ACCOUNT = "exitAccount";

    public static final String FIRST_EDIT_DEVICE = "first_edit_device";

    public static final String GET_USER_FAMILY_INFO = "getUserFamilyInfo";
    public static final String WARNING_MEMBER = "warning_member";

    public static final String IS_CHANGE_REMOTE = "is_change_remote";

    public static final String DEVICE_TYPE_NAME = "deviceTypeName";


    public static final String DEVICE_NAME_TITLE = "deviceNameTitle";

    public static final String INFO_PUSH_MSG = "infoPushMsg";

    public static final String FAMILY_DELETED_PUSH_MSG = "FamilyDeletedPushMsg";

    public static final String IS_SHOW_CLEAR_RECORD = "isShowClearRecord";

    public static final String SCENE_KEYPAD_ID = "scene_keypad_id";

    public static final String SHARE_DEVICE_USERS = "share_device_users";

    public static final String SPLIST_SP_KEY = "splist_sp_key";

    public static final String LOGIN_SERVER_RESULT = "loginServerResult";

    public static final String START_CAMERA = "startCamera";

    public static final String INIT_APPSETTING  = "init_appsetting";

    public static final String IS_FROM_NOTIFICATION = "isFromNotification";

    public static final String MESSAGE_PUSH_TYPE = "message_push_type";

    public static final String UNBIND_HUD = "unbindHud";

    /**
     * Full dotted names, unlike the short keys above; as plain literals they stay exactly as
     * written even if a Java package is renamed, and both sides must agree on every character.
     */
    public static final String TV_LOGIN_FINISH_ACTION = "com.zenlavex.vihometv.login_finish_action";

    public static final String TV_SERVICE_INIT_FINISH_ACTION = "com.zenlavex.vihometv.service_init_finish_action";

    public static final String HOMEMATE_ALARM = "com.zenlavex.homemate.HOMEMATE_REPEATE_ALARM";

    public static final String CLOTHE_SHORSE_COUNTDOWN = "clotheShorseCountdown";

    public static final String ERROR_CODE = "errorCode";

    public static final String DATA_TYPE = "dataType";

    public static final String FREQUENTLY_MODE = "frequentlyMode";

    /**
     * HUB_RESULT and HUB_RESULTS differ only by a trailing S; exact comparison keeps them apart,
     * so each names its own entry.
     */
    public static final String HUB_RESULT = "com.zenlavex.homemate.HubResult";

    public static final String HUB_RESULTS = "com.zenlavex.homemate.HubResults";

    public static final String DOOR_USER_DATA_ID = "doorUserId";

    public static final String DOOR_USER_DATA = "doorUserData";

    public static final String SELECTED_BINDS = "selectBinds";

    public static final String SELECTED_BIND_IDS = "selectBindDeviceIds";

    public static final String LOGIN_RESULT = "loginResult";

    public static final String DEL_FLAG_HUB_LIST = "delFlagHubList";

    public static final String BACKGROUND_MUSIC_SCAN_ERROR = "background_music_scan_error";

    public static final String BOUND_HUD = "boundHub";

    public static final String START_APP = "startApp";

    public static final String SEARCH_DEVICE = "searchDevice";

    /**
     * These two values are snake_case while many keys nearby are camelCase; no single naming
     * scheme holds, so reference the constants rather than retyping their text.
     */
    public static final String WHEELVIEW_SELECTED_FIRST = "first_selected_index";

    public static final String WHEELVIEW_SELECTED_SECOND = "second_selected_index";

    /**
     * Differs from WARNING_MEMBER only by the trailing s, so the two are separate entries and a
     * value put under one is not read by the other.
     */
    public static final String WARNING_MEMBERS = "warning_members";

    public static final String ROOM_COMMON_SCENE_LIST = "room_common_scene_list";

    public static final String PAIR_PROGRAM_HAS_CHANNEL_NAME = "PairProgramHasChannelName";

    public static final String ADD_BIND_ID = "addBindId";

    public static final String DELETE_BIND_ID = "deleteBindId";

}
