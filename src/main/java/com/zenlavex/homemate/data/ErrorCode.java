/*
 * Defines the app's integer status codes as compile-time constants, plus one helper that
 * classifies them. Each constant names one outcome, such as success, a failed input check, a
 * timeout, or a device, hub or gateway state. The values fall into two bands: 0 to 137, and 256 to
 * 372. isCommonError takes a status returned by a task and reports whether it is one of the fixed
 * set named in its switch. Every other value gives false, including SUCCESS, FAIL and every
 * TIMEOUT_ constant.
 */
package com.zenlavex.homemate.data;

public class ErrorCode {
    /**
     * The TIMEOUT_ constants sit mostly in the run 261 to 303, with later ones at 329, 341 to 343,
     * 353 and 355 to 358, and TIMEOUT_BIND at 29. None appear in isCommonError, so
     * isCommonError(261) returns false.
     */
    public static final int TIMEOUT_RK = 261;

    public static final int TIMEOUT_CL = 262;

    public static final int REMOTE_NOT_ENTER_SETTING = 339;

    public static final int TIMEOUT_AL = 296;

    public static final int TIMEOUT_ML = 297;

    public static final int TIMEOUT_DLK = 298;

    public static final int TIMEOUT_AIK = 299;

    public static final int TIMEOUT_MIK = 300;

    public static final int TIMEOUT_DIK = 301;

    public static final int TIMEOUT_AC = 302;

    public static final int TIMEOUT_UB = 303;

    public static final int TIMEOUT_LO = 294;

    public static final int TIMEOUT_DC = 295;

    public static final int TIMEOUT_AD = 274;

    public static final int TIMEOUT_AF = 273;

    public static final int TIMEOUT_AR = 272;

    public static final int TIMEOUT_CS = 271;

    public static final int TIMEOUT_MR = 275;

    public static final int TIMEOUT_MF = 276;

    public static final int TIMEOUT_DR = 278;

    public static final int TIMEOUT_DF = 279;

    public static final int TIMEOUT_MN = 281;

    public static final int TIMEOUT_MD = 277;

    public static final int TIMEOUT_DD = 280;

    public static final int TIMEOUT_ND = 282;

    public static final int TIMEOUT_HB = 283;

    public static final int TIMEOUT_DS = 284;

    public static final int TIMEOUT_DBD = 285;

    public static final int TIMEOUT_CD = 286;

    public static final int TIMEOUT_AFR = 287;

    public static final int TIMEOUT_SL = 288;

    public static final int TIMEOUT_SO = 289;

    public static final int TIMEOUT_AT = 290;

    public static final int TIMEOUT_MT = 291;

    public static final int TIMEOUT_DT = 292;

    public static final int TIMEOUT_ACT = 293;

    public static final int TIMEOUT_GSC = 265;

    public static final int TIMEOUT_CSC = 266;

    public static final int TIMEOUT_CU = 268;

    public static final int TIMEOUT_MP = 270;

    public static final int TIMEOUT_DU = 269;

    public static final int TIMEOUT_QD = 264;

    public static final int TIMEOUT_QS = 263;

    public static final int TIMEOUT_AS = 329;

    public static final int TIMEOUT_QW = 353;

    public static final int TIMEOUT_ACD = 355;

    /**
     * 267 lies between TIMEOUT_CSC (266) and TIMEOUT_CU (268), so a value inside 261 to 303 is not
     * by itself a timeout.
     */
    public static final int REGISTER_ERROR = 267;// 注册失败

    public static final int NOT_FOUND_VICETER_HOST = 351;//副网关找不到md-host

    public static final int MNDS_NOT_FOUND_GATEWAY = 312;// MNDS服务器找不到网关的WAN_IP地址

    public static final int REPEATE_ACATION = 311;// 重复激活

    public static final int USER_NOT_BIND_GATEWAY = 313;// 用户没有一个网关绑定关系

