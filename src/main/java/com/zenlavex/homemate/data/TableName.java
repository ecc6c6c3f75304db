/*
 * Maps each local table to its stored name and groups those names into lists used when tables are
 * loaded. LOAD_TABLES is a final array whose order must match table creation order, so a new entry
 * has to be placed to keep that order. Many constants, such as FAMILY, GROUP, MESSAGE and the
 * ENERGY and SENSOR tables, are not in it. The three ArrayLists are filled once, when the class
 * initializes, by instance-initializer blocks of anonymous subclasses. They are public, non-final
 * and mutable, so a change made anywhere is seen by every reader.
 */
package com.zenlavex.homemate.data;

import java.util.ArrayList;

public class TableName {
    /**
     * ACCOUNT heads LOAD_TABLES, so under the creation-order rule it is the first table created.
     */
    public static final String ACCOUNT = "account";
    public static final String FAMILY = "family";

    /**
     * Stored as familyMember. The delete_family trigger defined in DbTrigger deletes rows here
     * whose userId and familyId match a family row being deleted.
     */
    public static final String FAMILY_USERS = "familyMember";
    public static final String FAMILY_INVITE = "familyInvite";
    public static final String WIDGET_TABLE = "widget";
    public static final String AUTHORITY = "authority";
    public static final String AUTHORITYNEW = "authorityNew";
    public static final String AUTHORIZED_UNLOCK ="authorizedUnlock";
    public static final String FREQUENTLY_MODE ="frequentlyMode";
    public static final String COUNTDOWN ="countdown";
    public static final String QR_CODE ="qrCode";

    public static final String DEVICE = "device";
    public static final String KK_DEVICE = "kkDevice";
    public static final String KK_IR = "kkIr";
    public static final String DEVICE_STATUS = "deviceStatus";
    public static final String FLOOR = "floor";
    public static final String ROOM = "room";
    public static final String SCENE = "scene";
    /**
     * Stored as groupTable rather than group; group is an SQL keyword and cannot be used as a bare
     * table name.
     */
    public static final String GROUP = "groupTable";
    public static final String GROUP_MEMBER = "groupMember";
    public static final String SCENE_BIND = "sceneBind";
    public static final String REMOTE_BIND = "remoteBind";
    public static final String DEVICE_JOININ = "deviceJoinIn";
    public static final String SECURITY = "security";
    public static final String SEC_LEFT_CALL_COUNT = "secLeftCallCount";

    public static final String DEVICE_IR = "deviceIr";
    public static final String STANDARD_IR = "standardIr";
    public static final String STATUS_RECORD = "statusRecord";
    public static final String DEVICE_DESC = "deviceDesc";
    public static final String DEVICE_LANGUAGE = "deviceLanguage";
    public static final String STANDARD_IRDEVICE = "standardIrDevice";
    public static final String DEVICE_BRAND = "deviceBrand";

    public static final String TIMING = "timing";
    public static final String TIMING_GROUP = "timingGroup";
    public static final String CAMERAINFO = "cameraInfo";
    public static final String LINKAGE = "linkage";
    public static final String LINKAGE_CONDITION = "linkageCondition";
    public static final String LINKAGE_OUTPUT = "linkageOutput";
    public static final String MESSAGE = "message";
    public static final String MESSAGE_COMMON = "messageCommon";
    public static final String ALARM_MESSAGE = "alarmMessage";
    public static final String MESSAGE_PUSH = "messagePush";
    public static final String MESSAGE_LAST = "messageLast";
    public static final String MESSAGE_SECURITY = "messageSecurity";
    public static final String APP_MY_CENTER = "appMyCenter";
    public static final String APP_NAVI_TAB = "appNaviTab";
    public static final String APP_PRODUCT_TYPE = "appProductType";
    public static final String APP_PRODUCT_TYPE_LANGUAGE = "appProductTypeLanguage";
    public static final String APP_MY_CENTER_LANGUAGE = "appMyCenterLanguage";
    public static final String APP_NAVI_TAB_LANGUAGE = "appNaviTabLanguage";
    public static final String APP_SETTING = "appSetting";
    public static final String APP_SETTING_LANGUAGE = "appSettingLanguage";
    public static final String ENERGYUPLOAD = "energyUpload";
    public static final String ENERGYUPLOADDAY = "energyUploadDay";
    public static final String ENERGYUPLOADWEEK = "energyUploadWeek";
    public static final String ENERGYUPLOADMONTH = "energyUploadMonth";
    public static final String SENSOR_DATA_LAST = "sensorDataLast";
    public static final String SENSOR_DATA_DAY = "sensorDataDay";
    public static final String SENSOR_DATA_WEEK = "sensorDataWeek";
    public static final String SENSOR_DATA_MONTH = "sensorDataMonth";
    public static final String SENSOR_AVERAGE_DATA = "sensorAverageData";
    public static final String SENSOR_EVENT = "sensorEvent";
    public static final String CLOTHE_SHORSE_STATUS = "clotheShorseStatus";
    public static final String CLOTHE_SHORSE_COUNTDOWN = "clotheShorseCountdown";
    public static final String DOOR_USER = "doorUser";
    public static final String D_STATUS = "dStatus";
    public static final String M_STATUS = "mStatus";
    public static final String R_STATUS = "rStatus";
    public static final String THIRD_ACCOUNT = "thirdAccount";
    public static final String DEVICE_SETTING = "deviceSetting";
    public static final String WARNING_MEMBER = "warningMember";
    public static final String SECURITY_WARNING = "securityWarning";
    public static final String CHANNEL_COLLECTION = "channelCollection";
    /**
     * Unlike the camel-case values, this one is all lowercase; SQLite matches table names without
     * regard to ASCII case, so queries in either case reach the same table.
     */
    public static final String ROOMCOMMONSCENE = "roomcommonscene";
    public static final String GATEWAY = "gateway";
    public static final String GATEWAYSERVER = "gatewayServer";
    public static final String USER_GATEWAYBIND = "userGatewayBind";
    public static final String DISTRIBUTION_BOX_DATA = "distributionBoxData";

