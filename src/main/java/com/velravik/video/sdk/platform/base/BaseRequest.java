/*
 * Base for outgoing platform requests: each instance carries a command name, a request id, paging
 * values and an app_did device identifier as public fields. Every constructor ends in the
 * four-argument one, which normalizes the request id and resolves app_did through getAppDid. That
 * identifier lives in a static cache shared by all requests. On a miss it is read from the
 * "Velravik" SharedPreferences under "app_did", and failing that it comes from the TelephonyUtil
 * device id. setAppDid overwrites the cache and, for a non-empty value, also persists it, so later
 * requests pick it up. The nested Cmd class holds the command-name strings.
 */
package com.velravik.video.sdk.platform.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.utils.TelephonyUtil;

/**
 *
 * @desc 网络请求基类<p>
 *
 */
public class BaseRequest {
	/**
	 * Command name carried by the request, normally one of the Cmd strings; the constructors store
	 * it unchecked, so null or unknown names pass through.
	 */
	public String cmd;
	/**
	 * Caller-chosen request id; the main constructor turns Integer.MIN_VALUE into 0 and keeps
	 * every other value, negatives included.
	 */
	public int request_id;
	public int page;
	public int page_size;
	/**
	 * Per-request copy of the device identifier, taken from getAppDid when the object is built and
	 * changed later only by setAppDid on this instance.
	 */
	public String app_did;
	/**
	 * Static cache shared by every request of every subclass; once it is non-empty, getAppDid
	 * returns it without touching preferences or TelephonyUtil.
	 */
	protected static String appDid = null;

	/**
	 * Every other constructor ends here, so the id normalization and the app_did lookup happen for
	 * all instances.
	 */
	public BaseRequest(String cmd, int request_id, int page, int page_size) {
		// Reassigns the parameter before storing it: passing Integer.MIN_VALUE yields request_id
		// 0, while passing 7 or -3 keeps 7 or -3.
		request_id = request_id == Integer.MIN_VALUE ? 0 : request_id;
		this.cmd = cmd;
		this.request_id = request_id;
		this.page = page;
		this.page_size = page_size;
		// This runs inside the constructor, so a subclass override of getAppDid executes before
		// that subclass's own field initializers.
		app_did = getAppDid();
	}

	/**
	 * Delegates to the (cmd, page, page_size) overload with zeros, giving request_id 0, page 0 and
	 * page_size 0.
	 */
	public BaseRequest(String cmd) {
		this(cmd, 0, 0);
	}

	public BaseRequest(String cmd, int request_id) {
		this(cmd, request_id, 0, 0);
	}

	/**
	 * A call with two int arguments always binds here as page and page_size, never as request_id
	 * and page; request_id becomes 0.
	 */
	public BaseRequest(String cmd, int page, int page_size) {
		this(cmd, 0, page, page_size);
	}

	/**
	 * Updates both this request and the shared cache, so requests created afterwards get the same
	 * value from getAppDid. A non-empty value is also stored in preferences. An empty or null one
	 * is replaced by the TelephonyUtil device id and is not stored, which leaves any earlier
	 * stored value in place.
	 */
	protected void setAppDid(String appDid) {
		this.app_did = appDid;
		BaseRequest.appDid = appDid;
		// Tests the field that was just assigned, which equals the argument at this point;
		// TextUtils.isEmpty treats null and "" alike.
		if (TextUtils.isEmpty(app_did)) {
			app_did = TelephonyUtil.getDeviceId(Velravik.getContext());
			BaseRequest.appDid = app_did;
		} else {
			Context context = Velravik.getContext();
			// Without a context the value stays in memory only and is gone once the process ends.
			if (context != null) {
				SharedPreferences sp = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
				// commit writes synchronously on the calling thread, to the same file and key that
				// getAppDid reads.
				sp.edit().putString("app_did", appDid).commit();
			}
		}

	}