    public static final int LOGIN_SOME_GATEWAY_FAIL = 315;// 登录时有一些网关登录失败

    public static final int WIFI_DISCONNECT = 316;// WIFI连接超时或失败

    public static final int PHONE_ERROR = 317;// 校验手机号失败

    public static final int LOGIN_MESSAGE_ERROR = 318;// 注册模块登入平台，得到用户所有设备的绑定关系，设备类型为网关，databyte如果为0则返回此错误码

    public static final int NET_DISCONNECT = 319;// 当前没有设备网络

    /**
     * Storage-full outcomes use three separate codes: 3 here, 4 for the infrared store and 323
     * below. isCommonError returns false for all three, whereas DEVICE_FULL_STORE (135) is in its
     * list.
     */
    public static final int STORAGE_FULL_ERROR = 3;// 存储器满

    public static final int LOAD_IR_STORAGE_FULL_ERROR = 4;// 红外存储器满

    public static final int STORAGE_SPACE_IS_FULL = 323;// 存储空间满

    public static final int FOUR_TIMER_ERROR = 326;//最多添加4六个定时

    public static final int TIMER_MSG_EQUAL_ERROR = 327;//存在相同名称的定时网关，发现房间，设备已存在

    public static final int SCENE_COUNT_MAX_ERROR = 333;//场景数量已经达到上限

    public static final int NAME_ERROR = 328;//能量视图相关

    public static final int BIND_NONE_ORDER = 330;

    public static final int DEVICE_NAME_NULL = 334;//网关名，发现房间，设备名不能为空

    public static final int ROOM_NOT_SELECT = 332;// 未选择房间

    public static final int TIMING_COUNT_MAX_ERROR = 10;// 定时数量已经达到上限

    public static final int WIFI_TIMING_COUNT_MAX_ERROR = 49;// WIFI定时数量已经达到上限

    public static final int WIFI_COUNTDOWN_COUNT_MAX_ERROR = 50;// WIFI倒计时数量已经达到上限

    /**
     * This general timeout value, 322, is separate from the specific TIMEOUT_ codes and is also
     * absent from isCommonError.
     */
    public static final int TIMEOUT = 322;// 超时

    /**
     * Though named as a success, 338 sits in the same 256-and-up band as the failure codes, as
     * RECONNECT_SUCCESS (325) does. A nonzero status is therefore not proof of failure; SUCCESS is
     * the only constant equal to 0.
     */
    public static final int RECONNECT_SOCKET_SUCCESS = 338; //私网连不上，重新连socket，成功

    public static final int REQUEST_FAIL = 256;//请求失败

    public static final int RECONNECT_SUCCESS = 325;// 重连成功

    public static final int PASSWORD_ERROR = 321;// 密码错误

    public static final int USER_NOT_BINDED = 9;//用户没有相关设备

    public static final int LOGIN_FAIL = 314;// 登录失败

    public static final int SOCKET_DISCONNECT = 257;//socket 断开

    public static final int SOCKET_EXCEPTION = 258;//socket 出现异常

    public static final int ARGUMENT_EMPTY = 260;//序列号为空

    public static final int COMMAND_EMPTY = 259;//命令为空

    /**
     * SUCCESS (0) and FAIL (1) are both outside isCommonError's list, so isCommonError(0) and
     * isCommonError(1) are false.
     */
    public static final int SUCCESS = 0;//成功!!!!! 一般上层用
    public static final int FAIL = 1;//失败
    /**
     * NOT_LOGIN_ERROR (2) and NOT_LOGIN (52) are distinct values, and neither is in
     * isCommonError's list, so each must be compared on its own.
     */
    public static final int NOT_LOGIN_ERROR = 2;//未登录错误

