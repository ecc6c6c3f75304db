/*
 * Holds the SDK's shared constants in one static-only class: version strings, storage paths,
 * intent extra names, action codes, numeric result and error codes, string key names, permission
 * attribute names and endpoint URLs. Nothing here runs beyond static initialization, which reads
 * the external storage root once when the class loads and builds each endpoint by concatenating
 * onto BASE_URL. Numbers are grouped by convention only, and the same number recurs across groups,
 * so a value has to be read against the group it came from.
 */
package com.fendetia.facesdk.common;

import android.os.Environment;

public class SDKConfig {
	/**
	 * Two independent version strings; neither is derived from the other, so each has to be
	 * changed on its own.
	 */
	public static final String SDKVERSIONV = "V1.7.3";
	public static final String SDKVERSION = "20170310";

	public static final String SDKCHANNEL = "";

	// 手机返回照相机标记
	public static final int CAMERA_RESULT = 0;
	// 选图标记
	public static final int PIC_RESULT = 1;

	/**
	 * These follow CAMERA_RESULT 0 and PIC_RESULT 1, and no constant in this group takes 2.
	 */
	public static final int CLIP_CAMERA = 3;
	public static final int CLIP_ALBUM = 4;

	/**
	 * -1 is the only negative int in this class, so it cannot equal any other flag defined here.
	 */
	public static final int DONOTORIENTATION = -1;

	// 保存文件名
	public static final String STORAGE_FILENAME = "a089ddpew3fd0m8hgv1.bin";
	// 保存deviceid
	public static final String STORAGE_DEVICEID = "dsd12ds3poi0983d.bin";

	/**
	 * Resolved from the external storage root once, when SDKConfig is first loaded, so a later
	 * change of that root is not picked up. The trailing slash lets callers append a file name
	 * directly, and the leading dot marks the folder as hidden by Unix convention.
	 */
	public static final String PICPATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/.SuperIDPic/";

	public static final String TEMP_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/.SuperID/";

	/**
	 * These int fields share the names of exception types but hold plain numbers; together with
	 * CONNECTTIMEOUT and SOCKETTIMEOUT below they number the network failure kinds 1 to 4.
	 */
	public static final int SSLException = 3;
	public static final int UnknownHostException = 4;

	public static final int CONNECTTIMEOUT = 1;
	public static final int SOCKETTIMEOUT = 2;

	/**
	 * Extra names for passing data through an Intent; sender and receiver must use the same
	 * constant for a value to arrive.
	 */
	public static final String INTENT_USERINFO = "intent_userinfo";
	public static final String INTENT_SERUSERINFO = "intent_seruserinfo";
	public static final String INTENT_APPUSERINFO = "intent_appuserinfo";
	public static final String INTENT_PHONE = "intent_phonenum";
	public static final String INTENT_COUNT = "intent_count";
	public static final String INTENT_APPUID = "intent_appuid";
	public static final String INTENT_APPNAME = "intent_appname";
	public static final String INTENT_ACTION = "intent_action";

	public static final String SUPERIDDATA = "superiddata";
	public static final String FACEDATA = "facedata";

	public static final String SP_USERINFO = "superid_userinfo";
	/**
	 * Login is 0 and register is 1, the same numbers as INTENT_NOACTION and INTENT_ACTION_LOGIN
	 * below, so these two sets cannot be mixed.
	 */
	public static final int TYPE_ACTION_LOGIN = 0;
	public static final int TYPE_ACTION_REGISTER = 1;

