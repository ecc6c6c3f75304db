/*
 * Offers one create method per platform operation, each declared to return BaseRequest. In this
 * class every create method takes no arguments and returns null, so the class builds no request by
 * itself. None of them is final or static, so a subclass can override any one of them. Callers
 * that use this class directly get null and must check for it before sending.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

/**
 * 请求工厂类，各 create 方法默认返回 null
 */
public class PlatfromRequestFactory {

	/**
	 * The login, relogin, heartbeat and logout creators each return null here; building session
	 * requests through this factory takes an overriding subclass.
	 */
	public BaseRequest createLoginRequest() {
		return null;
	}

	public BaseRequest createReLoginRequest() {
		return null;
	}

	public BaseRequest createSendHearbitRequest() {
		return null;
	}

	public BaseRequest createLogoutRequest() {
		return null;
	}

	/**
	 * The registration, verification-code and password creators below also return null.
	 */
	public BaseRequest createRegistRequest() {
		return null;
	}

	public BaseRequest createRegistGetVerificationCodeRequest() {
		return null;
	}

	public BaseRequest createCheckRegistRequest() {
		return null;
	}

	public BaseRequest createCheckVerificationCodeRequest() {
		return null;
	}

	public BaseRequest createForgetPasswordRequest() {
		return null;
	}

	public BaseRequest createCheckForgetPasswordRequest() {
		return null;
	}

	public BaseRequest createModifyPasswordRequest() {
		return null;
	}

	/**
	 * The account alias, sign, portrait and user-info creators return null. They take no
	 * parameters, so an override must get its values from its own state.
	 */
	public BaseRequest createSetAccountAliasRequest() {
		return null;
	}

	public BaseRequest createSetAccountSignRequest() {
		return null;
	}

	public BaseRequest createSetAccountPortraitRequest() {
		return null;
	}

	public BaseRequest createGetUserInfoRequest() {
		return null;
	}

	/**
	 * The device-sharing creators return null.
	 */
	public BaseRequest createShareDeviceRequest() {
		return null;
	}

	public BaseRequest createGetDeviceShareListRequest() {
		return null;
	}

	public BaseRequest createDeleteDeviceShareRequest() {
		return null;
	}

	/**
	 * The device service and cloud storage plan creators return null.
	 */
	public BaseRequest createGetDeviceServicesListRequest() {
		return null;
	}

	public BaseRequest createSetDeviceServiceRequest() {
		return null;
	}

	public BaseRequest createGetCloudStoragePlanRequest() {
		return null;
	}

	public BaseRequest createSetCloudStoragePlanRequest() {
		return null;
	}

	/**
	 * The push message list creators, both the plain one and the V2 one, return null, as do the
	 * push-read and collection creators below.
	 */
	public BaseRequest createGetPushMsgListRequest() {
		return null;

	}

	public BaseRequest createGetPushMsgListV2Request() {
		return null;
	}

	public BaseRequest createSetPushMsgReadRequest() {
		return null;
	}

	public BaseRequest createSetDeviceCollectionRequest() {
		return null;
	}

	public BaseRequest createGetDeviceCollectionListRequest() {
		return null;
	}

	/**
	 * The ROM version, video record and device info creators return null.
	 */
	public BaseRequest createCheckDeviceRomVersionRequest() {
		return null;
	}

	public BaseRequest createGetVideoRecordListRequest() {
		return null;
	}

	public BaseRequest createGetDeviceOtherInfoRequest() {
		return null;
	}

	/**
	 * The device list creators (plain, family and public) return null, as do the device detail,
	 * add, alias, delete and add-state creators.
	 */
	public BaseRequest createGetDeviceListRequest() {
		return null;
	}

	public BaseRequest createGetFamilyDeviceListRequest() {
		return null;
	}

	public BaseRequest createGetPublicDeviceListRequest() {
		return null;
	}

	public BaseRequest createGetDeviceDetailInfoRequest() {
		return null;
	}

	public BaseRequest createAddDeviceRequest() {
		return null;
	}

	public BaseRequest createSetDeviceAliasRequest() {
		return null;
	}

	public BaseRequest createDeleteDeviceRequest() {
		return null;
	}

	public BaseRequest createGetDeviceAddStateRequest() {
		return null;
	}

	/**
	 * The client version, system message, feature and feedback creators return null.
	 */
	public BaseRequest createGetClientVersionInfoRequest() {
		return null;
	}

	public BaseRequest createGetSystemMsgListRequest() {
		return null;
	}

	public BaseRequest createSetSystemMsgReadRequest() {
		return null;
	}

	public BaseRequest createGetDeviceFeatureRequest() {
		return null;
	}

	public BaseRequest createGetFeedbackServiceRequest() {
		return null;
	}