    public static final int USER_REGISTER_ERROR = 13;// 用户注册失败
    /**
     * Of the codes 14 to 17, only AUTH_CODE_ERROR (15) is listed in isCommonError.
     * AUTH_CODE_EXPIRED (14), USER_NOT_EXIST_ERROR (16) and SESSION_EXPIRED (17) return false
     * there.
     */
    public static final int AUTH_CODE_EXPIRED = 14;// 验证码过期
    public static final int AUTH_CODE_ERROR = 15;//验证码错误
    public static final int USER_NOT_EXIST_ERROR = 16;// 用户不存在
    public static final int SESSION_EXPIRED = 17;// 会话过期

    public static final int ADMIN_LOGIN_SERVER_ERROR = 24;//超级管理员帐号登入本地服务器异常

    public static final int CHANGE_PASSWORD_ERROR = 22;//修改密码错误
    public static final int BIND_PHONE_FAIL = 18;//绑定手机失败
    public static final int BIND_EMAIL_FAIL = 19;//绑定邮箱失败
    public static final int TIMING_EXIST = 38;// 定时已经存在

    public static final int INVITE_EXIST = 33;// 邀请好友已经存在
    public static final int INVITE_FORBID = 34;// 禁止邀请好友
    public static final int INVITE_YOURSELF = 32;// 自己不能邀请自己
    public static final int INVITE_UNREGISTER = 31;// 账号未注册
    public static final int NO_ADMIN_PERMISSIONS = 60;//无管理员权限
    public static final int IR_IS_LEARNING = 59;//红外学习中
    public static final int USER_NO_AUTHORIZE = 58;//当前用户没有默认的用户授权
    public static final int NO_USE_TIPS = 57;//尚无使用技巧
    public static final int HEAD_NOT_SET = 56;//头像尚未设置
    public static final int MD5_CHECK_FAILURE = 55;//md5校验失败
    public static final int UPLOAD_FILE_FORMAT_ERROR = 54;//上传文件格式错误
    public static final int MODIFY_FAILURE = 53;//修改失败
    public static final int NOT_LOGIN = 52;//未登录
    public static final int DEVICE_DESCRIPTION_INFORMATION_NO_UPDATE = 51;//设备描述信息没有更新
    public static final int GATEWAY_BIND_NOT_EXIST = 48;//网关绑定关系不存在
    public static final int COUNTDOWN_FAIL_OFFLINE = 47;//倒计时下发失败
    public static final int AUTH_UNLOCK_RESEND_NO_DATA = 46; //开门推送重发，无数据
    public static final int ROOM_DELETED = 45; //房间被删除，请退出应用
    public static final int SPECIAL_VICENTER_NETWORKING = 44; //特殊副网关组网密码错误或者节点超出最大值
    public static final int NO_GREETINGS = 43;//没有推送
    public static final int VICENTER_BUSY = 42;//副网关繁忙，稍候重试
    public static final int DATA_CHANGED = 41;//数据已改变，请退出重试
    public static final int CLOTHESHORSE_SET_FAIL = 40;//晾衣架设置失败，请重试
    public static final int SPECIAL_CHAR_ERROR = 39;//语音识别到的语音指令中包含有特殊字符
    public static final int HAS_HANDLE = 36; //申请已经被处理过
    public static final int INVITE_NO_DEVICE = 37;//该账号还没有设备
    public static final int USER_PASSWORD_ERROR = 12;//用户名或密码错误
    public static final int DEVICE_NOT_BIND_USERID = 30;//注册模块返回，设置超级管理员返回，绑定时，发送的userID与已保存的userID不同
    public static final int GATEWAY_BINDED = 5;//注册模块登入平台，网关已经被绑定
    public static final int GATEWAY_NOT_BINDED = 6;//注册模块登入平台，网关还没有被绑定
    public static final int GATEWAY_DISCONNECT_SERVER = 7;//注册模块登入平台，网关还没有连接到服务器

    /**
     * DEVICE_OFFLINE (8) is in isCommonError's list, while ZIGBEE_DEVICE_OFFLINE (372) and
     * HUB_OFFLINE (119) are not, so a check for offline devices has to compare the other two
     * explicitly.
     */
    public static final int DEVICE_OFFLINE = 8;//设备离线