	/**
	 * Action codes run from 0 to 12 with no constant for 6. AUTH_SUCCESS, AUTH_BACK and UID_ISNULL
	 * continue at 109 to 111, filling the gap in the result sequence below.
	 */
	public static final int INTENT_NOACTION = 0;
	public static final int INTENT_ACTION_LOGIN = 1;
	public static final int INTENT_ACTION_BUNDLE = 2;
	public static final int INTENT_ACTION_VERIFY = 3;
	public static final int INTENT_ACTION_THAWACCOUNT = 4;
	public static final int INTENT_ACTION_COMMONGETEMOTION = 5;
	public static final int INTENT_ACTION_BUNDLERESCAN = 7;
	public static final int INTENT_ACTION_REBUNDLEACCOUNT = 8;
	public static final int INTENT_ACTION_FAKEID = 9;
	public static final int INTENT_ACTION_HACK_DETECT = 10;
	public static final int INTENT_ACTION_ONEKEY_SIGNUP = 11;
	public static final int INTENT_ACTION_LETV_SIGNUP = 12;
	public static final int AUTH_SUCCESS = 109;
	public static final int AUTH_BACK = 110;
	public static final int UID_ISNULL = 111;

	public static final int EDITINFO_BACK = 201;
	public static final int EDITINFO_SAVE = 202;

	/**
	 * Result codes from 101 to 131 form one sequence together with 109 to 111 above; the values
	 * from 1006 to 1016 interleaved here belong to a separate four-digit range.
	 */
	public static final int LOGINSUCCESS = 101;
	public static final int LOGINFAIL = 102;
	public static final int USER_NOTFOUND = 103;
	public static final int LOGINBACK = 104;
	public static final int BUNDLEFAIL = 105;
	public static final int NETWORKFAIL = 106;
	public static final int USER_NOTAUTH = 107;
	public static final int PHONECODEOVERLIMIT = 108;
	public static final int GETEMOTIONRESULT = 112;
	public static final int GETEMOTION_FAIL = 113;
	public static final int TOKEN_ISNULL = 114;
	public static final int APPTOKENERROR = 115;
	public static final int ACCESSTOKENERROR = 116;
	public static final int APPTOKEN_EXPIRED = 1006;
	public static final int ACCESSTOKEN_EXPIRED = 1007;
	public static final int PHONECODE_ERROR = 1008;

	public static final int USER_NOTAUTHORIZED = 1009;
	public static final int CODE_OVERLIMIT = 1010;

	public static final int REQUESTTOKEN_EXPIRED = 1011;
	public static final int MISSING_USERFACE = 1012;
	public static final int MISSING_FACEEMOTION = 1013;
	public static final int APPUID_EXIST = 1014;
	public static final int SUPERIDUID_EXIST = 1015;
	public static final int SDKVERSION_EXPIRED = 1016;

	/**
	 * Some names differ from a four-digit code only by an underscore. SDKVERSION_EXPIRED is 1016
	 * but SDKVERSIONEXPIRED is 117, and REQUESTTOKEN_EXPIRED is 1011 but REQUESTTOKENEXPIRED is
	 * 118, so the exact spelling decides the range.
	 */
	public static final int SDKVERSIONEXPIRED = 117;
	public static final int REQUESTTOKENEXPIRED = 118;
	public static final int THAWSUBMIT_SUCCESS = 119;

	/**
	 * ONFREEZE_ACCOUNT 120 and ONTHAW_ACCOUNT 121 likewise differ from ONFREEZEACCOUNT 1017 and
	 * ONTHAWACCOUNT 1018 further down.
	 */
	public static final int ONFREEZE_ACCOUNT = 120;
	public static final int ONTHAW_ACCOUNT = 121;
	public static final int REQUESTREBUNDLE_SUCCESS = 122;
	public static final int REQUESTREBUNDLE_FAIL = 123;
	public static final int VERIFY_FAIL = 124;
	public static final int VERIFY_SUCCESS = 125;
	public static final int ACCESSTOKEN_ISNULL = 126;
	public static final int FAKEID_SUCCESS = 127;
	public static final int FAKEID_FAIL = 128;
	public static final int FACEDETE_CANCEL = 129;
	public static final int USERNOTLOGIN = 130;