	/**
	 * Resolves the identifier in three steps: the static cache, then the "app_did" key in the
	 * "Velravik" preferences, then the TelephonyUtil device id. The first non-empty result stays
	 * in the cache for later calls.
	 */
	protected String getAppDid() {
		if (TextUtils.isEmpty(appDid)) {
			Context context = Velravik.getContext();
			if (context != null) {
				// getString returns null when the key was never stored, which sends the lookup on
				// to the device id.
				appDid = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE).getString("app_did", null);
			}
			// Also reached when no context exists. The device id is cached but not written to
			// preferences. If it is empty too, the cache stays empty and the next call tries every
			// source again.
			if (TextUtils.isEmpty(appDid)) {
				appDid = TelephonyUtil.getDeviceId(Velravik.getContext());
			}
		}
		// May still be null or empty when the device id is empty as well.
		return appDid;
	}

	/**
	 * Command names assigned to cmd. The strings, not the constant names, are what a request
	 * carries, and several constants share one string, so comparing cmd against two such aliases
	 * always gives the same answer.
	 */
	public static class Cmd {
		public static final String USER_INFOS = "UserInfos";
		public static final String VERIFY_USER_NAME = "VerifyUserName";

		public static final String MY_DEVICE_LIST = "MyDeviceList";
		public static final String MY_HOME_DEVICE_LIST = "MyHomeDeviceList";
		public static final String MY_UNION_HOME_DEVICE_LIST = "MyUnionHomeDeviceList";
		public static final String USER_DEVICES_SHARE_LIST = "UserDevicesShareList";
		public static final String GET_DEVICE_SERVERS = "GetDeviceServers";
		public static final String GET_PAY_WEB_SERVERS = "GetPayWebServers";
		public static final String GET_PRIVATE_DEVICE_CONFIG = "GetPrivateDeviceConfig";
		public static final String GET_COUNTRY_CODES = "GetCountryCodes";
		public static final String APP_UPDATE_CHECK = "AppUpdateCheck";
		public static final String APP_VER_CHECK = "AppVerCheck";
		public static final String USER_HB = "UserHb";
		public static final String SET_LOCATION = "SetLocation";
		/**
		 * Distinct from GET_USER_CLOUD_INFO ("UserCloudInfo"); only the _v2 suffix separates the
		 * two commands.
		 */
		public static final String USER_CLOUD_INFO_V2 = "UserCloudInfo_v2";
		public static final String SET_PRIVATE_DEVICE_CONFIG = "SetPrivateDeviceConfig";
		public static final String USER_CLOUD_TOKEN = "UserCloudToken";
		public static final String CHECK_DEVICE_STREAM_TYPE = "CheckDeviceStreamType";

		public static final String CHECK_MSG_IS_LINK_RECORD = "CheckMsgIsLinkRecord";

		public static final String GET_UPLOAD_OBJECT_INFO_V2 = "GetUploadObjectInfo_v2";

		public static final String GET_DOWN_LOAD_OBJECT_INFO_V2 = "GetDownLoadObjectInfo_v2";

		public static final String ISSUE_ADD = "IssueAdd";

		public static final String ISSUE_ADD_ATT = "IssueAddAtt";

		public static final String ISSUE_LIST = "IssueList";

		public static final String COMMON_DEVICE_RECORD = "CommonDeviceRecord";
		public static final String COMMON_DEVICE_RECORD_CHECK = "CommonDeviceRecordCheck";
		public static final String DEVICE_CHECK_IS_ADDED = "DeviceCheckIsAdded";
		public static final String ADD_HOME_DEVICE = "AddHomeDevice";
		public static final String GET_DANA_SERVICES_LIST = "GetDanaServiceList";

		/**
		 * Same string as DEVICE_CHECK_IS_ADDED, so either constant sends an identical command.
		 */
		public static final String V4_DEVICE_CHECK_IS_ADDED = "DeviceCheckIsAdded";

		public static final String FAMILY_LIST_MEMBER = "FamilyListMember";

		public static final String FAMLIY_ADD_MEMBER = "FamilyAddMember";

		public static final String FAMLIY_CONFIRM_MEMBER = "FamilyConfirmMember";

		public static final String FAMLIY_DEL_MEMBER = "FamilyDelMember";

		public static final String FAMLIY_EDIT_MEMBER = "FamilyEditMember";

		public static final String CREATE_HOME = "CreateHome";

		public static final String REMOVE_HOME = "RemoveHome";

		public static final String QUITE_HOME = "QuiteHome";

		public static final String LIST_HOME = "ListHome";

		public static final String LIST_HOME_MEMBER = "ListHomeMember";

		public static final String SET_HOME = "SetHome";

		public static final String SEARCH_HOME = "SearchHome";

		/**
		 * Despite its name this sends "SetSuspend", exactly like SET_SUSPEND in the legacy block.
		 */
		public static final String SET_SUSPEND_LEVEL = "SetSuspend";

		public static final String HANDLE_HOME_APPLYCATION = "HandleHomeApplycation";

		public static final String HANDLE_HOME_INVITATION = "HandleHomeInvitation";

		public static final String APPLY_HOME_MEMBER = "ApplyHomeMember";

		public static final String INVITE_HOME_MEMBER = "InviteHomeMember";

		public static final String DEL_HOME_MEMBER = "DelHomeMember";

		public static final String GET_STATISTICAL_INFO = "GetStatisticalInfo";

		public static final String PUT_LOGS = "PutLogs";

		/*
		 * -------------------------------------------------新指令----------START
		 * 以V4开头-----------------------------------------------------
		 */

		public static final String V4_USER_REG = "UserReg";

		/**
		 * Equal to USER_REG_CHECK_V2, just as V4_USER_REG equals USER_REG, so the V4 prefix groups
		 * constants without changing the command string.
		 */
		public static final String V4_USER_REG_CHECK_V2 = "UserRegCheckV2";

		/**
		 * Same string as VERIFY_USER_NAME.
		 */
		public static final String V4_VERIFY_USER_NAME = "VerifyUserName";

		public static final String SET_HOME_AREA = "SetHomeArea";

		public static final String CREATE_HOME_AREA = "CreateHomeArea";

		public static final String REMOVE_HOME_AREA = "RemoveHomeArea";

		public static final String LIST_HOME_AREA = "ListHomeArea";

		public static final String SET_HOME_DEVICE = "SetHomeDevice";

		public static final String REMOVE_HOME_DEVICE = "RemoveHomeDevice";

		/**
		 * Same string as REPORT_DOORBELL_STATE in the legacy block.
		 */
		public static final String V4_REPORT_DOORBELL_STATE = "ReportDoorBellState";

		public static final String DOOR_BELL_STATE_LIST = "DoorBellStateList";

		public static final String PUSH_MSG_ADV_LIST = "PushMsgAdvList";

		/**
		 * From here to V4_GET_DEVICE_FEATURE, the V4 constants reuse the strings of their
		 * unprefixed counterparts such as GET_PUSH_LIST, USER_DEVICE_ADD and DEVICE_INFO. The
		 * exceptions are IotRunCmd, the report-data and data-archive commands, and
		 * V4_GET_DEVICE_PUSH_LIST, which have no legacy twin.
		 */
		public static final String V4_GET_PUSH_LIST = "GetPushList";

		public static final String V4_PUSH_SET_READ = "PushSetRead";

		public static final String V4_GET_SYS_PUSH_LIST = "GetSysPushList";

		public static final String V4_SYS_PUSH_SET_READ = "SysPushSetRead";

		public static final String V4_IOT_RUN_CMD = "IotRunCmd";

		public static final String V4_USER_DEVICE_ADD = "UserDeviceAdd";

		public static final String V4_USER_DEVICE_DETAIL_INFO = "UserDeviceDetailInfo";

		public static final String V4_USER_DEVICE_DEL = "UserDeviceDel";

		public static final String V4_USER_DEVICE_EDIT = "UserDeviceEdit";

		public static final String V4_DEVICE_INFO = "DeviceInfo";

		public static final String V4_USER_GET_LIKE = "UserGetLike";

		public static final String V4_USER_SET_LIKE = "UserSetLike";

		public static final String V4_DEVICE_ROM_CHECK = "DeviceRomCheck";

		public static final String V4_GET_DEVICE_REPORT_DATA = "GetDeviceReportData";

		public static final String V4_GET_DATA_ARCHIVE_HOUR = "GetDataArchiveHour";

		public static final String V4_GET_DATA_ARCHIVE_DAY = "GetDataArchiveDay";

		public static final String V4_GET_DEVICE_FEATURE = "GetDeviceFeature";

		public static final String V4_GET_DEVICE_PUSH_LIST = "GetDevicePushList";

		/*-------------------------------------------------------------------旧指令------------------------------------------------------------------------*/

		public static final String USER_INFO = "UserInfo";

		public static final String USER_REG = "UserReg";

		/**
		 * A separate command from USER_REG; the V2 suffix is part of the string sent.
		 */
		public static final String USER_REG_V2 = "UserRegV2";

		public static final String USER_REG_CHECK = "UserRegCheck";

		public static final String USER_REG_CHECK_V2 = "UserRegCheckV2";

		public static final String USER_AUTH = "UserAuth";

		public static final String USER_LOGOUT = "UserLogout";

		public static final String GET_SERVICES_PRICE_INFO = "GetServicesPriceInfo";

		public static final String DEVICE_INFO = "DeviceInfo";

		public static final String DEVICE_ORDER_CLOUD_LIST = "DeviceOrderCloudList";

		public static final String DEVICE_ORDER_CLOUD_ADD = "DeviceOrderCloudAdd";

		public static final String GET_DEVICE_FEATURE = "GetDeviceFeature";

		public static final String USER_DEVICE_LIST = "UserDeviceList";

		public static final String USER_DEVICE_ADD = "UserDeviceAdd";

		public static final String USER_DEVICE_DEL = "UserDeviceDel";

		public static final String USER_DEVICE_EDIT = "UserDeviceEdit";

		public static final String USER_DEVICE_SERVICES_APPLY = "UserDeviceServicesApply";

		public static final String USER_DEVICE_SERVICES_GET = "UserDeviceServicesGet";

		public static final String GET_SWAP_PRICE = "GetSwapPrice";

		public static final String GET_FREE_SERVICE = "GetFreeService";

		public static final String SET_FREE_SERVICE = "SetFreeService";

		public static final String SET_SUSPEND = "SetSuspend";

		public static final String GET_MSG_PUSH_STATUS = "GetMsgPushStatus";

		public static final String SET_MSG_PUSH_STATUS = "SetMsgPushStatus";

		public static final String SET_DEV_MSG_READ_TIME = "SetDevMsgReadTime";

		public static final String GET_SYSMSGLISTV2 = "GetSysMsgListV2";

		public static final String GET_SYSMSGABSTRACTV2 = "GetSysMsgAbstractV2";

		public static final String SET_SYSMSGREADV2 = "SetSysMsgReadV2";

		public static final String DeleteSystemMsg = "DeleteSystemMsg";

		public static final String GET_PUSH_LIST = "GetPushList";

		public static final String USER_DEVICE_RECORD_LIST = "UserDeviceRecordList";

		public static final String USER_DEVICE_DETAIL_INFO = "UserDeviceDetailInfo";

		public static final String GET_DEV_MSG_LIST = "GetDevMsgList";

		public static final String GET_DEV_MSG_ABSTRACT = "GetDevMsgAbstract";

		public static final String SERVICE_TYPE_LIST = "ServicetypeList";

		public static final String GET_OBJECTS_LIST = "GetObjectsList";

		public static final String OBJECT_ADD = "ObjectAdd";

		public static final String OBJECT_MODIFY = "ObjectModify";

		public static final String OBJECT_DEL = "ObjectDel";

		public static final String SENSOR_DEVICE_LIST = "SensorDeviceList";

		public static final String SENSOR_CHECK_IS_ADD = "SensorCheckIsAdded";

		public static final String GET_POS_INFO = "GetPosInfo";

		public static final String BIND_SERVICE_TO_DEVICE = "BindServiceToDevice";

		public static final String USER_ORDER_CLOUD_ADD = "UserOrderCloudAdd";

		public static final String USER_ORDER_CLOUD_CHECK = "UserOrderCloudCheck";

		public static final String USER_DEVICE_RECORD_INFO = "UserDeviceRecordInfo";

		public static final String USER_DEVICE_RECORD_INFO_V2 = "UserDeviceRecordInfo_v2";

		public static final String USER_DEVICE_GET_RECORD_INFO = "UserDeviceGetRecordInfo";

		public static final String USER_SET_SIGN = "UserSetSign";

		public static final String SWAP_USER_SERVICE_SPRICE = "SwapUserServicesPrice";

		public static final String QUERY_DEVICES_STATE = "QueryDeviceState";

		public static final String DEVICE_ROM_CHECK_V2 = "DeviceRomCheckV2";

		public static final String ROM_UPDATE = "RomUpdate";

		public static final String USER_GET_LIKE = "UserGetLike";

		public static final String USER_SET_LIKE = "UserSetLike";

		public static final String USER_SET_PHOTO = "UserSetPhoto";

		public static final String QUERY_A = "QueryA";

		public static final String FAMILT_DEL = "FamilyDel";

		public static final String FAMILY_ADD = "FamilyAdd";

		public static final String FAMILY_EDIT = "FamilyEdit";

		public static final String FAMILY_LIST = "FamilyList";

		public static final String FAMILY_DEVICE_LIST = "FamilyDeviceList";

		public static final String USER_FORGOT_PASSWORD = "UserForgetPwd";

		public static final String USER_FORGOT_PASSWORD_CHECK = "UserForgetPwdCheck";

		public static final String USER_EDIT = "UserEdit";

		public static final String SEARCH_FAMILY = "SearchFamily";

		public static final String QUITE_FAMILY = "QuiteFamily";

		public static final String GET_UNHANDLED_SHARES = "GetUnHandledShares";

		public static final String HANDLE_USER_DEVICE_SHARE = "HandleUserDeviceShare";

		public static final String USER_DEVICE_CLOUD_TOKEN = "UserDeviceCloudToken";

		public static final String USER_DEVICE_SHARE = "UserDeviceShare";

		public static final String USER_DEVICE_SHARE_DEL = "UserDeviceShareDel";

		public static final String GET_CURRENT_COUNTRY_CODE = "GetCurrentCountryCode";

		public static final String USER_DEL_CLOUD_SERVICE = "UserDelCloudService";

		public static final String GET_UPLOAD_OBJECT_INFO = "GetUploadObjectInfo";

		public static final String GET_DOWN_LOAD_OBJECT_INFO = "GetDownLoadObjectInfo";

		public static final String GET_WEBPLAY_URL = "GetWebPlayUrl";

		public static final String GET_APP_MANUAL_URL = "GetAppManualUrl";

		public static final String PUSH_SET_READ = "PushSetRead";

		public static final String GET_SCENE_LIST = "GetSceneList";

		public static final String SET_SCENE = "SetScene";

		public static final String SET_SCENE_DEVICE_STATE = "SetSceneDeviceState";

		public static final String DEVICE_GET_CLOUD_STATE = "DeviceGetCloudState";

		public static final String USER_RECORD_LIST = "UserRecordList";

		public static final String GET_SYS_PUSH_LIST = "GetSysPushList";

		public static final String SYS_PUSH_SET_READ = "SysPushSetRead";

		/**
		 * A distinct command from DEVICE_GET_CLOUD_STATE; the trailing 2 belongs to the string.
		 */
		public static final String DEVICE_GET_CLOUD_STATE2 = "DeviceGetCloudState2";

		public static final String GET_STATISTICAL_CLOUD_INFO = "GetStatisticalCloudInfo";

		public static final String USER_GET_UPDATE_CLOUD_INFO = "UserGetUpdateCloudInfo";

		public static final String DEVICE_GET_UPDATE_CLOUD_INFO = "DeviceGetUpdateCloudInfo";

		public static final String DEVICE_RENEW_CLOUD_SERVICES = "DeviceRenewCloudServices";

		public static final String GET_USER_CLOUD_INFO = "UserCloudInfo";

		public static final String GET_USER_ORDER_CLOUD_LIST = "UserOrderCloudList";

		public static final String GET_USER_SERVICES_PRICE_INFO = "GetUserServicesPriceInfo";

		/**
		 * Equals GET_USER_CLOUD_INFO. The following NEW_VER_ order-list, order-add, swap-price,
		 * update-info, download-info and bind constants likewise equal their unprefixed twins.
		 */
		public static final String NEW_VER_USER_CLOUD_INFO = "UserCloudInfo";

		public static final String NEW_VER_USER_ORDER_CLOUD_LIST = "UserOrderCloudList";

		public static final String NEW_VER_USER_ORDER_CLOUD_ADD = "UserOrderCloudAdd";

		/**
		 * Not a duplicate: it sends the singular "GetUserServicePriceInfo", while
		 * GET_USER_SERVICES_PRICE_INFO sends the plural form.
		 */
		public static final String NEW_VER_GET_USER_SERVICE_PRICE_INFO = "GetUserServicePriceInfo";

		public static final String NEW_VER_SWAP_USER_SERVICES_PRICE = "SwapUserServicesPrice";

		public static final String NEW_VER_USER_GET_UPDATE_CLOUD_INFO = "UserGetUpdateCloudInfo";

		public static final String SECURITY_SET = "SecuritySet";

		public static final String SECURITY_GET = "SecurityGet";

		public static final String RECORD_SET = "RecordSet";

		public static final String RECORD_GET = "RecordGet";

		public static final String RECORD_LIST = "RecordList";

		public static final String GET_CLOUD_SERVICES = "GetCloudServices";

		public static final String GET_SCENE_DEVICE_STATE = "GetSceneDeviceState";

		public static final String SET_ACCESS_TOKEN = "SetAccessToken";

		public static final String NEW_VER_GET_DOWNLOAD_OBJECT_INFO = "GetDownLoadObjectInfo";

		public static final String NEW_VER_BIND_SERVICE_TO_DEVICE = "BindServiceToDevice";

		public static final String HUB_SUB_DEVICE_LIST = "HubSubDeviceList";

		public static final String SET_MEM_STATUS = "SetMemStatus";

		public static final String HOMELIFE_DEVICE_STATE = "HomelifeDeviceState";

		public static final String SET_MEM_REMARKS = "SetMemRemarks";

		/**
		 * Identical string to SET_MEM_REMARKS.
		 */
		public static final String SET_MEMRE_MARKS = "SetMemRemarks";

		/**
		 * Also the value of V4_DEVICE_ROM_CHECK; DEVICE_ROM_CHECK_V2 is the separate
		 * "DeviceRomCheckV2" command.
		 */
		public static final String DEVICE_ROM_CHECK = "DeviceRomCheck";

		public static final String SET_DEVICE_CONFIG = "SetDeviceConfig";
		
		public static final String GET_DEVICE_CONFIG = "GetDeviceConfig";

		public static final String REPORT_DOORBELL_STATE = "ReportDoorBellState";

		public static final String GET_PUSH_LIST_V2 = "GetPushListV2";

		public static final String USER_SET_LIKE_NAME = "UserSetLikeName";

		public static final String VELRAVIK_DNS_ANALYSIS = "VelravikDnsAnalysis";

		public static final String GET_DEVICE_CMD = "GetDeviceCmd";
	}
}