    /**
     * The upper band ends at 372, so 369 here, FAMILY_NO_BOUND (371) and ZIGBEE_DEVICE_OFFLINE
     * (372) are its three highest values.
     */
    public static final int HUBS_NOT_FOUND = 369; // 找不到主机

    public static final int SCENE_BIND_NO_DEVICE = 337;// 此场景未绑定到设备
    public static final int SCENE_NAME_EMPTY_ERROR = 336;//场景名称不能为空
    public static final int ERROR_SL = 335;//语音控制场景，设备，房间名称不能为空

    public static final int NOT_COMPLETE = 340;// 请完善信息
    public static final int DNS_FAIL = 362;// 无法访问服务器

    public static final int ERROR_CONNECT_SERVER_FAIL = 360;// 私连服务超时，请稍候再试
    public static final int SOCKET_RELEASE = 361;// 本地私连SOCKET已经释放了

    public static final int CLICK_FAST = 368; //点击太快

    /**
     * 114 sits among the hub and family codes 107 to 119 in the lower band, not with the other
     * command-related codes COMMAND_EMPTY (259) and REQUEST_FAIL (256).
     */
    public static final int ERROR_COMMAND_NOT_SUPPORT = 114; //设备不支持此命令

    public static final int DOOR_HAS_AUTH = 367; // 门锁已经有授权了

    public static final int USER_NOT_BIND_HUB_BY_APP = 366; //APP用户已经绑定过主机, 不可以再绑定主机
    public static final int LINKAGE_BIND_MAX_ERROR = 365; //联动绑定达到最大数目

    public static final int COUNTDOWN_EXIST = 359; // 倒计时已经存在
    public static final int TIMEOUT_MCD = 356; //修改倒计时超时
    public static final int TIMEOUT_ACCD = 358; //添加倒计时超时
    public static final int TIMEOUT_DCD = 357; //删除倒计时超时
    public static final int NO_DATA_CHANGED = 364;//没有设备增删

    public static final int CLOSE_SHORSE_DEVICE_EMPTY = 354;
    public static final int PERMISSION_POSITION_REFUSE = 352;// 定位权限被拒绝

    /**
     * The family codes are split across bands: FAMILY_NO_HOST and FAMILY_ALL_HOST_OFFLINE use 107
     * and 108, FAMILY_NOT_EXIST uses 75, and FAMILY_NO_BOUND uses 371.
     */
    public static final int FAMILY_NO_HOST = 107;// 家庭没有主机
    public static final int FAMILY_ALL_HOST_OFFLINE = 108;// 家庭所有主机离线
    public static final int FAMILY_NO_BOUND = 371;

    public static final int HUB_BOUND_BY_CURRENT_FAMILY = 117;//主机被当前家庭绑定
    public static final int HUB_OFFLINE = 119;//主机离线

    public static final int BIND_PARTIAL_SUCCESS = 71;//部分设备绑定成功，部分绑定失败

    public static final int SUBSCRIBE_EXIST = 72;// 订阅已经存在

    public static final int DEVICE_NO_RESPONSE = 73;// 设备无返回

    public static final int OUT_MAX_NUMBER = 74;// 超出最大数量

    public static final int LINKAGE_EXECUTIO_TIME_CONFICT = 76;// 联动执行时间冲突

    public static final int LINKAGE_NAME_EMPTY_ERROR = 370;// 联动名称不能为空

    public static final int DATA_NEED_UPDATE = 70;//存在多个家庭，需要更新家庭数据

    public static final int HUB_BOUND_OTHER_FAMILY = 109; //主机已经被其他家庭绑定
    public static final int HUB_VERSION_TOO_OLD = 111;    //主机版本太低不支持与MiniHub绑定
    public static final int BIND_HUB_REJECTED_EXIST_MINIHUB = 112; //已存在与状态为其他的miniHub绑定的家庭中,绑定失败。