	// 免切换账号的回调标记
	public static final int LETV_FACE_CALLBACK = 131;
	// Liveness检测不能使用的返回错误码定义
	public static final int HACK_DETECT_ERROR = 1023;
	// 参数错误
	public static final int MISSING_PARAMETER = 1001;
	// 其它错误
	public static final int OTHER_ERROR = 1000;
	/**
	 * Shares 403 with RESULT_STATUS_FAIL, so code that receives 403 has to know from context which
	 * one is meant.
	 */
	public static final int ERROR_NO_RIGHT = 403;
	public static final int ERROR_NO_FACE = 404;

	/**
	 * 200 and 403 equal the HTTP OK and Forbidden status numbers.
	 */
	public static final int RESULT_STATUS_SUCCESS = 200;
	public static final int RESULT_STATUS_FAIL = 403;
	// 用户不存在
	public static final int USER_NOTEXIST = 1003;
	// 上传的人脸数据不完整(格式或位数不对)
	public static final int MISSING_DATAUSERFACE = 1004;
	// 人脸比对数据不一致
	public static final int COMPAREFACE_FAIL = 1005;
	// app或者user调用该接口没有权限
	public static final int PERMISSION_DENIED = 1019;
	/**
	 * Small status values are reused across meanings. 2 is both NOTFAKEIDUSER and NOAUTHORIZED, 1
	 * is both ISFAIDUSER and ISAUTHORIZED, and USERNOTEXIST 3 is distinct from USER_NOTEXIST 1003.
	 */
	public static final int NOTFAKEIDUSER = 2;
	public static final int ISFAIDUSER = 1;
	public static final int NOAUTHORIZED = 2;
	public static final int ISAUTHORIZED = 1;
	public static final int USERNOTEXIST = 3;

	/**
	 * These extend the four-digit range around PERMISSION_DENIED 1019 with 1017, 1018, 1020 and
	 * 1021. HACK_DETECT_ERROR sits at 1023, and no constant takes 1022.
	 */
	public static final int ONFREEZEACCOUNT = 1017;
	public static final int ONTHAWACCOUNT = 1018;
	public static final int MISSING_ACTIVEFACE = 1020;

	public static final int HASREQUESTREBUNDLE = 1021;

	// 无效参数
	public static final int INVALID_PARAMETER = 1002;

	// SD卡存储根目录
	public static final String SD_ROOT_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	public static final String RIGHT_NEED_TEMP = "needTemp";

	public static final String KEY_REQUESTTOKEN = "request_token";
	public static final String KEY_SSO_TOKEN = "sso_token";

	/**
	 * BUILD_VERSION is not used to build BASE_URL, whose path already holds the same version
	 * segment, so changing one leaves the other as it was.
	 */
	public static final String BUILD_VERSION = "v1";
	public static final String BASEQINIU = "http://cdn.service.example/";
	/**
	 * BASE_URL ends with a slash and every ACTION_ path below starts without one, so each
	 * concatenation yields exactly one separator. Each ACTION_ value is fixed when the class
	 * loads.
	 */
	public static final String BASE_URL = "https://apis.service.example/v1/";

	// Action说明
	public static final String ACTION_VERIFY = BASE_URL + "user/verify";
	public static final String ACTION_SENDSECUREEMAIL = BASE_URL
			+ "user/secure_email/send_verify";

	public static final String ACTION_ONEKEYSIGNUP = BASE_URL
			+ "user/sdk_onekey_signup";
	public static final String ACTION_LETVSIGNUP = BASE_URL
			+ "user/sdk_letv_signup";

	public static final String ACTION_GETAUTH = BASE_URL
			+ "user/request_auth_code";
	public static final String ACTION_SDKLOGIN = BASE_URL + "user/sdk_login";
	public static final String ACTION_SDKLOGOUT = BASE_URL + "user/sdk_logout";
	public static final String ACTION_FASTSIGNUP = BASE_URL
			+ "user/fast_signup";
	public static final String ACTION_GROUPCOMPARE = BASE_URL
			+ "group/compare";
	public static final String ACTION_HACK_DETECT = BASE_URL
			+ "app/liveness";