	public BaseRequest createAddFeedbackIssueRequest() {
		return null;
	}

	public BaseRequest createAddFeedbackIssueAttachmentRequest() {
		return null;
	}

	/**
	 * The scene creators return null; GetSceneListRequest in this package is built through its own
	 * constructor, not through this method.
	 */
	public BaseRequest createGetSceneListRequest() {
		return null;
	}

	public BaseRequest createSwitchSceneRequest() {
		return null;
	}

	public BaseRequest createGetSceneDeviceWorkStateRequest() {
		return null;
	}

	public BaseRequest createSetSceneDeviceWorkStateRequest() {
		return null;
	}

	/**
	 * Returns null; GetStatisticalInfoRequest has its own public constructor that takes the device
	 * id list.
	 */
	public BaseRequest createGetDeviceStatisticalInfoRequest() {
		return null;
	}

	public BaseRequest createGetCentralSubDeviceListRequest() {
		return null;
	}

	public BaseRequest createGetHomeLifeDeviceInfoRequest() {
		return null;
	}

	public BaseRequest createGetSensorAddStateRequest() {
		return null;
	}

	public BaseRequest createReportDoorBellActionRequest() {
		return null;
	}

	public BaseRequest createGetSensorDevicePushListRequest() {
		return null;
	}

	/**
	 * 在线出门铃 门铃状态查询
	 */
	public BaseRequest createGetDoorBellStateListRequest() {
		return null;
	}

	/**
	 * Returns null; QueryDeviceStateRequest is built directly from a request id and a device id
	 * list.
	 */
	public BaseRequest createQueryDeviceStateRequest(){
		return null;
	}

	/**
	 * The cloud record and cloud service creators, including ordering and pricing, return null.
	 */
	public BaseRequest createGetCloudRecordListRequest() {
		return null;
	}

	public BaseRequest createGetCloudRecordPlayInfoRequest() {
		return null;
	}

	public BaseRequest createDeleteCloudServiceRequest() {
		return null;
	}

	public BaseRequest createGetCloudServicesRequest() {
		return null;
	}

	public BaseRequest createGetCloudServicePriceRequest() {
		return null;
	}

	public BaseRequest createGetCloudServiceOrderListRequest() {
		return null;
	}

	public BaseRequest createGetCloudServiceCurrentOrderRequest() {
		return null;
	}

	public BaseRequest createGetCloudServiceUpdatePriceRequest() {
		return null;
	}

	public BaseRequest createGetCloudServiceRenewPriceRequest() {
		return null;
	}

	public BaseRequest createCreateCloudServiceOrderRequest() {
		return null;
	}

	public BaseRequest createGetCloudServiceConversionPriceRequest() {
		return null;
	}

	/**
	 * The country code creators return null.
	 */
	public BaseRequest createGetCountryCodesRequest() {
		return null;
	}

	public BaseRequest createGetCurrentCountryCodesRequest() {
		return null;
	}

	/**
	 * Returns null, like the set method below; SecurityGetRequest and SecuritySetRequest are built
	 * through their own constructors.
	 */
	public BaseRequest createGetSecurityRequest() {
		return null;
	}

	public BaseRequest createSetSecurityRequest() {
		return null;
	}

	//设置家庭模式

	public BaseRequest createCreateFamilyRequest() {
		return null;
	}

	/**
	 * The family info, name and member creators return null, matching the family-creation method
	 * above.
	 */
	public BaseRequest createGetFamilyInfoListRequest() {
		return null;
	}

	public BaseRequest createEditFamilyNameRequest() {
		return null;
	}

	public BaseRequest createDeleteFamilyRequest() {
		return null;
	}

	public BaseRequest createGetFamilyMemberListRequest() {
		return null;
	}

	public BaseRequest createAddFamilyMemberRequest() {
		return null;
	}

	public BaseRequest createSetMemberRemarkRequest() {
		return null;
	}

	public BaseRequest createSetMemberStatusRequest() {
		return null;
	}

	public BaseRequest createDeleteFamilyMemberRequest() {
		return null;
	}

	public BaseRequest createConfirmFamilyMemberRequest() {
		return null;
	}

	/**
	 * Returns null; QuiteFamilyRequest takes the request id and family id directly.
	 */
	public BaseRequest createQuiteFamilyRequest() {
		return null;
	}

	/**
	 * Returns null; SearchFamilyRequest is built from a request id and a family id.
	 */
	public BaseRequest createSearchFamilyRequest() {
		return null;
	}

	/**
	 * The user-infos, suspend-level and location creators return null like the rest.
	 */
	public BaseRequest createGetUserInfosRequest() {
		return null;
	}

	public BaseRequest createSetSuspendLevelRequest() {
		return null;
	}

	public BaseRequest createGetLocationRequest() {
		return null;
	}
}