    public static final int IR_DEVICE_ADD_MAX_ERROR = 110; //添加红外设备达到上限
    public static final int ZIGBEE_DEVICE_OFFLINE = 372; //Zigbee输出类设备离线

    public static final int HUB_UPGRADING = 68;//主机正在升级

    public static final int MODE_EXIST = 66;//模式名称已经存在

    public static final int COLLECTION_EXIST = 67;//收藏已经存在

    public static final int START_TIME_AND_END_TIME_IS_SAME = 65;//开始时间和结束时间相同

    public static final int SECURITY_MEMBER_EXIST = 64;//亲情账号已经存在

    public static final int BIND_OTHER_ACCOUNT = 62;//该设备已被其他普通用户账号绑定
    public static final int DEVICE_NOT_BOUND = 61; //设备未绑定

    public static final int SECURITY_MEMBER_LIMIT = 63;//已达到亲情账号最大个数
    /**
     * INVALID_WEEK uses 324 in the upper band, while its neighbours here, 63 and 29, are
     * lower-band values.
     */
    public static final int INVALID_WEEK = 324; //无效的星期 定时
    public static final int TIMEOUT_BIND = 29;//绑定超时
    public static final int SERIAL_SAME_ERROR = 28;//绑定时serialID相同
    public static final int DEVICE_HAS_BIND = 27;//注册模块返回，绑定时，发送的serialID已经被其他的用户绑定
    public static final int DATA_NOT_EXIST = 26;//服务器上删除对应数据时，出现异常
    public static final int MULTI_ADMIN_LOGIN_ERROR = 25;//重复管理员登入异常，最多只存在一个管理员和多个用户，如果管理员大于一，返回此错误
    public static final int BIND_HUB_NOT_SUPPORT_MINIHUB = 113; //主机不支持mini hub
    public static final int INVITE_EXITS_ADMIN = 115; //此手机号已经为超级用户
    public static final int INVITE_NO_ADMIN = 116; //此家庭成员不存在

    public static final int FAMILY_NOT_EXIST = 75; //家庭不存在，需要更新家庭信息
    public static final int USER_EXIST = 350;//用户已存在
    /**
     * 349 has no comment here but is one of the values isCommonError returns true for.
     */
    public static final int REMOTE_ERROR = 349;
    public static final int LINKAGE_NONE_TIME_AND_WEEK = 348;
    public static final int LINKAGE_NONE_CONDITION = 347;//无联动条件

    public static final int DEVICE_NAME_IR_NULL = 345;//红外设备名称空
    public static final int DK_NOT_FOUND = 344;//红外遥控器找不到
    public static final int TIMEOUT_SN = 343;//语音控制：没有学习过语音指令
    public static final int TIMEOUT_CEC = 342;//关闭wifi语音匹配超时
    public static final int TIMEOUT_GEC = 341;//开启wifi语音匹配超时
    public static final int PHONE_CODE_NOT_MATCH = 11;// 手机验证码错误
    public static final int EMAIL_CODE_NOT_MATCH = 20;// 邮箱验证码错误
    public static final int RESET_PASSWORD_ERROR = 21;//重置密码错误

    /**
     * 135 and 137 are the highest lower-band values, and isCommonError returns true for both.
     */
    public static final int DEVICE_FULL_STORE = 135;// 网关上存储的设备已满
    public static final int LACK_OF_RESOURCES = 137;// 改网关RAM资源不足，设备管理数目已超出