	public static final String ACTION_ACTIVE = BASE_URL + "logs/active";
	public static final String ACTION_ANALYTICS = BASE_URL + "logs/experiences";
	public static final String ACTION_CRASH = BASE_URL + "logs/crash";
	public static final String ACTION_SOUPDATE = BASE_URL + "sdk/update_files";

	public static final String ACTION_APPGETATTRIBUTES = BASE_URL
			+ "app/get_attributes";
	public static final String ACTION_GETAPPTOKEN = BASE_URL
			+ "token/sdk_get_app_token";
	public static final String ACTION_OPENIDAUTHORIZED = BASE_URL
			+ "app/openid_authorized";
	public static final String ACTION_UIDAUTHORIZED = BASE_URL
			+ "app/uid_authorized";
	public static final String ACTION_SDKACCESSTOKEN = BASE_URL
			+ "app/access_token";
	public static final String ACTION_SDKREQUESTTOKEN = BASE_URL
			+ "app/request_token";
	public static final String ACTION_CHECKAPPTOKEN = BASE_URL
			+ "check/app_token";
	public static final String ACTION_UPDATEAPPINFO = BASE_URL
			+ "app/user_info";
	public static final String ACTION_UPDATEAPPUID = BASE_URL + "app/uid";
	public static final String ACTION_APPADDBEHAVIOR = BASE_URL
			+ "app/behavior";
	public static final String ACTION_USERAUTHORIZED = BASE_URL
			+ "app/user_authorized";

	public static final String ACTION_THAWACCOUNT = BASE_URL
			+ "app/request_thaw_account";
	public static final String ACTION_REQUESTREBUNDLEACCOUNT = BASE_URL
			+ "app/request_rebundle_account";

	public static final String ACTION_USERADDBEHAVIOR = BASE_URL
			+ "user/behavior";
	public static final String ACTION_GETATTRIBUTES = BASE_URL
			+ "user/get_attributes";
	public static final String ACTION_CHECKFAKEIDUSER = BASE_URL
			+ "user/fake_id";
	public static final String ACTION_CHECKSECUREEMAIL = BASE_URL
			+ "user/secure_email/check";

	/**
	 * These use 0 for album and 1 for camera, the reverse of CAMERA_RESULT and PIC_RESULT above,
	 * so the two sets are not interchangeable.
	 */
	public static final int AVATAR_ALBUM = 0;
	public static final int AVATAR_CAMERA = 1;
	public static final int AVATAR_CANCEL = 2;