    /**
     * 必须按照表的创建顺序放好
     */
    public static final String[] LOAD_TABLES = {ACCOUNT, AUTHORITY,
            DEVICE_STATUS, DEVICE_JOININ, DEVICE, FLOOR, ROOM, SCENE, SCENE_BIND,
            REMOTE_BIND, STANDARD_IRDEVICE, STANDARD_IR, DEVICE_IR, TIMING, CAMERAINFO,
            LINKAGE, LINKAGE_CONDITION, LINKAGE_OUTPUT,ALARM_MESSAGE,
            GATEWAY, USER_GATEWAYBIND, MESSAGE_PUSH, CLOTHE_SHORSE_STATUS,
            CLOTHE_SHORSE_COUNTDOWN, AUTHORIZED_UNLOCK,FREQUENTLY_MODE,COUNTDOWN, DOOR_USER, D_STATUS, M_STATUS, R_STATUS, SECURITY,
            THIRD_ACCOUNT, KK_DEVICE, KK_IR, DEVICE_SETTING,SECURITY_WARNING,WARNING_MEMBER,SEC_LEFT_CALL_COUNT,
            TIMING_GROUP,CHANNEL_COLLECTION
    };

    /**
     * Important tables defined for information acquisition priority.
     */
    public static ArrayList<String> IMPORTANT_TABLES = new ArrayList<String>() {
        {
            // All five entries also appear in LOAD_TABLES and SORT_TABLES, but in a different
            // order. GATEWAY leads here, while in LOAD_TABLES it comes after ALARM_MESSAGE, so
            // ordering by this list and ordering by creation give different sequences.
            add(GATEWAY);
            add(DEVICE);
            add(DEVICE_STATUS);
            add(SCENE);
            add(LINKAGE);
        }
    };

    /**
     * Table that needs to be sorted
     */
    public static ArrayList<String> SORT_TABLES = new ArrayList<String>() {
        {
            // Each of these 19 names is also in LOAD_TABLES. The order here follows neither
            // LOAD_TABLES nor IMPORTANT_TABLES, and ACCOUNT, first in LOAD_TABLES, is placed last.
            add(DEVICE);
            add(DEVICE_STATUS);
            add(SCENE);
            add(LINKAGE);
            add(SECURITY);
            add(USER_GATEWAYBIND);
            add(FLOOR);
            add(ROOM);
            add(ALARM_MESSAGE);
            add(TIMING);
            add(SCENE_BIND);
            add(LINKAGE_CONDITION);
            add(LINKAGE_OUTPUT);
            add(GATEWAY);
            add(AUTHORIZED_UNLOCK);
            add(DOOR_USER);
            add(CLOTHE_SHORSE_STATUS);
            add(CLOTHE_SHORSE_COUNTDOWN);
            add(ACCOUNT);
        }
    };

    /**
     * Tables that need to be loaded in a single server request order
     */
    public static ArrayList<String> LOAD_SINGLE_TABLES = new ArrayList<String>() {
        {
            // MESSAGE, MESSAGE_COMMON and STATUS_RECORD are in no other list here, so this is the
            // only one of the four lists that names them.
            add(MESSAGE);
            add(MESSAGE_COMMON);
            // R_STATUS, D_STATUS and M_STATUS are also in LOAD_TABLES, so they belong to both
            // groups.
            add(R_STATUS);
            add(D_STATUS);
            add(M_STATUS);
            add(STATUS_RECORD);
        }
    };
}