    /**
     * 判断指定的任务执行返回的状态码是否为通用的错误状态码
     *
     * @param status 执行任务返回的状态码
     * @return 返回true表明是通用的错误状态码
     */
    public static boolean isCommonError(int status) {
        // The listed case labels fall through to a single return true. Any status not named falls
        // to default and returns false: for example 0, 322, or an unused value such as 500. Case
        // labels must be distinct constants, so listing two constants with the same value would
        // stop compilation. Example: isCommonError(ErrorCode.DEVICE_OFFLINE) matches case 8 and
        // returns true.
        switch (status) {
            case DEVICE_OFFLINE:// 设备离线
            case PASSWORD_ERROR:// 密码错误
            case USER_PASSWORD_ERROR:// 用户密码错误
            case USER_REGISTER_ERROR:// 用户注册失败
            case AUTH_CODE_ERROR:// 验证码错误
            case BIND_PHONE_FAIL:// 绑定手机失败
            case BIND_EMAIL_FAIL:// 绑定邮箱失败
            case CHANGE_PASSWORD_ERROR:// 修改密码错误
            case ADMIN_LOGIN_SERVER_ERROR:// 超级管理员帐号登入本地服务器异常
            case MULTI_ADMIN_LOGIN_ERROR:// 重复管理员登入异常
            case DEVICE_NOT_BOUND:// 设备未绑定
            case INVITE_UNREGISTER:// 账号未注册
            case INVITE_YOURSELF:// 被邀请者是邀请者本人
            case INVITE_EXIST:// 好友已经存在
            case INVITE_FORBID:// 系统禁止好友操作
            case HAS_HANDLE:// 申请已经被处理过
            case INVITE_NO_DEVICE:// 请先添加一个该类型设备
            case TIMING_EXIST:// 定时已经存在
            case DEVICE_FULL_STORE:// 网关上存储的设备已满
            case LACK_OF_RESOURCES:// 该网关RAM资源不足，无法添加设备
            // SOCKET_EXCEPTION (258) is listed here, but SOCKET_DISCONNECT (257) and
            // SOCKET_RELEASE (361) are not, so isCommonError(257) is false.
            case SOCKET_EXCEPTION:// socket连接异常
            case WIFI_DISCONNECT:// WIFI未连接或者WIFI信号质量太低
            case PHONE_ERROR:// 校验手机号失败
            case LOGIN_MESSAGE_ERROR:// 登入平台没有网关绑定信息
            case REMOTE_ERROR:
            case MODIFY_FAILURE:// 修改失败，请检查网络
            case MD5_CHECK_FAILURE:// md5校验失败
            case UPLOAD_FILE_FORMAT_ERROR:// 上传文件格式错误
            case CLOTHESHORSE_SET_FAIL:// 没有合适的命令,设置失败，请重试
            case NET_DISCONNECT:// 网络端口不通，无法正常打开网络
            case GATEWAY_DISCONNECT_SERVER:// 设备已经与云端断开连接
            case SPECIAL_VICENTER_NETWORKING: //特殊副网关组网密码错误
            case COUNTDOWN_FAIL_OFFLINE: //倒计时下发失败，设备离线
            case ROOM_DELETED: //房间被删除，请退出应用
            case DATA_CHANGED: //数据已改变，请退出重试
            case VICENTER_BUSY: //副网关繁忙
            case GATEWAY_BIND_NOT_EXIST: //网关绑定关系不存在
            case NO_ADMIN_PERMISSIONS: //无管理员权限
            case DEVICE_DESCRIPTION_INFORMATION_NO_UPDATE: //设备描述信息没有更新
            case START_TIME_AND_END_TIME_IS_SAME: //开始时间和结束时间相同
            case COLLECTION_EXIST: //收藏已经存在
            case HUB_UPGRADING: //主机正在升级
            case HEAD_NOT_SET: //头像尚未设置
            case NO_USE_TIPS: //尚无使用技巧
            case BIND_OTHER_ACCOUNT: //该设备已被其他普通用户账号绑定
            case DEVICE_NOT_BIND_USERID: //发送的userID与已保存的userID不同
            // 360 is the only timeout-like code listed. TIMEOUT (322) and the TIMEOUT_ constants
            // still reach default.
            case ERROR_CONNECT_SERVER_FAIL: // 私连服务超时，请稍候再试
            case AUTH_UNLOCK_RESEND_NO_DATA: //开门推送重发，无数据
                return true;
            default:
                return false;
        }
    }
}