	/**
	 * Field key names. Some share a value: KEY_FACEINFO and KEY_FACE are both face, and
	 * KEY_FACEDATA equals FACEDATA above, so either constant of such a pair produces the same key.
	 */
	public static final String KEY_TOKEN = "token";
	public static final String KEY_APPTOKEN = "app_token";
	public static final String KEY_PHONENUM = "phone";
	// 打码后的手机号
	public static final String KEY_EDPHONENUM = "edphone";
	public static final String KEY_DEVICEINFO = "device_info";
	public static final String KEY_ORIENTATION = "orientation";
	public static final String KEY_FRAME = "frame";
	public static final String KEY_FORMAT = "format";
	public static final String KEY_DATE = "date";
	public static final String KEY_DEVICENAME = "device_name";
	public static final String KEY_OSVERSION = "os_version";
	public static final String KEY_SDKVERSION = "sdk_version";
	public static final String KEY_UID = "uid";
	public static final String KEY_APPID = "app_id";
	public static final String KEY_APPSECRET = "app_secret";
	public static final String KEY_AUTHCODE = "auth_code";
	public static final String KEY_AUTHORIZED = "authorized";
	public static final String KEY_CAMERATYPE = "camera_type";
	public static final String KEY_APPTOKENEXPIRED = "app_token_expired";
	public static final String KEY_ACCESSTOKENEXPIRED = "access_token_expired";
	public static final String KEY_ACCESSTOKEN = "access_token";
	public static final String KEY_EXPIRED = "expired";
	public static final String KEY_APPACTION = "app_action";
	public static final String KEY_NEEDSETEMAIL = "need_setemail";
	public static final String KEY_ISSET = "isSet";
	public static final String KEY_ISBUSINESS = "is_business";
	public static final String KEY_MAIL = "email";
	public static final String KEY_TAG = "tag";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_STATUS = "status";
	public static final String KEY_ERRORCODE = "error_code";
	public static final String KEY_ISVERIFIED = "isVerified";
	public static final String KEY_NAME = "name";
	public static final String KEY_AVATAR = "avatar";
	public static final String KEY_DATA = "data";
	public static final String KEY_LOG = "log";
	public static final String KEY_EVENTS = "events";
	public static final String KEY_APPINFO = "info";
	public static final String KEY_POSITION = "position";
	public static final String KEY_ANDROIDDEVICEID = "Android_DeviceID";
	public static final String KEY_RESOURCEID = "resource_id";
	public static final String KEY_FACEINFO = "face";
	public static final String KEY_APPUID = "app_uid";
	public static final String KEY_DEVICETYPE = "device_type";
	public static final String KEY_SER_REQUESTTOKEN = "server_request_token";
	public static final String KEY_FACEDATA = "facedata";
	public static final String KEY_NEEDCHANGEUSER = "need_change_user";
	public static final String KEY_ANDROIDPK = "android_package";
	public static final String KEY_ANDROIDKEY = "android_key";

	public static final String KEY_BEHAVIOUR = "behaviour";

	/**
	 * RIGHT_ values, together with RIGHT_NEED_TEMP above, are camelCase attribute names, unlike
	 * the mostly snake_case KEY_ names. For example, the flag RIGHT_NEED_HACK_DETECT is
	 * needHackDetect while the key KEY_NEED_HACK_DETECT is need_hack_detect.
	 */
	public static final String RIGHT_ONEKEY_SIGNUP = "onekeySignup";

	public static final String RIGHT_LETV_SIGNUP = "letvSignup";

	public static final String RIGHT_FAST_SIGNUP = "fastSignup";

	public static final String RIGHT_INTERNATIONALSMS = "internationalSMS";

	public static final String RIGHT_CORE_FACE_SDK = "canUseCoreFaceSDK";

	public static final String RIGHT_NEED_HACK_DETECT = "needHackDetect";

	public static final String RIGHT_NEED_DETAILS = "needDetails";

	public static final String RIGHT_USERFACEFORAVATAR = "useFaceForAvatar";
	public static final String RIGHT_ACCESSPREVIEW = "canAccessPreview";

	public static final String KEY_DEVICE = "device";
	public static final String KEY_FACELIMIT = "face_limit";
	public static final String KEY_FACE = "face";
	public static final String KEY_DEVICEID = "device_id";
	public static final String KEY_OPENID = "open_id";

	public static final String KEY_NEED_HACK_DETECT = "need_hack_detect";
	public static final String KEY_OTHERCRASHINFO = "others";

	// 协议URL
	public static final String SUPERID_AGREEITEMURL = "http://cdn.service.example/html/fwtk.html";
	/**
	 * Written out in full rather than built from BASEQINIU, so changing that base leaves these
	 * three addresses unchanged; they differ only in the page file name.
	 */
	public static final String SUPERID_AGREEITEMTWURL = "http://cdn.service.example/html/fwtk_zh.html";
	public static final String SUPERID_AGREEITEMENURL = "http://cdn.service.example/html/fwtk_en.html";

	// 短信中心号码
	public static final String SMSNUM = "10690000000000";

	/**
	 * Request codes 80 and 81 lie apart from the 0 to 4 picture and clip codes, so their results
	 * cannot be confused with picture results.
	 */
	public static final int REQUESTCODE_LCOUNTRYSELE = 80;
	public static final int REQUESTCODE_RCOUNTRYSELE = 81;
}
