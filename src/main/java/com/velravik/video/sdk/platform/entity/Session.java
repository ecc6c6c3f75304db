package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.comm.port.CheckPortRunnable;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaDevSession.DevicePretreatInfo;
import com.velravik.video.jni.DanaLogSave;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.async.TaskExecutor;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.request.param.HttpMethod;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.AddressType;
import com.velravik.video.sdk.platform.constant.ClientOsByte;
import com.velravik.video.sdk.platform.constant.ClientOsType;
import com.velravik.video.sdk.platform.constant.ClientType;
import com.velravik.video.sdk.platform.constant.CloudRecordType;
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.ConfirmAction;
import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.platform.constant.DeleteMessageType;
import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.constant.FamilyConfirmType;
import com.velravik.video.sdk.platform.constant.FamilyMemberSource;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.FeedbackAppType;
import com.velravik.video.sdk.platform.constant.FeedbackQueryService;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.HandleShareType;
import com.velravik.video.sdk.platform.constant.LocationType;
import com.velravik.video.sdk.platform.constant.MsgStatus;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.PaymentMethod;
import com.velravik.video.sdk.platform.constant.PaymentState;
import com.velravik.video.sdk.platform.constant.PowerSupply;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.PushStatus;
import com.velravik.video.sdk.platform.constant.RecordTotalDays;
import com.velravik.video.sdk.platform.constant.RecordType;
import com.velravik.video.sdk.platform.constant.SceneType;
import com.velravik.video.sdk.platform.constant.SecurityType;
import com.velravik.video.sdk.platform.constant.SensorIdLegitimacy;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.ShareActionType;
import com.velravik.video.sdk.platform.constant.ShareConfirmAction;
import com.velravik.video.sdk.platform.constant.ShareType;
import com.velravik.video.sdk.platform.constant.SuspendLevel;
import com.velravik.video.sdk.platform.constant.SwitchState;
import com.velravik.video.sdk.platform.constant.SystemMsgType;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;
import com.velravik.video.sdk.platform.constant.VerifyType;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.constant.v4.AddState;
import com.velravik.video.sdk.platform.constant.v4.ApplycationAction;
import com.velravik.video.sdk.platform.constant.v4.AreaType;
import com.velravik.video.sdk.platform.constant.v4.CollectAction;
import com.velravik.video.sdk.platform.constant.v4.DataType;
import com.velravik.video.sdk.platform.constant.v4.DeviceSupportCmd;
import com.velravik.video.sdk.platform.constant.v4.ExistState;
import com.velravik.video.sdk.platform.constant.v4.InvitationAction;
import com.velravik.video.sdk.platform.constant.v4.JoinType;
import com.velravik.video.sdk.platform.constant.v4.MemberConfirmType;
import com.velravik.video.sdk.platform.constant.v4.MemberStatus;
import com.velravik.video.sdk.platform.constant.v4.MemberType;
import com.velravik.video.sdk.platform.constant.v4.RomStatus;
import com.velravik.video.sdk.platform.constant.v4.SuspendAction;
import com.velravik.video.sdk.platform.constant.v4.SysMsgType;
import com.velravik.video.sdk.platform.constant.v4.TimeUnit;
import com.velravik.video.sdk.platform.constant.v4.UserRegistType;
import com.velravik.video.sdk.platform.device.superdevice.MixSuperDevice;
import com.velravik.video.sdk.platform.device.superdevice.SuperDeviceFactory;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.sylph.Sylph;
import com.velravik.video.sdk.platform.entity.v4.DataStatistics;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceConfig;
import com.velravik.video.sdk.platform.entity.v4.HomeArea;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;
import com.velravik.video.sdk.platform.entity.v4.HomeMember;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.entity.v4.RomUpdate;
import com.velravik.video.sdk.platform.entity.v4.SysMsgInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.logput.LogPut;
import com.velravik.video.sdk.platform.request.AppUpdateCheckRequest;
import com.velravik.video.sdk.platform.request.AppVerCheckRequest;
import com.velravik.video.sdk.platform.request.CheckVerifyCodeForLoginRequest;
import com.velravik.video.sdk.platform.request.DeleteFamilyRequest;
import com.velravik.video.sdk.platform.request.DeleteSystemMsgRequest;
import com.velravik.video.sdk.platform.request.DeviceCheckIsAddedRequest;
import com.velravik.video.sdk.platform.request.DeviceGetUpdateCloudInfoRequest;
import com.velravik.video.sdk.platform.request.DeviceInfoRequest;
import com.velravik.video.sdk.platform.request.DeviceOrderCloudAddRequest;
import com.velravik.video.sdk.platform.request.DeviceOrderCloudListRequest;
import com.velravik.video.sdk.platform.request.DeviceRenewCloudServicesRequest;
import com.velravik.video.sdk.platform.request.DeviceRomCheckRequest;
import com.velravik.video.sdk.platform.request.FamilyAddMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyAddRequest;
import com.velravik.video.sdk.platform.request.FamilyConfirmMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyDelMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyDeviceListRequest;
import com.velravik.video.sdk.platform.request.FamilyEditRequest;
import com.velravik.video.sdk.platform.request.FamilyListMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyListRequest;
import com.velravik.video.sdk.platform.request.GetAppManualUrlRequest;
import com.velravik.video.sdk.platform.request.GetCloudServicesRequest;
import com.velravik.video.sdk.platform.request.GetCountryCodesRequest;
import com.velravik.video.sdk.platform.request.GetCurrentCountryCodesRequest;
import com.velravik.video.sdk.platform.request.GetDevMsgAbstractRequest;
import com.velravik.video.sdk.platform.request.GetDevMsgListRequest;
import com.velravik.video.sdk.platform.request.GetDeviceFeatureRequest;
import com.velravik.video.sdk.platform.request.GetDoorBellStateListRequest;
import com.velravik.video.sdk.platform.request.GetMsgPushStatusRequest;
import com.velravik.video.sdk.platform.request.GetPosInfoRequest;
import com.velravik.video.sdk.platform.request.GetPushListRequest;
import com.velravik.video.sdk.platform.request.GetPushListV2Request;
import com.velravik.video.sdk.platform.request.GetSceneDeviceStateRequest;
import com.velravik.video.sdk.platform.request.GetSceneListRequest;
import com.velravik.video.sdk.platform.request.GetServicesPriceInfoRequest;
import com.velravik.video.sdk.platform.request.GetStatisticalInfoRequest;
import com.velravik.video.sdk.platform.request.GetSwapPriceRequest;
import com.velravik.video.sdk.platform.request.GetSysMsgAbstractV2Request;
import com.velravik.video.sdk.platform.request.GetSysMsgListV2Request;
import com.velravik.video.sdk.platform.request.GetSysPushListRequest;
import com.velravik.video.sdk.platform.request.GetUnHandledSharesRequest;
import com.velravik.video.sdk.platform.request.HandleUserDeviceShareRequest;
import com.velravik.video.sdk.platform.request.HomeLifeDeviceStatetRequest;
import com.velravik.video.sdk.platform.request.IssueAddAttRequest;
import com.velravik.video.sdk.platform.request.IssueAddRequest;
import com.velravik.video.sdk.platform.request.PushMsgAdvListRequest;
import com.velravik.video.sdk.platform.request.PushSetReadRequest;
import com.velravik.video.sdk.platform.request.QueryDeviceStateRequest;
import com.velravik.video.sdk.platform.request.QuiteFamilyRequest;
import com.velravik.video.sdk.platform.request.RecordGetRequest;
import com.velravik.video.sdk.platform.request.RecordListRequest;
import com.velravik.video.sdk.platform.request.RecordSetRequest;
import com.velravik.video.sdk.platform.request.ReportDoorBellStateRequest;
import com.velravik.video.sdk.platform.request.RequestVerifyCodeForLoginRequest;
import com.velravik.video.sdk.platform.request.SearchFamilyRequest;
import com.velravik.video.sdk.platform.request.SecurityGetRequest;
import com.velravik.video.sdk.platform.request.SecuritySetRequest;
import com.velravik.video.sdk.platform.request.SensorCheckIsAddedRequest;
import com.velravik.video.sdk.platform.request.SensorDeviceListRequest;
import com.velravik.video.sdk.platform.request.ServicetypeListRequest;
import com.velravik.video.sdk.platform.request.SetAccessTokenRequest;
import com.velravik.video.sdk.platform.request.SetDevMsgReadTimeRequest;
import com.velravik.video.sdk.platform.request.SetLocationRequest;
import com.velravik.video.sdk.platform.request.SetMemRemarksRequest;
import com.velravik.video.sdk.platform.request.SetMemStatusRequest;
import com.velravik.video.sdk.platform.request.SetMsgPushStatusRequest;
import com.velravik.video.sdk.platform.request.SetSceneDeviceStateRequest;
import com.velravik.video.sdk.platform.request.SetSceneRequest;
import com.velravik.video.sdk.platform.request.SetSuspendLevelRequest;
import com.velravik.video.sdk.platform.request.SetSysMsgReadV2Request;
import com.velravik.video.sdk.platform.request.SysPushSetReadRequest;
import com.velravik.video.sdk.platform.request.UserAuthRequest;
import com.velravik.video.sdk.platform.request.UserAuthWithDevManageRequest;
import com.velravik.video.sdk.platform.request.UserDelCloudServiceRequest;
import com.velravik.video.sdk.platform.request.UserDeviceAddRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDelRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDetailInfoRequest;
import com.velravik.video.sdk.platform.request.UserDeviceEditRequest;
import com.velravik.video.sdk.platform.request.UserDeviceGetRecordInfoRequest;
import com.velravik.video.sdk.platform.request.UserDeviceListRequest;
import com.velravik.video.sdk.platform.request.UserDeviceServicesApplyRequest;
import com.velravik.video.sdk.platform.request.UserDeviceServicesGetRequest;
import com.velravik.video.sdk.platform.request.UserDeviceShareDelRequest;
import com.velravik.video.sdk.platform.request.UserDeviceShareRequest;
import com.velravik.video.sdk.platform.request.UserDevicesShareListRequest;
import com.velravik.video.sdk.platform.request.UserEditRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdCheckRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdRequest;
import com.velravik.video.sdk.platform.request.UserGetLikeRequest;
import com.velravik.video.sdk.platform.request.UserHbRequest;
import com.velravik.video.sdk.platform.request.UserInfoRequest;
import com.velravik.video.sdk.platform.request.UserInfosRequest;
import com.velravik.video.sdk.platform.request.UserLogoutRequest;
import com.velravik.video.sdk.platform.request.UserRecordListRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckV2Request;
import com.velravik.video.sdk.platform.request.UserRegRequest;
import com.velravik.video.sdk.platform.request.UserRegV2Request;
import com.velravik.video.sdk.platform.request.UserSetLikeNameRequest;
import com.velravik.video.sdk.platform.request.UserSetLikeRequest;
import com.velravik.video.sdk.platform.request.UserSetPhotoRequest;
import com.velravik.video.sdk.platform.request.UserSetSignRequest;
import com.velravik.video.sdk.platform.request.VerifyUserNameRequest;
import com.velravik.video.sdk.platform.request.v4.AddHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.ApplyHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.CreateHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.CreateHomeRequest;
import com.velravik.video.sdk.platform.request.v4.DelHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.GetDataArchiveRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceCmdRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.GetDevicePushListRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceReportDataRequest;
import com.velravik.video.sdk.platform.request.v4.GetPrivateDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.GetSubDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.HandleHomeApplycationRequest;
import com.velravik.video.sdk.platform.request.v4.HandleHomeInvitationRequest;
import com.velravik.video.sdk.platform.request.v4.HousesDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.InviteHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.IotRunCmdRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeRequest;
import com.velravik.video.sdk.platform.request.v4.MyDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.MyUnionHomeDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.QuiteHomeRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeRequest;
import com.velravik.video.sdk.platform.request.v4.RomUpdateRequest;
import com.velravik.video.sdk.platform.request.v4.SearchHomeRequest;
import com.velravik.video.sdk.platform.request.v4.SetDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeRequest;
import com.velravik.video.sdk.platform.request.v4.SetMemRemarkRequest;
import com.velravik.video.sdk.platform.request.v4.SetPrivateDeviceConfigRequest;
import com.velravik.video.sdk.platform.request.v4.SetSuspendRequest;
import com.velravik.video.sdk.platform.request.v4.UserRegistRequest;
import com.velravik.video.sdk.platform.response.AppVerCheckResponse;
import com.velravik.video.sdk.platform.response.DeleteSystemMsgResponse;
import com.velravik.video.sdk.platform.response.DeviceCheckIsAddedResponse;
import com.velravik.video.sdk.platform.response.DeviceGetUpdateCloudInfoResponse;
import com.velravik.video.sdk.platform.response.DeviceInfoResponse;
import com.velravik.video.sdk.platform.response.DeviceOrderCloudAddResponse;
import com.velravik.video.sdk.platform.response.DeviceOrderCloudListResponse;
import com.velravik.video.sdk.platform.response.DeviceRenewCloudServicesResponse;
import com.velravik.video.sdk.platform.response.DeviceRomCheckResponse;
import com.velravik.video.sdk.platform.response.FamilyDeviceListResponse;
import com.velravik.video.sdk.platform.response.FamilyListMemberResponse;
import com.velravik.video.sdk.platform.response.FamilyListResponse;
import com.velravik.video.sdk.platform.response.GetAppManualUrlResponse;
import com.velravik.video.sdk.platform.response.GetCloudServicesResponse;
import com.velravik.video.sdk.platform.response.GetCountryCodesResponse;
import com.velravik.video.sdk.platform.response.GetCurrentCountryCodesResponse;
import com.velravik.video.sdk.platform.response.GetDevMsgAbstractResponse;
import com.velravik.video.sdk.platform.response.GetDevMsgListResponse;
import com.velravik.video.sdk.platform.response.GetDeviceFeatureResponse;
import com.velravik.video.sdk.platform.response.GetDoorBellStateListResponse;
import com.velravik.video.sdk.platform.response.GetMsgPushStatusResponse;
import com.velravik.video.sdk.platform.response.GetPosInfoResponse;
import com.velravik.video.sdk.platform.response.GetPushListResponse;
import com.velravik.video.sdk.platform.response.GetPushListV2Response;
import com.velravik.video.sdk.platform.response.GetSceneDeviceStateResponse;
import com.velravik.video.sdk.platform.response.GetSceneListResponse;
import com.velravik.video.sdk.platform.response.GetServicesPriceInfoResponse;
import com.velravik.video.sdk.platform.response.GetStatisticalInfoResponse;
import com.velravik.video.sdk.platform.response.GetSwapPriceResponse;
import com.velravik.video.sdk.platform.response.GetSysMsgAbstractV2Response;
import com.velravik.video.sdk.platform.response.GetSysMsgListV2Response;
import com.velravik.video.sdk.platform.response.GetSysPushListResponse;
import com.velravik.video.sdk.platform.response.GetUnHandledSharesResponse;
import com.velravik.video.sdk.platform.response.HomeLifeDeviceStateResponse;
import com.velravik.video.sdk.platform.response.IssueAddResponse;
import com.velravik.video.sdk.platform.response.PushMsgAdvListResponse;
import com.velravik.video.sdk.platform.response.QueryDeviceStateResponse;
import com.velravik.video.sdk.platform.response.RecordGetResponse;
import com.velravik.video.sdk.platform.response.RecordListResponse;
import com.velravik.video.sdk.platform.response.SearchFamilyResponse;
import com.velravik.video.sdk.platform.response.SecurityGetResponse;
import com.velravik.video.sdk.platform.response.SensorCheckIsAddedRespones;
import com.velravik.video.sdk.platform.response.SensorDeviceListResponse;
import com.velravik.video.sdk.platform.response.ServicetypeListResponse;
import com.velravik.video.sdk.platform.response.UserAuthResponse;
import com.velravik.video.sdk.platform.response.UserDeviceDetailInfoResponse;
import com.velravik.video.sdk.platform.response.UserDeviceGetRecordInfoResponse;
import com.velravik.video.sdk.platform.response.UserDeviceListResponse;
import com.velravik.video.sdk.platform.response.UserDeviceServicesGetResponse;
import com.velravik.video.sdk.platform.response.UserDevicesShareListResponse;
import com.velravik.video.sdk.platform.response.UserGetLikeResponse;
import com.velravik.video.sdk.platform.response.UserInfoResponse;
import com.velravik.video.sdk.platform.response.UserInfosResponse;
import com.velravik.video.sdk.platform.response.UserRecordListResponse;
import com.velravik.video.sdk.platform.response.v4.CreateHomeAreaResponse;
import com.velravik.video.sdk.platform.response.v4.CreateHomeResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceCmdResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceConfigResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceDataStatisticsResponse;
import com.velravik.video.sdk.platform.response.v4.GetDevicePushListResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceReportDataResponse;
import com.velravik.video.sdk.platform.response.v4.GetPrivateDeviceConfigResponse;
import com.velravik.video.sdk.platform.response.v4.GetSubDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.HousesDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.IotRunCmdResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeAreaResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeMemberResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeResponse;
import com.velravik.video.sdk.platform.response.v4.MyDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.MyUnionHomeDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.RomUpdateResponse;
import com.velravik.video.sdk.platform.response.v4.SearchHomeResponse;
import com.velravik.video.sdk.platform.result.AddDeviceResult;
import com.velravik.video.sdk.platform.result.AddFamilyMemberResult;
import com.velravik.video.sdk.platform.result.AddFeedbackIssueAttachmentResult;
import com.velravik.video.sdk.platform.result.AddFeedbackIssueResult;
import com.velravik.video.sdk.platform.result.AppUpdateCheckResult;
import com.velravik.video.sdk.platform.result.CheckDeviceRomVersionResult;
import com.velravik.video.sdk.platform.result.CheckForgetPasswordResult;
import com.velravik.video.sdk.platform.result.CheckRegistResult;
import com.velravik.video.sdk.platform.result.CheckRegistV2Result;
import com.velravik.video.sdk.platform.result.CheckVerificationCodeResult;
import com.velravik.video.sdk.platform.result.CheckVerifyCodeForLoginResult;
import com.velravik.video.sdk.platform.result.ConfirmFamilyMemberResult;
import com.velravik.video.sdk.platform.result.CreateCloudServiceOrderResult;
import com.velravik.video.sdk.platform.result.CreateFamilyResult;
import com.velravik.video.sdk.platform.result.DeleteCloudServiceResult;
import com.velravik.video.sdk.platform.result.DeleteDeviceResult;
import com.velravik.video.sdk.platform.result.DeleteDeviceShareResult;
import com.velravik.video.sdk.platform.result.DeleteFamilyMemberResult;
import com.velravik.video.sdk.platform.result.DeleteFamilyResult;
import com.velravik.video.sdk.platform.result.DeleteSystemMsgResult;
import com.velravik.video.sdk.platform.result.EditFamilyNameResult;
import com.velravik.video.sdk.platform.result.ForgetPasswordResult;
import com.velravik.video.sdk.platform.result.GetAppManualUrlResult;
import com.velravik.video.sdk.platform.result.GetCentralSubDeviceListResult;
import com.velravik.video.sdk.platform.result.GetClientVersionInfoResult;
import com.velravik.video.sdk.platform.result.GetCloudRecordListResult;
import com.velravik.video.sdk.platform.result.GetCloudRecordPlayInfoResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceConversionPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceCurrentOrderResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceOrderListResult;
import com.velravik.video.sdk.platform.result.GetCloudServicePriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceRenewPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceUpdatePriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServicesResult;
import com.velravik.video.sdk.platform.result.GetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.GetCountryCodesResult;
import com.velravik.video.sdk.platform.result.GetCurrentCountryCodesResult;
import com.velravik.video.sdk.platform.result.GetDevMsgAbstractResult;
import com.velravik.video.sdk.platform.result.GetDevMsgListResult;
import com.velravik.video.sdk.platform.result.GetDeviceAddStateResult;
import com.velravik.video.sdk.platform.result.GetDeviceCollectionListResult;
import com.velravik.video.sdk.platform.result.GetDeviceDetailInfoResult;
import com.velravik.video.sdk.platform.result.GetDeviceFeatureResult;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceOtherInfoResult;
import com.velravik.video.sdk.platform.result.GetDeviceServicesListResult;
import com.velravik.video.sdk.platform.result.GetDeviceShareListResult;
import com.velravik.video.sdk.platform.result.GetDeviceStatisticalInfoResult;
import com.velravik.video.sdk.platform.result.GetDoorBellStateListResult;
import com.velravik.video.sdk.platform.result.GetFamilyDeviceListResult;
import com.velravik.video.sdk.platform.result.GetFamilyInfoResult;
import com.velravik.video.sdk.platform.result.GetFamilyMemberListResult;
import com.velravik.video.sdk.platform.result.GetFeedbackServiceResult;
import com.velravik.video.sdk.platform.result.GetHomeLifeDeviceInfoResult;
import com.velravik.video.sdk.platform.result.GetLocationResult;
import com.velravik.video.sdk.platform.result.GetMsgPushStatusResult;
import com.velravik.video.sdk.platform.result.GetPublicDeviceListResult;
import com.velravik.video.sdk.platform.result.GetPushMsgListResult;
import com.velravik.video.sdk.platform.result.GetPushMsgListV2Result;
import com.velravik.video.sdk.platform.result.GetSceneDeviceWorkStateResult;
import com.velravik.video.sdk.platform.result.GetSceneListResult;
import com.velravik.video.sdk.platform.result.GetSecurityResult;
import com.velravik.video.sdk.platform.result.GetSensorAddStateResult;
import com.velravik.video.sdk.platform.result.GetSensorDevicePushListResult;
import com.velravik.video.sdk.platform.result.GetSysMsgAbstractV2Result;
import com.velravik.video.sdk.platform.result.GetSysMsgListV2Result;
import com.velravik.video.sdk.platform.result.GetSystemMsgListResult;
import com.velravik.video.sdk.platform.result.GetUnHandleSharesResult;
import com.velravik.video.sdk.platform.result.GetUserInfoResult;
import com.velravik.video.sdk.platform.result.GetUserInfosResult;
import com.velravik.video.sdk.platform.result.GetVideoRecordListResult;
import com.velravik.video.sdk.platform.result.HandleUserDeviceShareResult;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.platform.result.LoginWithDevAuthResult;
import com.velravik.video.sdk.platform.result.LogoutResult;
import com.velravik.video.sdk.platform.result.ModifyPasswordResult;
import com.velravik.video.sdk.platform.result.QueryDeviceStateResult;
import com.velravik.video.sdk.platform.result.QuiteFamilyResult;
import com.velravik.video.sdk.platform.result.ReLoginResult;
import com.velravik.video.sdk.platform.result.RegistGetVerificationCodeResult;
import com.velravik.video.sdk.platform.result.RegistResult;
import com.velravik.video.sdk.platform.result.ReportDoorBellActionResult;
import com.velravik.video.sdk.platform.result.RequestVerifyCodeForLoginResult;
import com.velravik.video.sdk.platform.result.SearchFamilyResult;
import com.velravik.video.sdk.platform.result.SendHearbitResult;
import com.velravik.video.sdk.platform.result.SetAccountAliasResult;
import com.velravik.video.sdk.platform.result.SetAccountPortraitResult;
import com.velravik.video.sdk.platform.result.SetAccountSignResult;
import com.velravik.video.sdk.platform.result.SetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.SetDevMsgReadTimeResult;
import com.velravik.video.sdk.platform.result.SetDeviceAliasResult;
import com.velravik.video.sdk.platform.result.SetDeviceCollectionResult;
import com.velravik.video.sdk.platform.result.SetDeviceServiceResult;
import com.velravik.video.sdk.platform.result.SetLocationResult;
import com.velravik.video.sdk.platform.result.SetMemberRemarkResult;
import com.velravik.video.sdk.platform.result.SetMemberStatusResult;
import com.velravik.video.sdk.platform.result.SetMsgPushStatusResult;
import com.velravik.video.sdk.platform.result.SetPushMsgReadResult;
import com.velravik.video.sdk.platform.result.SetSceneDeviceWorkStateResult;
import com.velravik.video.sdk.platform.result.SetSecurityResult;
import com.velravik.video.sdk.platform.result.SetSuspendLevelResult;
import com.velravik.video.sdk.platform.result.SetSysMsgReadV2Result;
import com.velravik.video.sdk.platform.result.SetSystemMsgReadResult;
import com.velravik.video.sdk.platform.result.ShareDeviceResult;
import com.velravik.video.sdk.platform.result.SwitchSceneResult;
import com.velravik.video.sdk.platform.result.v4.AddHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.ApplyHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeResult;
import com.velravik.video.sdk.platform.result.v4.DelHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.DeviceCheckIsAddedResult;
import com.velravik.video.sdk.platform.result.v4.DeviceInfoResult;
import com.velravik.video.sdk.platform.result.v4.DeviceRomCheckResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceDataStatisticsResult;
import com.velravik.video.sdk.platform.result.v4.GetDevicePushListReuslut;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.GetPrivateDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.GetPushListResult;
import com.velravik.video.sdk.platform.result.v4.GetSubDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.GetSysPushListResult;
import com.velravik.video.sdk.platform.result.v4.HandleHomeApplycationResult;
import com.velravik.video.sdk.platform.result.v4.HandleHomeInvitationResult;
import com.velravik.video.sdk.platform.result.v4.HousesDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.InviteHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeResult;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.MyUnionHomeDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.PushSetReadResult;
import com.velravik.video.sdk.platform.result.v4.QuiteHomeResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeResult;
import com.velravik.video.sdk.platform.result.v4.ReportDoorBellStateResult;
import com.velravik.video.sdk.platform.result.v4.RomUpdateResult;
import com.velravik.video.sdk.platform.result.v4.SearchHomeResult;
import com.velravik.video.sdk.platform.result.v4.SetDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeResult;
import com.velravik.video.sdk.platform.result.v4.SetMemRemarkResult;
import com.velravik.video.sdk.platform.result.v4.SetPrivateDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.SetSuspendResult;
import com.velravik.video.sdk.platform.result.v4.SysPushSetReadResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceAddResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceDelResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceDetailInfoResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceEditResult;
import com.velravik.video.sdk.platform.result.v4.UserGetLikeResult;
import com.velravik.video.sdk.platform.result.v4.UserRegCheckResult;
import com.velravik.video.sdk.platform.result.v4.UserRegistResult;
import com.velravik.video.sdk.platform.result.v4.UserSetLikeResult;
import com.velravik.video.sdk.platform.result.v4.VerifyUserNameResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.DnsAnalysisUtil;
import com.velravik.video.sdk.utils.MD5Util;
import com.velravik.video.sdk.utils.PlatfromArgUtil;
import com.velravik.video.sdk.utils.SystemUtil;
import com.velravik.video.sdk.utils.TelephonyUtil;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class Session {
	public static final String ACTION_PUSH = "com.velravik.video.sdk.action.ACTION_PUSH";
	public static final String ACTION_SESSION_ERROR = "com.velravik.video.sdk.action.ACTION_SESSION_ERROR";

	public static final String EXTRA_SESSION_ERROR_CODE = "com.velravik.video.sdk.extra.EXTRA_SESSION_ERROR_CODE";
	public static final String EXTRA_PUSH_MSG = "com.velravik.video.sdk.extra.EXTRA_PUSH_MSG";
	public static final String EXTRA_SESSION_STATE = "com.velravik.video.sdk.extra.EXTRA_SESSION_STATE";

	static String SERVER_SUFFIX = "/apiv3/user";
	private static String SERVER_PATH = "https://host-one.example:"
			+ ServerPorts.CMS_SERVER_PORT + SERVER_SUFFIX;
	private static final String V4_REG_SERVER_SUFFIX = "/v4/user/reg";
	private static final String V4_MSG_SERVER_SUFFIX = "/v4/user/msg";
	private static final String V4_CMD_SERVER_SUFFIX = "/v4/iot_user_device";
	private static final String SERVER_PAY_PATH = "https://host-two.example:8083/apiv3/video_cloud_service";
	private static final String FEEDBACK_PATH = "https://host-three.example:8088/dana";
	private static final String FEEDBACK_DOWNLOAD_PATH = "https://host-three.example:8088/down1";

	static String V4_DEVICE_SERVER_SUFFIX = "/v4/user/device";
	static String V4_DEVICE_SERVER = "https://host-one.example:"
			+ ServerPorts.CMS_SERVER_PORT + V4_DEVICE_SERVER_SUFFIX;
	static String V4_HOME_SERVER_SUFFIX = "/v4/user/home";
	static String V4_HOME_SERVER = "https://host-one.example:"
			+ ServerPorts.CMS_SERVER_PORT + V4_HOME_SERVER_SUFFIX;
	static String V4_REG_SERVER = "https://host-one.example:"
			+ ServerPorts.CMS_SERVER_PORT + V4_REG_SERVER_SUFFIX;
	static String V4_MSG_SERVER = "https://host-one.example:"
			+ ServerPorts.CMS_SERVER_PORT + V4_MSG_SERVER_SUFFIX;
	static String V4_CMD_SERVER = "https://host-one.example:"
			+ ServerPorts.CMS_SERVER_PORT + V4_CMD_SERVER_SUFFIX;
	static String SERVER = SERVER_PATH;
	private static String SERVER_PAY = SERVER_PAY_PATH;
	private static String FEEDBACK = FEEDBACK_PATH;
	private static String FEEDBACK_DOWNLOAD = FEEDBACK_DOWNLOAD_PATH;

	/** The log server's fixed address, used when its name cannot be resolved. */
	static final String LOG_SERVER_IP = System.getProperty("video.log.server.ip", "203.0.113.10");

	private static long lastQueryDns = 0;
	private static AtomicBoolean startDomain = new AtomicBoolean(false);
	static {
		initDomain();
	}
	public static synchronized void initDomain() {
		DanaLog.d("Velravik", "into domin");
		if (SystemClock.elapsedRealtime() - lastQueryDns < 10 * 1000) {
			DanaLog.d("Velravik", "domin time is too short");
			return;
		}
		lastQueryDns = SystemClock.elapsedRealtime();
		DanaLog.d("Velravik", "start domin = " + startDomain.get());
		if (startDomain.compareAndSet(false, true)) {
			velravikDnsAnalysis(VelravikDnsServer.MAIN);
			AsyncTask.execute(new Runnable() {
				
				@Override
				public void run() {
					SystemClock.sleep(1000);
					velravikDnsAnalysis(VelravikDnsServer.SZ);
					velravikDnsAnalysis(VelravikDnsServer.HK);
					velravikDnsAnalysis(VelravikDnsServer.US);
					velravikDnsAnalysis(VelravikDnsServer.EU);
					
				}
			});
			
			AsyncTask.execute(new Runnable() {

				@Override
				public void run() {
					SystemClock.sleep(6 * 1000);
					String mainServerDomain = DnsAnalysisUtil
							.getHost(Session.SERVER);
					String mainServerIp = DnsAnalysisUtil
							.dnsAnalysisByNative(mainServerDomain);
					synchronized (Session.class) {
						if (!TextUtils.isEmpty(mainServerIp)
								&& Session.SERVER.contains(".com")) {
							DanaLog.d("Velravik", "start set false 627");
							Session.SERVER = Session.SERVER.replace(
									mainServerDomain, mainServerIp);
							DanaDevSession
									.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):SERVER---"
											+ Session.SERVER);
						}
					}
					startDomain.set(false);

				}
			});
			
			AsyncTask.execute(new Runnable() {

				@Override
				public void run() {
					SystemClock.sleep(6 * 1000);
					String payServerDomain = DnsAnalysisUtil
							.getHost(SERVER_PAY);
					String payServerIp = DnsAnalysisUtil
							.dnsAnalysisByNative(payServerDomain);
					synchronized (Session.class) {
						if (!TextUtils.isEmpty(payServerIp)
								&& SERVER_PAY.contains(".com")) {
							SERVER_PAY = SERVER_PAY.replace(payServerDomain,
									payServerIp);
							DanaDevSession
									.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):SERVER_PAY---"
											+ SERVER_PAY);
						}
					}
					startDomain.set(false);

				}
			});
			
			AsyncTask.execute(new Runnable() {

				@Override
				public void run() {
					SystemClock.sleep(6 *1000);
					String feedbackDomain = DnsAnalysisUtil.getHost(FEEDBACK);
					String feedbackIp = DnsAnalysisUtil
							.dnsAnalysisByNative(feedbackDomain);
					synchronized (Session.class) {
						if (!TextUtils.isEmpty(feedbackIp)
								&& FEEDBACK.contains(".com")) {
							FEEDBACK = FEEDBACK.replace(feedbackDomain, feedbackIp);
							FEEDBACK_DOWNLOAD = FEEDBACK_DOWNLOAD.replace(
									feedbackDomain, feedbackIp);
						}
					}
					startDomain.set(false);

				}
			});
			AsyncTask.execute(new Runnable() {

				@Override
				public void run() {

					SystemClock.sleep(6 * 1000);
					String agentDomain = DnsAnalysisUtil
							.getHost(DanaDevSession.CONN_POLICY_SERVER);
					String agentIp = DnsAnalysisUtil
							.dnsAnalysisByNative(agentDomain);
					synchronized (Session.class) {
						if (!TextUtils.isEmpty(agentIp)
								&& DanaDevSession.CONN_POLICY_SERVER
										.contains(".com")) {
							startDomain.set(false);
							DanaDevSession.CONN_POLICY_SERVER = DanaDevSession.CONN_POLICY_SERVER
									.replace(agentDomain, agentIp);
							DanaDevSession.setConnPolicyServer(agentIp);
							DanaDevSession
									.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):CONN_POLICY_SERVER---"
											+ DanaDevSession.CONN_POLICY_SERVER);
						}
					}
					startDomain.set(false);
				}
			});
			AsyncTask.execute(new Runnable() {

				@Override
				public void run() {
					SystemClock.sleep(6 * 1000);
					String policyDomain = DnsAnalysisUtil
							.getHost(DanaDevSession.VIDEO_POLICY_SERVER);
					String policyIp = DnsAnalysisUtil
							.dnsAnalysisByNative(policyDomain);
					synchronized (Session.class) {
						if (!TextUtils.isEmpty(policyIp)
								&& DanaDevSession.VIDEO_POLICY_SERVER
										.contains(".com")) {
							DanaLog.d("Velravik", "start set false 693");
							DanaDevSession.VIDEO_POLICY_SERVER = DanaDevSession.VIDEO_POLICY_SERVER
									.replace(policyDomain, policyIp);
							DanaDevSession.setVideoPolicyServer(policyIp);
							DanaDevSession
									.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):VIDEO_POLICY_SERVER---"
											+ DanaDevSession.VIDEO_POLICY_SERVER);

						}
					}
					startDomain.set(false);
				}
			});
			AsyncTask.execute(new Runnable() {

				@Override
				public void run() {
					SystemClock.sleep(10 * 1000);

					if (LogPut.LOG_SERVER.contains("com")) {
						LogPut.LOG_SERVER = "https://" + LOG_SERVER_IP + ":443/api/log";
					}


				}
			});
		}
	}

	private static void velravikDnsAnalysis(VelravikDnsServer dnsServer) {
		new AsyncTask<VelravikDnsServer, Void, Void>() {
			@Override
			protected Void doInBackground(VelravikDnsServer... params) {
				VelravikDnsServer server = params[0];

				android.os.Process.setThreadPriority(-20);
				Thread.currentThread().setPriority(10);
				DanaLog.d("velravikDnsAnalysis Thread:" + Thread.currentThread().getName());

				List<String> rawHosts = new ArrayList<String>();
				rawHosts.add(DnsAnalysisUtil.getHost(SERVER_PATH));
				rawHosts.add(DnsAnalysisUtil.getHost(SERVER_PAY_PATH));
				rawHosts.add(DnsAnalysisUtil.getHost(FEEDBACK_PATH));
				rawHosts.add(DnsAnalysisUtil.getHost("host-four.example"));
				rawHosts.add(DnsAnalysisUtil.getHost("host-five.example"));
				rawHosts.add(DnsAnalysisUtil.getHost(LogPut.LOG_PUT_SERVER_HTTPS));

				final Map<String, String> hostToIp = DnsAnalysisUtil.dnsAnalysisByVelravik(
						server, rawHosts);
				if (hostToIp != null) {
					synchronized (Session.class) {
						if (startDomain.get()) {
							StringBuilder logCacheStringBuilder = new StringBuilder();
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							logCacheStringBuilder.append(dateFormat.format(new Date()) + "\n");
							logCacheStringBuilder.append("VelravikDnsAnalysis from " + server.getServer() + " \n");
							logCacheStringBuilder.append("VelravikDnsAnalysis result:\n");

							String serverIp = hostToIp.get(rawHosts.get(0));
							if (!TextUtils.isEmpty(serverIp)) {
								DanaLog.d("VelravikHttpClient", "SERVER_PATH = " + SERVER_PATH + "\n");

								SERVER = SERVER_PATH.replace(rawHosts.get(0), serverIp);
								SERVER = SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);


								V4_HOME_SERVER = SERVER.replace(SERVER_SUFFIX, V4_HOME_SERVER_SUFFIX);
								V4_HOME_SERVER = V4_HOME_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);

								V4_DEVICE_SERVER = SERVER.replace(SERVER_SUFFIX, V4_DEVICE_SERVER_SUFFIX);
								V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);


								V4_REG_SERVER = SERVER.replace(SERVER_SUFFIX, V4_REG_SERVER_SUFFIX);
								V4_REG_SERVER = V4_REG_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);

								V4_MSG_SERVER = SERVER.replace(SERVER_SUFFIX, V4_MSG_SERVER_SUFFIX);
								V4_MSG_SERVER = V4_MSG_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);

								V4_CMD_SERVER = SERVER.replace(SERVER_SUFFIX, V4_CMD_SERVER_SUFFIX);
								V4_CMD_SERVER = V4_CMD_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);

								logCacheStringBuilder.append("SERVER: " + SERVER + "\n");
								DanaLog.d("VelravikHttpClient", "SERVER = " + SERVER);
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:SERVER_PATH---"
										+ SERVER);
							}

							String payIp = hostToIp.get(rawHosts.get(1));
							if (!TextUtils.isEmpty(payIp)) {
								SERVER_PAY = SERVER_PAY_PATH.replace(
										rawHosts.get(1), payIp);
								logCacheStringBuilder.append("SERVER_PAY_PATH: " + SERVER_PAY + "\n");
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:SERVER_PAY_PATH---"
										+ SERVER_PAY);
							}

							String feedbackIp = hostToIp.get(rawHosts.get(2));
							if (!TextUtils.isEmpty(feedbackIp)) {
								FEEDBACK = FEEDBACK_PATH.replace(rawHosts.get(2),
										feedbackIp);
								logCacheStringBuilder.append("FEEDBACK: " + FEEDBACK + "\n");
								FEEDBACK_DOWNLOAD = FEEDBACK_DOWNLOAD_PATH.replace(
										rawHosts.get(2), feedbackIp);
							}

							String agentIp = hostToIp.get(rawHosts.get(3));
							if (!TextUtils.isEmpty(agentIp)) {
								DanaDevSession.CONN_POLICY_SERVER = "host-four.example"
										.replace(rawHosts.get(3), agentIp);
								DanaDevSession.setConnPolicyServer(agentIp);
								logCacheStringBuilder.append("CONN_POLICY_SERVER: " + DanaDevSession.CONN_POLICY_SERVER + "\n");
								DanaDevSession
										.setDebugInfo("VelravikDnsAnalysis:CONN_POLICY_SERVER---"
												+ DanaDevSession.CONN_POLICY_SERVER);
							}

							if (userId != null) {
								DanaDevSession.setAccountInfo(userId, password);
							}

							String policyIp = hostToIp.get(rawHosts.get(4));
							if (!TextUtils.isEmpty(policyIp)) {
								DanaDevSession.VIDEO_POLICY_SERVER = "host-five.example"
										.replace(rawHosts.get(4), policyIp);
								DanaDevSession.setVideoPolicyServer(policyIp);
								logCacheStringBuilder.append("VIDEO_POLICY_SERVER: " + DanaDevSession.VIDEO_POLICY_SERVER + "\n");
								DanaDevSession
										.setDebugInfo("VelravikDnsAnalysis:VIDEO_POLICY_SERVER---"
												+ DanaDevSession.VIDEO_POLICY_SERVER);
							}

							String logPutIp = hostToIp.get(rawHosts.get(5));
							if (!TextUtils.isEmpty(logPutIp)) {
								DanaLog.d("VelravikHttpClient", "LOG_PUTS_HTTPS = " + LogPut.LOG_PUT_SERVER_HTTPS);
								LogPut.LOG_SERVER = LogPut.LOG_PUT_SERVER_HTTPS.replace(
										rawHosts.get(5), logPutIp);
								LogPut.LOG_SERVER = LogPut.LOG_SERVER.replace(DnsAnalysisUtil.getPort(LogPut.LOG_SERVER), ServerPorts.LOG_PUT_HTTPS_PORT);
								logCacheStringBuilder.append("LOG_SERVER: " + LogPut.LOG_SERVER + "\n");
								DanaLog.d("VelravikHttpClient", "LogPut.LOG_SERVER = " + LogPut.LOG_SERVER);
								DanaDevSession.setDebugInfo("VelravikDnsAnalysis:LOG_SERVER---"
										+ LogPut.LOG_SERVER);
							}

							new DanaLogSave.LogMsg(DanaLogSave.LogType.LOG_APP_INFO,
									DanaLogSave.LogType.LOG_APP_INFO.getTag(),
									logCacheStringBuilder.toString());

							startDomain.set(false);
						}
					}
				}
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
				Thread.currentThread().setPriority(5);
				DanaLog.d("Velravik", "velravikDnsAnalysis end");
				return null;
			}
		}.execute(dnsServer);

	}

	static String username;
	static String password;
	static String userId;
	private int appType;
	private Map<String, Device> deviceMap;
	private SessionState sessionState;

	static Session session;

	private Session(String username, String password, String userId, int appType) {
		DanaLog.d("new Session Instance:" + username + " " + userId + " " + appType);
		Session.username = username;
		Session.password = password;
		Session.userId = userId;
		this.appType = appType;
		deviceMap = new HashMap<String, Device>();
		sessionState =SessionState.OFFLINE;
		DanaDevSession.setAccountInfo(userId, password);
		DanaDevSession.setVideoPolicyServer(DanaDevSession.VIDEO_POLICY_SERVER);
		DanaDevSession.setConnPolicyServer(DanaDevSession.CONN_POLICY_SERVER);

		session = this;
	}


	Session(String username, String password, String userId, int appType,
			SessionState sessionState) {
		this(username, password, userId, appType);
		this.sessionState = sessionState;
	}

	/**
	 * 获取Session，返回有两种情况：
	 * <ul>
	 * <li>（1）返回null，说明没有登录过，相关信息没有在本地缓存；</li>
	 * <li>（2）返回非null，说明已经登录过或者自动登录成功.</li>
	 * </ul>
	 * 
	 * 此方法一般用于判断相关用户是否登录过，以完成跳转到登录界面或者进入主界面的结果。
	 * 
	 * @return Session对象
	 */
	public static synchronized Session getSession() {
		if (session == null) {
			initDomain();
			Context context = Velravik.getContext();
			SharedPreferences sharedPreferences = context
					.getSharedPreferences("Velravik_Session",
							Context.MODE_PRIVATE);
			String username = sharedPreferences.getString("username", "");
			String password = sharedPreferences.getString("password", "");
			String userId = sharedPreferences.getString("userid", "");
			sharedPreferences.getString("country", "ZH");
			int appType = sharedPreferences.getInt("apptype", -100);
			if (!(TextUtils.isEmpty(username) || TextUtils.isEmpty(password)
					|| TextUtils.isEmpty(userId) || appType == -100)) {
				session = new Session(username, password, userId, appType,
						SessionState.ONLINE);
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

					@Override
					public void run() {
						Intent service = new Intent(context,
								VelravikService.class);
						context.startService(service);
					}
				}, 100);
			}
		}
		return session;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public int getAppType() {
		return appType;
	}

	public String getUserId() {
		return userId;
	}

	public String getCountry() {
		return Velravik
				.getContext()
				.getSharedPreferences("Velravik_Session",
						Context.MODE_PRIVATE).getString("country", "CN");
	}

	/**
	 * 获取Session状态。
	 * 
	 * @return Session状态
	 */
	public SessionState getSessionState() {
		return sessionState;
	}

	/**
	 * This method is the same with
	 * {@link #login(int, String, String, AppType, String, Location, PlatformResultHandler)}
	 * except that no push id is attached
	 */
	public static boolean login(final int requestId, final String username,
			final String password, final AppType appType,
			final Location location, final PlatformResultHandler loginHandler) {
		return login(requestId, username, password, appType, null, location,
				loginHandler);
	}

	/**
	 * <p>
	 * 异步调用登录接口，无论是手机号码登录还是邮箱登录均调用此接口。
	 * </p>
	 * 
	 * @param requestId
	 *            调用此接口的线程标识序号
	 * @param username
	 *            用户名，可以是手机号码或者邮箱账号
	 * @param password
	 *            密码
	 * @param appType
	 *            调用应用的类型，取值参考 {@link AppType}
	 * @param location
	 *            地理位置
	 * @param loginHandler
	 *            登录异步回调接口，主要用于结果回调
	 * @return 如果参数不满足，则返回false，否则返回true
	 * @see PlatformResultHandler
	 * @see UserAuthRequest
	 */
	public static boolean login(final int requestId, final String username,
			final String password, final AppType appType,
			final String pushId, final Location location,
			final PlatformResultHandler loginHandler) {
		AsyncTask.execute(new Runnable() {
			
			@Override
			public void run() {
				initDomain();
				
			}
		});
		if (!(TextUtils.isEmpty(username) || TextUtils.isEmpty(password))) {
			Locale locale = Locale.getDefault();
			String app_lang = new StringBuilder(locale.getLanguage())
					.append("_").append(locale.getCountry()).toString();
			Request loginRequest = new Request(SERVER);
			loginRequest.setHttpBody(new JsonBody(new UserAuthRequest(requestId,
					username, password, pushId, appType, app_lang, location)));

			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
					.newInstance(VelravikHttpClient
							.newApacheHttpClient(Velravik.getContext()));
			asyncExcutor.execute(loginRequest, new UserAuthLoginHandler(loginRequest, requestId,
					loginHandler, username, password, appType));
			return true;
		} else {
			if (loginHandler != null) {
				loginHandler.onOtherFailure(
						new LoginResult(requestId),
						new HttpClientException(
								HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
	}

	/**
	 * 使用Token登录
	 * 
	 * @param accessToken
	 *            accessToken
	 * @param tokenSecret
	 *            tokenSecret
	 * @param appType
	 *            客户端类型
	 * @param pushId
	 *            推送Id
	 * @param location
	 *            经纬度信息
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean loginWithTokenAuth(final int requestId,
			String accessToken, String tokenSecret, AppType appType, String pushId, Location location, final PlatformResultHandler loginHandler) {
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				// Runs on a separate thread and is not awaited here. Code that depends on its
				// effect on SERVER polls for it later instead.
				Session.initDomain();
			}
		});

		if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(tokenSecret)) {
			if (loginHandler != null) {
				loginHandler.onOtherFailure(new LoginResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// The token pair is stored in the same static fields as a username and password. This is
		// what lets later calls such as reLogin and setAccountInfo reuse it unchanged.
		final String username = accessToken;
		final String password = tokenSecret;
		
		Locale lc = Locale.getDefault(); 
		final String app_lang = lc.getLanguage()+"_"+lc.getCountry();
		String locationStr = null;
		if(location==null){
			// A missing location is sent as a lone comma, so the request always carries a location
			// field.
			locationStr = ",";
		}
		else{
			locationStr = location.toString();
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SetAccessTokenRequest(requestId,
				accessToken, tokenSecret, pushId, appType, app_lang, locationStr)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
		asyncExcutor.execute(request, new TokenAuthLoginHandler(request, requestId, loginHandler,
				accessToken, tokenSecret, appType));

		return true;
	}

	/**
	 * 登录并获取最新IPC列表
	 */
	public static boolean loginWithDevAuth(final int requestId, final String username,
			final String password, AppType appType, String pushId, Location location,
			final PlatformResultHandler loginHandler) {

		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				Session.initDomain();
			}
		});

		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			if (loginHandler != null) {
				loginHandler.onOtherFailure(new LoginWithDevAuthResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		
		Locale lc = Locale.getDefault(); 
		final String app_lang = lc.getLanguage()+"_"+lc.getCountry();

		// The request is built with the current SERVER before the init wait runs below.
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserAuthWithDevManageRequest(
				requestId, username, password, pushId, appType, app_lang, location)));

		final HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));

		new DevAuthLoginTask(request, asyncExcutor, username, password, appType, loginHandler,
				requestId).execute();
		return true;
	}

	/**
	 * Asks the server to send a login verification code. An empty user name or a null type fails
	 * immediately through onOtherFailure and returns false.
	 */
	public static boolean requestVerifyCodeForLoginRequest(final int requestId, String userName, UserType userType,
			final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userName) || userType == null) {
			if (handler != null) {
				handler.onOtherFailure(new RequestVerifyCodeForLoginResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		final Request req = new Request(SERVER);
		req.setHttpBody(new JsonBody(new RequestVerifyCodeForLoginRequest(
				requestId, userType, userName)));
		VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(
				Velravik.getContext());
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new RequestVerifyCodeForLoginResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new RequestVerifyCodeForLoginResult(requestId), result.code);
					}
				}
			}
			
			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(req, new RequestVerifyCodeForLoginResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}

	/**
	 * 用保存的账户信息重新UserAuth
	 */
	public boolean reLogin(final int requestId, final String pushId,
			final Location location, final AppType appType, final PlatformResultHandler reLoginHandler) {
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				Session.initDomain();
			}
		});

		// ////////////////// 重新UserAuth ////////////////////
		DanaLog.d("reLogin:" + username + " " + pushId + " "
				+ location);

		Locale lc = Locale.getDefault(); 
		final String app_lang = lc.getLanguage()+"_"+lc.getCountry();
		
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserAuthRequest(requestId,
				username, password, pushId, appType, app_lang, location)));


		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onFailure(HttpException e, Response response) {
				DanaLog.e("UserAuth fail:" + e);
				handlePortsUnreachException(request, new ReLoginResult(requestId),
						reLoginHandler, this, e);
			}

			@Override
			protected void onSuccess(final BaseResponse result, Response response) {
				
				new SimpleTask<Void>() {
					@Override
					protected Void doInBackground() {
						// 等待初始化完成
						for(int i=0;i<45;i++){
							if(SERVER.contains(".com")){
								SystemClock.sleep(100);
							}
							else{
								break;
							}
						}
						
						if (result.code == 0) {
							DanaLog.w("UserAuth success");

							// ////////// 释放session相关资源///////////
							releaseResource(false);

							// ///////// 初始化 ///////////
							Context context = Velravik.getContext();

							userId = result.getBody(UserAuthResponse.class).user_id;

							deviceMap.clear();
							// Only reLogin marks the session ONLINE; the static login methods do
							// not set sessionState.
							sessionState = SessionState.ONLINE;

							// Makes this instance the static current session.
							session = Session.this;

							DanaDevSession.setAccountInfo(userId, password);

							// 启动后台服务
							Intent service = new Intent(context,
									VelravikService.class);
							context.startService(service);

						} 
						return null;
					}

					@Override
					protected void onPostExecute(Void none) {
						if (result.code == 0) {
							DanaLog.w("UserAuth success");
							if (reLoginHandler != null) {
								reLoginHandler.onSuccess(new ReLoginResult(requestId));
							}
						} else {
							DanaLog.w("UserAuth fail:" + result.code);
							if (reLoginHandler != null) {
								reLoginHandler.onCommandExecFailure(new ReLoginResult(requestId),
										result.code);
							}
						}
					}

				}.execute();
			}
		});

		return true;
	}

	/**
	 * 心跳
	 */
	public boolean sendHearbit(final int requestId,
			final PlatformResultHandler handler) {
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserHbRequest(requestId)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (handler != null) {
						handler.onSuccess(new SendHearbitResult(requestId));
					}
				} else {
					// A non-zero heartbeat code is passed to catchSessionErrorState before the
					// handler is told, so session-level reactions happen first.
					catchSessionErrorState(result.code);
					if (handler != null) {
						handler.onCommandExecFailure(new SendHearbitResult(requestId),
								result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new SendHearbitResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 注销 释放所有设备connection
	 */
	public boolean logout(final int requestId, final PlatformResultHandler handler) {
		// The state is set OFFLINE and the background service stopped before the logout request is
		// sent, so heartbeats stop first.
		sessionState = SessionState.OFFLINE;

		DanaLog.d("logout", "session logout in method : " + System.currentTimeMillis());

		// /////////// 释放session相关资源////////////
		Context context = Velravik.getContext();
		Intent service = new Intent(context, VelravikService.class);
		context.stopService(service);
		
		DanaLog.d("logout", "stop heartbeat : " + System.currentTimeMillis());

		// ///////////// 向服务器发送注销请求///////////
		final Request req = new Request(SERVER);
		req.setHttpBody(new JsonBody(new UserLogoutRequest(requestId)));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		// The logout reply is ignored both ways. Local cleanup and the success callback never wait
		// for or depend on the server.
		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
			}

		});
		
		DanaLog.d("logout", "send req : " + System.currentTimeMillis());

		// 并发关闭所有device的connection
		Set<Map.Entry<String, Device>> set = deviceMap.entrySet();
		TaskExecutor.CyclicBarrierExecutor executor = TaskExecutor
				.newCyclicBarrierExecutor();
		for (Map.Entry<String, Device> entry : set) {
			final Device device = entry.getValue();
			SimpleTask<Void> task = new SimpleTask<Void>() {
				@Override
				protected Void doInBackground() {
					DanaLog.d("logout", "thread id =  " + Thread.currentThread().getId());
					device.getConnection().destroy();
					return null;
				}
			};
			executor.put(task);
		}
		executor.start(new SimpleTask<Void>() {
			@Override
			protected Void doInBackground() {
				DanaLog.d("logout", "cyclicbarrier arrive: " + System.currentTimeMillis());

				// ///////////// 清除数据////////////
				deviceMap.clear();
				
				// ///////////// 重置domain///////////
				Session.initDomain();
                DanaLog.d("logout", "cyclicbarrier over: " + System.currentTimeMillis());
				return null;
			}

			@Override
			protected void onPostExecute(Void none) {
				if (handler != null) {
					DanaLog.d("logout", "cyclicbarrier arrive thread id =  " + Thread.currentThread().getId());
					handler.onSuccess(new LogoutResult(requestId));
				}
				System.gc();
			}
		});
		
		//清除记住的账户信息
		SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
		// The saved account preferences are cleared synchronously with commit, while the barrier
		// tasks may still be running.
		sp.edit().clear().commit();
		
		
		// The static session reference is dropped before the async cleanup completes. The final
		// task uses this instance's own deviceMap, not the static field.
		session = null;

        DanaLog.d("logout", "session logout return: " + System.currentTimeMillis());

		return true;
	}

	/**
	 * Stops the background service and empties the device map. Connections are destroyed only when
	 * clearSession is true; otherwise they are dropped from the map without destroy. Callers pass
	 * false, so this path runs on a background thread because of the 500 ms sleep.
	 */
	private void releaseResource(boolean clearSession) {
		DanaLog.d("releaseResource");

		Context context = Velravik.getContext();
		Intent service = new Intent(context, VelravikService.class);
		context.stopService(service);

		// ///////////// 关闭所有device的connection///////////
		if(clearSession){
			Set<Map.Entry<String, Device>> set = deviceMap.entrySet();
			for (Map.Entry<String, Device> entry : set) {
				final Device device = entry.getValue();
				device.getConnection().destroy();
			}
		}

		deviceMap.clear();
		// A blocking 500 ms pause after clearing; never call this on the main thread.
		SystemClock.sleep(500);

		System.gc();
	}

	/**
	 * 注册
	 * 
	 * @param userName
	 *            用户名
	 * @param password
	 *            密码
	 * @param userType
	 *            用户名类型
	 * @param manufacturerCode
	 *            厂商Id
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean regist(final int requestId, String userName, String password,
			UserType userType, String manufacturerCode,
			final PlatformResultHandler handler) {
		// The manufacturer code may be empty but not null, while the name and password must be
		// non-empty.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)
				|| userType == null || manufacturerCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new RegistResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request req = new Request(SERVER);
		req.setHttpBody(new JsonBody(new UserRegRequest(requestId, userName,
				password, userType, manufacturerCode, "")));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

			@Override
		protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new RegistResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new RegistResult(requestId), result.code);
					}
				}
			}

			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(req, new RegistResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 注册（带电话验证码）
	 * 
	 * @param userName
	 *            用户名
	 * @param password
	 *            密码
	 * @param userType
	 *            用户名类型
	 * @param manufacturerCode
	 *            厂商Id
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean regist(final int requestId, String userName, String password,
			UserType userType, String manufacturerCode, String phoneCode,
			final PlatformResultHandler handler) {
		// The phone code may be empty but must not be null.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)
				|| userType == null || manufacturerCode == null || phoneCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new RegistResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request req = new Request(SERVER);
		req.setHttpBody(new JsonBody(new UserRegRequest(requestId, userName,
				password, userType, manufacturerCode, phoneCode)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

			@Override
		protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new RegistResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new RegistResult(requestId), result.code);
					}
				}
			}

			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(req, new RegistResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 注册 - 获取验证码
	 * 
	 * @param userName
	 *            用户名
	 * @param userType
	 *            用户名类型
	 * @param manufacturerCode
	 *            厂商Id
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean registGetVerificationCode(final int requestId, String userName,
			UserType userType, String manufacturerCode, String phoneCode,
			final PlatformResultHandler handler) {
		// The phone code is only null-checked; an empty code is sent as is.
		if (TextUtils.isEmpty(userName) || userType == null
				|| manufacturerCode == null || phoneCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new RegistGetVerificationCodeResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request req = new Request(SERVER);
		req.setHttpBody(new JsonBody(new UserRegV2Request(requestId, phoneCode,
				userName, userType, manufacturerCode)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

			@Override
		protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new RegistGetVerificationCodeResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new RegistGetVerificationCodeResult(requestId), result.code);
					}
				}
			}

			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(req, new RegistGetVerificationCodeResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 注册 - 获取验证码
	 * 
	 * @param userName
	 *            用户名
	 * @param userType
	 *            用户名类型
	 * @param manufacturerCode
	 *            厂商Id
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean registGetVerificationCode(final int requestId, String userName,
			UserType userType, String manufacturerCode,
			final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userName) || userType == null
				|| manufacturerCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new RegistGetVerificationCodeResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request req = new Request(SERVER);
		// The variant without a phone code sends an empty string as the first field.
		req.setHttpBody(new JsonBody(new UserRegV2Request(requestId, "",
				userName, userType, manufacturerCode)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor
				.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

			@Override
		protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new RegistGetVerificationCodeResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new RegistGetVerificationCodeResult(requestId), result.code);
					}
				}
			}

			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(req, new RegistGetVerificationCodeResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 注册 - 验证
	 * 
	 * @param userName
	 *            用户名
	 * @param activeCode
	 *            短信获得的验证码
	 * @param handler
	 *            回调
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean checkRegist(final int requestId, String userName, String activeCode,
			final PlatformResultHandler handler) {
		// Both the name and the code from the text message must be non-empty, or the call fails
		// synchronously and returns false.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(activeCode)) {
			if (handler != null) {
				handler.onOtherFailure(new CheckRegistResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserRegCheckRequest(requestId,
				userName, activeCode, "")));

		VelravikHttpClient client = VelravikHttpClient
				.newApacheHttpClient(Velravik.getContext());
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
		protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new CheckRegistResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new CheckRegistResult(requestId), result.code);
					}
				}
			}
			
			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new CheckRegistResult(requestId), handler, this, e);
			}
		});
		return true;
	}

	/**
	 * 注册 - 验证（带电话验证码）
	 * 
	 * @param userName
	 *            用户名
	 * @param activeCode
	 *            短信获得的验证码
	 * @param handler
	 *            回调
	 * @return 参数有效且请求已发出时为true
	 */
	public static boolean checkRegist(final int requestId, String userName,
			String activeCode, String phoneCode,
			final PlatformResultHandler handler) {
		// The activation code must be non-empty; the phone code only needs to be non-null.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(activeCode)
				|| phoneCode == null) {
			if (handler != null) {
				handler.onOtherFailure(new CheckRegistResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserRegCheckRequest(requestId,
				userName, activeCode, phoneCode)));

		VelravikHttpClient client = VelravikHttpClient
				.newApacheHttpClient(Velravik.getContext());
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
		protected void onSuccess(BaseResponse result, Response response) {
				if (handler != null) {
					if(result.code==0){
						handler.onSuccess(new CheckRegistResult(requestId));
					}
					else{
						handler.onCommandExecFailure(new CheckRegistResult(requestId), result.code);
					}
				}
			}
			
			@Override protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new CheckRegistResult(requestId), handler, this, e);
			}
		});
		return true;
	}
    /**
     * 检测手机号是否合法
     *
     * @param requestId 请求Id
     * @param phoneNo   手机号码
     * @param passWord  密码
     * @param code      验证码
     * @param region    国家号码
     * @param domain    domain
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkRegistV2(final int requestId, final String phoneNo, final String passWord, final String code, final String region, Location domain, final PlatformResultHandler handler) {
        // Phone registration needs a non-empty phone, code and region. The password is not checked
        // here and is sent as given, even if null or empty.
        if (TextUtils.isEmpty(phoneNo) || TextUtils.isEmpty(code)
                || TextUtils.isEmpty(region)) {
            if (handler != null) {
                handler.onOtherFailure(new CheckRegistV2Result(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            // On a parameter error the handler, if given, is called before returning false. No
            // request is sent.
            return false;
        }
        // A new client and executor are built for every call. The parameter check above runs
        // first, so bad input never creates a client.
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserRegCheckV2Request(requestId, region, phoneNo, passWord, code, domain)));
        HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
        // The call returns before the server answers. The result arrives later through the
        // handler, tagged with requestId so the caller can match it.
        excutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // With a null handler the response is read and then dropped. The caller only sees
                // the true returned below.
                if (handler != null) {
                    // Server code 0 means success. Any other code is passed to the handler
                    // unchanged as a command failure.
                    if (data.code == 0) {
                        handler.onSuccess(new CheckRegistV2Result(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckRegistV2Result(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Transport failures all go through the shared handler. It gets the request, a
                // fresh result, the caller's handler, this callback and the error.
                handlePortsUnreachException(request, new CheckRegistV2Result(requestId), handler, this, e);
            }
        });
        // True only means the request was submitted. It says nothing about whether the check
        // passed.
        return true;
    }

    /**
     * 检测邮箱是否合法
     *
     * @param requestId 请求Id
     * @param mail      邮箱账号
     * @param passWord  密码
     * @param code      验证码
     * @param domain    domain
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkRegistV2(final int requestId, final String mail, final String passWord, final String code, Location domain, final PlatformResultHandler handler) {
        // The mail variant does not check a region because none is sent.
        if (TextUtils.isEmpty(mail) || TextUtils.isEmpty(code)) {
            if (handler != null) {
                handler.onOtherFailure(new CheckRegistV2Result(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // An empty region marks this as the mail form of the same registration request.
        request.setHttpBody(new JsonBody(new UserRegCheckV2Request(requestId, "", mail, passWord, code, domain)));
        HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
        excutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new CheckRegistV2Result(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckRegistV2Result(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CheckRegistV2Result(requestId), handler, this, e);
            }
        });
        return true;
    }


    /**
     * 检测验证码是否正确
     *
     * @param requestId  请求Id
     * @param account    用户账号
     * @param regionCode 国家号码
     * @param verifyType 验证类型
     * @param code       检测验证码
     * @param handler    结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkVerificationCode(final int requestId, String account, String regionCode, VerifyType verifyType, String code, final PlatformResultHandler handler) {
        // The region must be non-null but may be empty. Contrast the phone registration check
        // above, which rejects an empty region.
        if (TextUtils.isEmpty(account) || regionCode == null || verifyType == null || code == null) {
            if (handler != null) {
                handler.onOtherFailure(new CheckVerificationCodeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // verifyType is known to be non-null here, so getType() cannot throw on it.
        request.setHttpBody(new JsonBody(new VerifyUserNameRequest(requestId, regionCode, account, code, verifyType.getType())));
        HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
        excutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new CheckVerificationCodeResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckVerificationCodeResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CheckVerificationCodeResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 检测登录验证码是否正确
     *
     * @param requestId 请求Id
     * @param account   用户账号
     * @param code      检测验证码
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkVerificationCodeForLogin(int requestId, String account, String code,
                                                        final PlatformResultHandler handler) {
        // Only null is rejected for the code, so an empty code is still sent to the server.
        if (TextUtils.isEmpty(account) || code == null) {
            if (handler != null) {
                handler.onOtherFailure(new CheckVerifyCodeForLoginResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new CheckVerifyCodeForLoginRequest(requestId, code, account)));
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(client);
        excutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new CheckVerifyCodeForLoginResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckVerifyCodeForLoginResult(requestId),
                                data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CheckVerifyCodeForLoginResult(requestId),
                        handler, this, e);
            }
        });
        return true;
    }

    /**
     * 检测验证码是否正确（不带国家号码）
     *
     * @param requestId  请求Id
     * @param account    用户账号
     * @param verifyType 验证类型
     * @param code       检测验证码
     * @param handler    结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkVerificationCode(final int requestId, String account, VerifyType verifyType, String code, final PlatformResultHandler handler) {
        // Same check as the region variant, minus the region.
        if (TextUtils.isEmpty(account) || verifyType == null || code == null) {
            if (handler != null) {
                handler.onOtherFailure(new CheckVerificationCodeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // The region is sent as an empty string for this variant.
        request.setHttpBody(new JsonBody(new VerifyUserNameRequest(requestId, "", account, code, verifyType.getType())));
        HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
        excutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new CheckVerificationCodeResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckVerificationCodeResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CheckVerificationCodeResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 忘记密码
     *
     * @param requestId 请求Id
     * @param userId    用户账号
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean forgetPassword(final int requestId, String userId, final PlatformResultHandler handler) {
        // Only the account is required. The region is sent empty below.
        if (TextUtils.isEmpty(userId)) {
            if (handler != null) {
                handler.onOtherFailure(new ForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // The region is passed as an empty string, not null.
        request.setHttpBody(new JsonBody(new UserForgetPwdRequest(requestId, userId, "")));
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new ForgetPasswordResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new ForgetPasswordResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ForgetPasswordResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 用户获取忘记密码验证码
     *
     * @param requestId  请求Id
     * @param account    用户账号
     * @param regionCode 国家号码
     * @param handler    结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean forgetPassword(final int requestId, String account,
                                         String regionCode, final PlatformResultHandler handler) {
        // An empty region is accepted; only null is refused.
        if (TextUtils.isEmpty(account) || regionCode == null) {
            if (handler != null) {
                handler.onOtherFailure(new ForgetPasswordResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserForgetPwdRequest(requestId, account, regionCode)));
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new ForgetPasswordResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new ForgetPasswordResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ForgetPasswordResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * 检验忘记密码设置结果
     *
     * @param requestId 请求Id
     * @param userId    用户账号
     * @param pwd       密码
     * @param vfCode    验证码
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkForgetPassword(final int requestId, String userId, String pwd, String vfCode, final PlatformResultHandler handler) {
        // All three values must be non-empty, so a blank new password is refused before any
        // network call.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(vfCode)) {
            if (handler != null) {
                handler.onOtherFailure(new CheckForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // The argument order differs from the method's: userId, vfCode, pwd, then an empty region.
        request.setHttpBody(new JsonBody(new UserForgetPwdCheckRequest(requestId, userId, vfCode, pwd, "")));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new CheckForgetPasswordResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckForgetPasswordResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CheckForgetPasswordResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 检验忘记密码设置结果
     *
     * @param requestId  请求Id
     * @param account    用户账号
     * @param pwd        新密码
     * @param vfCode     验证码
     * @param regionCode 国家号码
     * @param handler    结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkForgetPassword(final int requestId, String account, String pwd, String vfCode,
                                              String regionCode, final PlatformResultHandler handler) {
        // Like the variant above, but the region must also be non-null. An empty region still
        // passes.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(vfCode) ||
                regionCode == null) {
            if (handler != null) {
                handler.onOtherFailure(new CheckForgetPasswordResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // The region is passed through as given, possibly empty.
        request.setHttpBody(new JsonBody(new UserForgetPwdCheckRequest(requestId, account, vfCode, pwd, regionCode)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new CheckForgetPasswordResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckForgetPasswordResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CheckForgetPasswordResult(requestId),
                        handler, this, e);
            }
        });
        return true;
    }

    /**
     * 修改密码
     *
     * @param requestId 请求Id
     * @param newPwd    新密码
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public boolean modifyPassword(final int requestId, final String newPwd, final PlatformResultHandler handler) {
        // The parameter check comes before the login check. Empty input is reported as
        // ParameterException even when there is no session.
        if (TextUtils.isEmpty(newPwd)) {
            if (handler != null) {
                handler.onOtherFailure(new ModifyPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // A session must be logged in. Otherwise LoginStatusError is reported and nothing is sent.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new ModifyPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserEditRequest(requestId, newPwd)));

        // Unlike the static methods, this uses the executor's default client rather than one built
        // from the Velravik context.
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Only a zero code updates the stored password, so any failure keeps the previous
                // value.
                if (data.code == 0) {
                    // This is set before the handler runs, so a handler reading the stored
                    // password sees the new one.
                    password = newPwd;
                    if (handler != null) {
                        handler.onSuccess(new ModifyPasswordResult(requestId));
                    }
                } else {
                    // Session error state is updated before the caller is notified of the failure,
                    // so the handler sees the already updated state.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ModifyPasswordResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ModifyPasswordResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 设置登录账号别名
     *
     * @param requestId 请求Id
     * @param likeName  呢称
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public boolean setAccountAlias(final int requestId, String likeName, final PlatformResultHandler handler) {
        // An empty nickname is refused here, so this call cannot clear a nickname.
        if (TextUtils.isEmpty(likeName)) {
            if (handler != null) {
                handler.onOtherFailure(new SetAccountAliasResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // This needs a logged-in session, checked after the argument check.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetAccountAliasResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserSetLikeNameRequest(requestId, likeName)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetAccountAliasResult(requestId));
                    }
                } else {
                    // Non-zero codes are first given to the session error check, then to the
                    // handler.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetAccountAliasResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetAccountAliasResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 设置登录账号签名
     *
     * @param requestId 请求Id
     * @param sign      签名
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public boolean setAccountSign(final int requestId, final String sign, final PlatformResultHandler handler) {
        // An empty signature is refused, so this call cannot clear a signature.
        if (TextUtils.isEmpty(sign)) {
            if (handler != null) {
                handler.onOtherFailure(new SetAccountSignResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetAccountSignResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // The signature is sent exactly as passed, with no trimming or length check here.
        request.setHttpBody(new JsonBody(new UserSetSignRequest(requestId, sign)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetAccountSignResult(requestId));
                    }
                } else {
                    // This runs even when the handler is null, so session state is kept current
                    // without a callback.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetAccountSignResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetAccountSignResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 设置登录账号头像
     *
     * @param requestId 请求Id
     * @param pic       头像【经过Base64编码的】
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public boolean setAccountPortrait(final int requestId, final String pic, final PlatformResultHandler handler) {
        // The picture string is required to be non-empty. Per the doc it must already be Base64
        // encoded; it is not encoded here.
        if (TextUtils.isEmpty(pic)) {
            if (handler != null) {
                handler.onOtherFailure(new SetAccountPortraitResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetAccountPortraitResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // The encoded picture travels inside the JSON body, so large images make large requests.
        request.setHttpBody(new JsonBody(new UserSetPhotoRequest(requestId, pic)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetAccountPortraitResult(requestId));
                    }
                } else {
                    // Same order as the other logged-in calls: update session error state, then
                    // notify the handler.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetAccountPortraitResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetAccountPortraitResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取用户个人信息
     *
     * @param requestId  请求ID
     * @param userName   用户名
     * @param handler    请求结果回调
     * @see PlatformResultHandler
     */
    public static boolean getUserInfo(int requestId, String userName, final PlatformResultHandler handler) {
        // An empty or null user name fails at once, reported through onOtherFailure with
        // ParameterException. The false return means no request was sent. A true return means only
        // that the request was queued, not that it succeeded.
        if (TextUtils.isEmpty(userName)) {
            if (handler != null) {
                handler.onOtherFailure(new GetUserInfoResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

		Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserInfoRequest(requestId, userName)));
        // This static path builds its own Apache client from Velravik.getContext(), while the
        // instance methods use HttpAsyncExecutor.newInstance() with no client argument.
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Code 0 is the only success value. Any other value goes to onCommandExecFailure
                // with the raw code. Unlike the instance methods, this static path does not call
                // catchSessionErrorState.
                if (data.code == 0) {
                    UserInfoResponse info = data.getBody(UserInfoResponse.class);
                    UserInfo userInfo = new UserInfo(info.user_name, info.like_name, info.sign_text, info.photo_url);
                    if (handler != null) {
                        handler.onSuccess(new GetUserInfoResult(requestId, userInfo));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetUserInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Transport failures go to handlePortsUnreachException together with the request
                // and this handler instance. That helper receives everything it needs to send the
                // same request again, in addition to reporting to the caller.
                handlePortsUnreachException(request, new GetUserInfoResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 同步获取用户个人信息
     *
     * @param userName 用户名
     */
    public static GetUserInfoResult getUserInfo(String userName) {
        // The synchronous form never throws for bad input. It returns a result with request id 0
        // and no user info.
        if (TextUtils.isEmpty(userName)) {
            return new GetUserInfoResult(0);
        }

        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserInfoRequest(0, userName)));
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        // This call blocks the calling thread until the server answers, so it must not run on the
        // Android main thread.
        Response res = client.execute(request);
        if (res.isSuccess()) {
            BaseResponse result = res.getObject(BaseResponse.class);
            if (result.code == 0) {
                UserInfoResponse info = result.getBody(UserInfoResponse.class);
                UserInfo userInfo = new UserInfo(info.user_name, info.like_name, info.sign_text, info.photo_url);
                return new GetUserInfoResult(0, userInfo);
            } else {
                // A server-side failure is returned with its code and a null exception.
                return new GetUserInfoResult(0, result.code, null);
            }
        } else {
            // A transport failure is returned with code -1 and the client's exception. Callers can
            // tell it apart from server codes, which come from the response.
            return new GetUserInfoResult(0, -1, res.getException());
        }
    }

    /**
     * 添加，取消设备分享
     *
     * @param requestId    请求ID
     * @param deviceId     设备ID
     * @param actionType   分享操作类型
     * @param userName     所要分享的用户名
     * @param handler      请求结果回调
     * @see PlatformResultHandler
     */
    public boolean shareDevice(final int requestId, final String deviceId, ShareActionType actionType,
                               String userName,
                               final PlatformResultHandler handler) {
        // A null action type is rejected here. A null userName is allowed at this stage, because
        // some action types replace it.
        if (TextUtils.isEmpty(deviceId) || actionType == null) {
            if (handler != null) {
                handler.onOtherFailure(new ShareDeviceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // Every instance request checks the login state of this session before sending. A
        // logged-out session fails with LoginStatusError and never touches the network.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new ShareDeviceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // Need redefine the parameter
        if (actionType == ShareActionType.SET_PUBLIC_SHARE) {
            actionType = ShareActionType.ADD_PRIVATE_SHARE;
            userName = "xxxx";
        } else if (actionType == ShareActionType.CANCEL_PUBLIC_SHARE) {
            actionType = ShareActionType.CANCEL_SHARE;
            userName = "xxxx";
        } else if (actionType == ShareActionType.CANCEL_ALL_SHARE) {
            actionType = ShareActionType.CANCEL_SHARE;
            userName = "";
        }

        // This check runs only after the remapping, so a null userName is rejected only for
        // actions that really target a user. An empty userName is still accepted here, unlike
        // deviceId, because CANCEL_ALL_SHARE relies on sending "".
        if (userName == null) {
            if (handler != null) {
                handler.onOtherFailure(new ShareDeviceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        Request request = new Request(SERVER);
        // Every share request is sent with CONFIRM_SET as the confirm action. Callers have no way
        // to choose another confirm value through this method.
        request.setHttpBody(new JsonBody(new UserDeviceShareRequest(requestId, deviceId, userName,
                actionType.getNum(), ShareConfirmAction.CONFIRM_SET.getType())));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ShareDeviceResult(requestId));
                    }
                } else {
                    // Each failing server code is passed to catchSessionErrorState before the
                    // handler hears about it. The session can then react to a login-state error
                    // even when no handler was supplied.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ShareDeviceResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ShareDeviceResult(requestId),
                        handler, this, e);
            }
        });
        return true;
    }

    /**
     * 当前用户所拥有的设备中获取指定设备的分享列表
     *
     * @param requestId 请求ID
     * @param deviceId  设备ID
     * @param page      当前页数（从1开始）
     * @param pageSize  每页数量
     * @param handler   请求结果回调
     * @see PlatformResultHandler
     */
    public boolean getDeviceShareList(final int requestId, final String deviceId, int page, int pageSize,
                                      final PlatformResultHandler handler) {
        // The single id is wrapped in a list so it can share the request type and result shape
        // with the list overload. The list is built before validation, so a parameter failure
        // still reports the id the caller gave. For a null id the list is empty.
        final List<String> deviceIds = new ArrayList<String>();
        if (deviceId != null) {
            deviceIds.add(deviceId);
        }
        // Pages start at 1. A zero or negative page or pageSize is rejected before any login check
        // or network call.
        if (TextUtils.isEmpty(deviceId) || page < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceShareListResult(requestId, deviceIds),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceShareListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDevicesShareListRequest(requestId, deviceIds, page, pageSize)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<UserDevicesShareListResponse> result = data
                                .getBodyAsList(UserDevicesShareListResponse.class);
                        // The map is keyed by device_id from the response. If the server lists the
                        // same device twice, the later entry replaces the earlier one. A device
                        // with null share_users maps to an empty list rather than null.
                        Map<String, List<String>> map = new HashMap<String, List<String>>();
                        // A missing body gives an empty map, not a failure. The result still
                        // carries data.count from the envelope.
                        if (result != null) {
                            List<String> list = null;
                            for (UserDevicesShareListResponse response : result) {
                                list = new ArrayList<String>();
                                if (response.share_users != null) {
                                    for (String name : response.share_users) {
                                        list.add(name);
                                    }
                                }
                                // Every device in the response gets an entry, even one with no
                                // users, so the map's keys follow the response rather than the
                                // request.
                                map.put(response.device_id, list);
                            }
                        }
                        // The result carries the requested ids as well as the map. A device the
                        // server left out therefore appears in deviceIds but has no key in the
                        // map.
                        handler.onSuccess(new GetDeviceShareListResult(requestId, deviceIds, map, data.count));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceShareListResult(requestId, deviceIds), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceShareListResult(requestId, deviceIds), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 当前用户所拥有的设备中获取指定设备的分享列表
     *
     * @param requestId 请求ID
     * @param deviceIds 设备ID（集合）
     * @param page      当前页数（从1开始）
     * @param pageSize  每页数量
     * @param handler   请求结果回调
     * @see PlatformResultHandler
     */
    public boolean getDeviceShareList(final int requestId, final List<String> deviceIds, int page, int pageSize,
                                      final PlatformResultHandler handler) {
        // A null or empty id list is rejected here. The same rule as the single-id overload
        // applies to page and pageSize: both must be at least 1.
        if (deviceIds == null || deviceIds.isEmpty() || page < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceShareListResult(requestId, deviceIds),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceShareListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDevicesShareListRequest(requestId, deviceIds, page, pageSize)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<UserDevicesShareListResponse> result = data
                                .getBodyAsList(UserDevicesShareListResponse.class);
                        Map<String, List<String>> map = new HashMap<String, List<String>>();
                        if (result != null) {
                            List<String> list = null;
                            for (UserDevicesShareListResponse response : result) {
                                list = new ArrayList<String>();
                                if (response.share_users != null) {
                                    for (String name : response.share_users) {
                                        list.add(name);
                                    }
                                }
                                // Same rule as the single-id overload: duplicate device_id values
                                // keep the last list, and null share_users becomes an empty list.
                                map.put(response.device_id, list);
                            }
                        }
                        handler.onSuccess(new GetDeviceShareListResult(requestId, deviceIds, map, data.count));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceShareListResult(requestId, deviceIds), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceShareListResult(requestId, deviceIds), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 删除分享给其他人的设备
     *
     * @param requestId 请求ID
     * @param deviceId  设备ID
     * @param handler   请求结果回调
     * @see PlatformResultHandler
     */
    public boolean deleteDeviceShare(final int requestId,  final String deviceId,
                                     final PlatformResultHandler handler) {
        // deleteDeviceShare takes only the device id. It does not name a user, so the request
        // covers that device's shares as a whole.
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteDeviceShareResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteDeviceShareResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceShareDelRequest(requestId, deviceId)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DeleteDeviceShareResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeleteDeviceShareResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new DeleteDeviceShareResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取设备支持的互动服务列表
     *
     * @param requestId 请求ID
     * @param deviceId  设备ID
     * @param handler   请求结果回调
     * @see PlatformResultHandler
     */
    public boolean getDeviceServicesList(final int requestId,  final String deviceId,
                                         final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceServicesListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceServicesListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceServicesGetRequest(requestId, deviceId)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<UserDeviceServicesGetResponse> result = data
                                .getBodyAsList(UserDeviceServicesGetResponse.class);
                        DeviceService service = null;
                        List<DeviceService> list = new ArrayList<DeviceService>();
                        // Each response row becomes one DeviceService. The raw service_value and
                        // service_type numbers are turned into enums through the lookup methods of
                        // DeviceServiceState and DeviceServiceType.
                        for (UserDeviceServicesGetResponse response : result) {
                            service = new DeviceService();
                            service.setDeviceId(response.device_id);
                            service.setExpireTime(response.expire_time);
                            service.setServiceArg(response.service_arg);
                            service.setServiceState(DeviceServiceState.getDeviceServiceState(response.service_value));
                            service.setServiceType(DeviceServiceType.getServiceType(response.service_type));
                            list.add(service);
                        }
                        // data.count is taken from the response envelope, not from the size of the
                        // list, so it can describe more entries than this reply holds.
                        handler.onSuccess(new GetDeviceServicesListResult(requestId, list, data.count));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceServicesListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceServicesListResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 设置设备有无服务
     *
     * @param requestId   请求ID
     * @param deviceId    设备ID
     * @param serviceType 服务类型
     * @param serviceState 服务状态
     * @param handler      请求结果回调
     * @see PlatformResultHandler
     */
    public boolean setDeviceService(final int requestId,  final String deviceId, DeviceServiceType serviceType,
                                    DeviceServiceState serviceState,
                                    final PlatformResultHandler handler) {
        // All three arguments are required. A null enum fails here, before anything calls getNum()
        // on it.
        if (TextUtils.isEmpty(deviceId) || serviceType == null || serviceState == null) {
            if (handler != null) {
                handler.onOtherFailure(new SetDeviceServiceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetDeviceServiceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);
        // Type and state are sent as their numeric codes. getDeviceServicesList converts these
        // codes back into enums.
        request.setHttpBody(new JsonBody(new UserDeviceServicesApplyRequest(requestId, deviceId, serviceType
                .getNum(), serviceState.getNum())));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetDeviceServiceResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetDeviceServiceResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetDeviceServiceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取云存储套餐
     *
     * @param requestId 请求ID
     * @param deviceId  设备ID
     * @param handler   请求结果回调
     * @see PlatformResultHandler
     * @see RecordTotalDays
     */
    public boolean getCloudStoragePlan(final int requestId, final String deviceId,
                                       final PlatformResultHandler handler) {
        // Only the device id is validated. The plan itself comes from the reply.
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudStoragePlanResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudStoragePlanResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new RecordGetRequest(requestId, deviceId)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<RecordGetResponse> responses = data.getBodyAsList(RecordGetResponse.class);
                        // Only the first row of the reply is read. Its total_days number is turned
                        // back into a RecordTotalDays value.
                        handler.onSuccess(new GetCloudStoragePlanResult(requestId,
                                RecordTotalDays.getRecordTotalDays(responses.get(0).total_days)));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetCloudStoragePlanResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetCloudStoragePlanResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 设置云存储套餐
     *
     * @param requestId  请求ID
     * @param deviceId   设备ID
     * @param totalDays  云存储套餐
     * @param handler    请求结果回调
     * @see PlatformResultHandler
     */
    public boolean setCloudStoragePlan(final int requestId, final String deviceId, RecordTotalDays totalDays,
                                       final PlatformResultHandler handler) {
        // A null plan is rejected before the network call, since its numeric code is needed for
        // the body.
        if (TextUtils.isEmpty(deviceId) || totalDays == null) {
            if (handler != null) {
                handler.onOtherFailure(new SetCloudStoragePlanResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetCloudStoragePlanResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new Request(SERVER);
        // The plan goes out as its numeric code from getNum(). getCloudStoragePlan maps that same
        // number back through RecordTotalDays.getRecordTotalDays.
        request.setHttpBody(new JsonBody(new RecordSetRequest(requestId, deviceId, totalDays.getNum())));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetCloudStoragePlanResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetCloudStoragePlanResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetCloudStoragePlanResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取设备命令消息列表
     */
    public boolean getPushMsgList(final int requestId, String deviceId, int pageIndex, int pageSize, final PlatformResultHandler handler) {

        // Pages count from 1, so pageIndex 0 or a page size of 0 is rejected before any network
        // work. Parameter checks run before the login check, so bad input reports
        // ParameterException even when logged out.
        if (pageIndex < 1 || pageSize < 1) {
            // Every validation path tells the handler, if any, and also returns false. Callers get
            // the outcome either way.
            if (handler != null)
                handler.onOtherFailure(new GetPushMsgListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new GetPushMsgListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        // A null device id is sent as an empty string rather than rejected. Callers may omit it;
        // the server decides what an empty id means.
        if (deviceId == null)
            deviceId = "";

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetPushListRequest(requestId, deviceId, pageIndex, pageSize)));

        final HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {

                // Code 0 means the server accepted the command. Any other code is a command
                // failure and is passed to the handler unchanged.
                if (data.code == 0) {

                    // With no handler the body is not parsed at all, so a successful response is
                    // simply dropped.
                    if (handler != null) {
                        List<GetPushListResponse> pushListResponses = data.getBodyAsList(GetPushListResponse.class);
                        List<PushMsg> pushMsgList = new ArrayList<PushMsg>();
                        for (GetPushListResponse pushListResponse : pushListResponses) {
                            PushMsg pushMsg = new PushMsg();
                            pushMsg.setDeviceId(pushListResponse.device_id);
                            pushMsg.setMsgId(String.valueOf(pushListResponse.msg_id));
                            pushMsg.setMsgType(PushMsgType.getMsgType(pushListResponse.msg_type));
                            pushMsg.setMsgTitle(pushListResponse.msg_title);
                            pushMsg.setMsgBody(pushListResponse.msg_body);
                            // Only the exact value 1 counts as true. Any other flag value,
                            // including 2 or -1, is false. The same rule holds for record_flag and
                            // is_read.
                            pushMsg.setHasAttachment(pushListResponse.att_flag == 1);
                            pushMsg.setAttType(pushListResponse.att_type);
                            pushMsg.setAttPath(pushListResponse.att_path);
                            pushMsg.setHasRecord(pushListResponse.record_flag == 1);
                            // start_time is multiplied by 1000L to turn seconds into milliseconds,
                            // so 1500 becomes 1500000. The long literal makes the product long, so
                            // a large int cannot overflow.
                            pushMsg.setRecordStartTime(pushListResponse.start_time * 1000L);
                            pushMsg.setRecordTimeLen(pushListResponse.time_len);
                            pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(pushListResponse.save_site));
                            pushMsg.setRecordPath(pushListResponse.save_path);
                            pushMsg.setCreateTime(pushListResponse.create_time);
                            // Same seconds-to-milliseconds scaling as the record start time, e.g.
                            // 60 becomes 60000. createTime above is passed through unscaled.
                            pushMsg.setAlarmTime(pushListResponse.alarm_time * 1000L);
                            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(pushListResponse.alarm_level));
                            pushMsg.setAlarmDeviceId(pushListResponse.alarm_raw_deviceid);
                            pushMsg.setRead(pushListResponse.is_read == 1);
                            pushMsgList.add(pushMsg);
                        }
                        // data.count is passed alongside the page, so callers can tell the full
                        // size from the number of items returned.
                        GetPushMsgListResult result = new GetPushMsgListResult(requestId, pushMsgList, data.count);
                        handler.onSuccess(result);
                    }

                } else {

                    // Runs before the handler is told of the failure, so session state reflects
                    // the server code by the time onCommandExecFailure fires. It also runs when
                    // handler is null.
                    catchSessionErrorState(data.code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new GetPushMsgListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response res) {
                // Transport failures are delegated together with the request and this handler, so
                // the same request can be passed on again. The result object carries only the
                // requestId.
                handlePortsUnreachException(request, new GetPushMsgListResult(requestId), handler, this, exception);
            }
        });

        // true only means the request was queued. The real outcome arrives later through the
        // handler.
        return true;
    }

    /**
     * 获取设备命令消息列表(版本2)
     */
    public boolean getPushMsgListV2(final int requestId, String deviceId, long startTime, long endTime, int count, final PlatformResultHandler handler) {

        // Only negative times are rejected. Zero passes, count is not checked, and startTime
        // greater than endTime is not checked.
        if (startTime < 0 || endTime < 0) {
            if (handler != null)
                handler.onOtherFailure(new GetPushMsgListV2Result(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new GetPushMsgListV2Result(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        // Same as the first list call: null becomes an empty string instead of a parameter error.
        if (deviceId == null)
            deviceId = "";

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetPushListV2Request(requestId, deviceId, startTime, endTime, count)));

        final HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {

                if (data.code == 0) {

                    if (handler != null) {
                        List<GetPushListV2Response> pushListResponses = data.getBodyAsList(GetPushListV2Response.class);
                        List<PushMsg> pushMsgList = new ArrayList<PushMsg>();
                        for (GetPushListV2Response pushListResponse : pushListResponses) {
                            PushMsg pushMsg = new PushMsg();
                            pushMsg.setDeviceId(pushListResponse.device_id);
                            pushMsg.setMsgId(String.valueOf(pushListResponse.msg_id));
                            pushMsg.setMsgType(PushMsgType.getMsgType(pushListResponse.msg_type));
                            pushMsg.setMsgTitle(pushListResponse.msg_title);
                            pushMsg.setMsgBody(pushListResponse.msg_body);
                            pushMsg.setHasAttachment(pushListResponse.att_flag == 1);
                            pushMsg.setAttType(pushListResponse.att_type);
                            pushMsg.setAttPath(pushListResponse.att_path);
                            pushMsg.setHasRecord(pushListResponse.record_flag == 1);
                            pushMsg.setRecordStartTime(pushListResponse.start_time * 1000L);
                            pushMsg.setRecordTimeLen(pushListResponse.time_len);
                            pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(pushListResponse.save_site));
                            pushMsg.setRecordPath(pushListResponse.save_path);
                            pushMsg.setCreateTime(pushListResponse.create_time);
                            pushMsg.setAlarmTime(pushListResponse.alarm_time * 1000L);
                            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(pushListResponse.alarm_level));
                            // Read from alarm_rawdevice, while the first list call reads
                            // alarm_raw_deviceid. The two response classes name this field
                            // differently.
                            pushMsg.setAlarmDeviceId(pushListResponse.alarm_rawdevice);
                            pushMsg.setRead(pushListResponse.is_read == 1);
                            pushMsg.setPushId(pushListResponse.push_id);
                            // The reporter fields and doorbell state are copied only for VISITOR
                            // messages. For other types they keep whatever PushMsg sets by
                            // default.
                            if (pushMsg.getMsgType() == PushMsgType.VISITOR) {//visitor info
                                pushMsg.setReporterAcc(pushListResponse.reporter_name);
                                pushMsg.setReporterAccLikeName(pushListResponse.reporter_like_name);
                                pushMsg.setReporterAccRemark(pushListResponse.reporter_remark);
                                pushMsg.setDoorBellAction(pushListResponse.state);
                            }
                            pushMsgList.add(pushMsg);
                        }
                        GetPushMsgListV2Result result = new GetPushMsgListV2Result(requestId, pushMsgList, data.count);
                        handler.onSuccess(result);
                    }

                } else {

                    catchSessionErrorState(data.code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new GetPushMsgListV2Result(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response res) {
                handlePortsUnreachException(request, new GetPushMsgListV2Result(requestId), handler, this, exception);
            }
        });

        return true;
    }

    /**
     * 消息设置已读
     */
    public boolean setPushMsgRead(final int requestId, String msgId, final PlatformResultHandler handler) {

        // -1 stays in place when msgId is null or not a number, because the parse throws and is
        // swallowed. That routes bad text into the ParameterException branch below. Any negative
        // number string is rejected the same way.
        int intMsgId = -1;
        try {
            intMsgId = Integer.parseInt(msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (intMsgId < 0) {
            if (handler != null)
                handler.onOtherFailure(new SetPushMsgReadResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new SetPushMsgReadResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new PushSetReadRequest(requestId, intMsgId)));

        final HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {

                if (data.code == 0) {

                    if (handler != null) {
                        handler.onSuccess(new SetPushMsgReadResult(requestId));
                    }

                } else {

                    catchSessionErrorState(data.code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new SetPushMsgReadResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response res) {
                handlePortsUnreachException(request, new SetPushMsgReadResult(requestId), handler, this, exception);
            }
        });

        return true;
    }

    /**
     * 设为收藏（取消收藏)
     */
    public boolean setDeviceCollection(final int requestId, String deviceId, CollectionType collectionType, final PlatformResultHandler handler) {

        // TextUtils.isEmpty treats null and "" alike, so unlike the message list calls an empty
        // device id is rejected. A null collectionType is rejected too, because getNum() is called
        // on it below.
        if (TextUtils.isEmpty(deviceId) || collectionType == null) {
            if (handler != null)
                handler.onOtherFailure(new SetDeviceCollectionResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new SetDeviceCollectionResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserSetLikeRequest(requestId, deviceId, collectionType.getNum())));

        final HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {

                if (data.code == 0) {

                    if (handler != null) {
                        handler.onSuccess(new SetDeviceCollectionResult(requestId));
                    }

                } else {

                    catchSessionErrorState(data.code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new SetDeviceCollectionResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response res) {
                handlePortsUnreachException(request, new SetDeviceCollectionResult(requestId), handler, this, exception);
            }
        });

        return true;
    }

    /**
     * 返回收藏(已收藏）的设备列表信息
     */
    public boolean getDeviceCollectionList(final int requestId, int pageIndex, int pageSize, final PlatformResultHandler handler) {

        if (pageIndex < 1 || pageSize < 1) {
            if (handler != null)
                handler.onOtherFailure(new GetDeviceCollectionListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new GetDeviceCollectionListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserGetLikeRequest(requestId, pageIndex, pageSize)));

        final HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {

                if (data.code == 0) {

                    if (handler != null) {
                        List<UserGetLikeResponse> userGetLikeResponses = data.getBodyAsList(UserGetLikeResponse.class);
                        List<String> deviceIdList = new ArrayList<String>();
                        for (UserGetLikeResponse response : userGetLikeResponses) {
                            deviceIdList.add(response.device_id);
                        }
                        GetDeviceCollectionListResult result = new GetDeviceCollectionListResult(requestId, deviceIdList, data.count);
                        handler.onSuccess(result);
                    }

                } else {

                    catchSessionErrorState(data.code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceCollectionListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response res) {
                handlePortsUnreachException(request, new GetDeviceCollectionListResult(requestId), handler, this, exception);
            }
        });

        return true;
    }

    /**
     * 批量检查设备固件版本
     */
    public boolean checkDeviceRomVersion(final int requestId, final List<String> deviceIdList, int pageIndex, int pageSize, final PlatformResultHandler handler) {

        // An empty list is rejected as well as null, so the server always gets at least one device
        // id.
        if (deviceIdList == null || deviceIdList.isEmpty() || pageIndex < 1 || pageSize < 1) {
            if (handler != null)
                handler.onOtherFailure(new CheckDeviceRomVersionResult(requestId, deviceIdList), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new CheckDeviceRomVersionResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new DeviceRomCheckRequest(requestId, deviceIdList, pageIndex, pageSize)));

        final HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {

                if (data.code == 0) {

                    if (handler != null) {
                        List<DeviceRomCheckResponse> romCheckResponses = data.getBodyAsList(DeviceRomCheckResponse.class);
                        List<RomCheckInfo> romCheckInfoList = new ArrayList<RomCheckInfo>();
                        for (DeviceRomCheckResponse deviceRomCheckResponse : romCheckResponses) {
                            RomCheckInfo romCheckInfo = new RomCheckInfo();
                            romCheckInfo.setChangeLog(deviceRomCheckResponse.change_log);
                            romCheckInfo.setCreateTime(deviceRomCheckResponse.create_time);
                            romCheckInfo.setDeviceId(deviceRomCheckResponse.device_id);
                            romCheckInfo.setHasUpdate(deviceRomCheckResponse.rom_status == 1);
                            romCheckInfo.setNewestRomVersion(deviceRomCheckResponse.rom_ver);
                            romCheckInfo.setCurrentRomVersion(deviceRomCheckResponse.rom_cur_ver);
                            romCheckInfo.setDownloadUrl(deviceRomCheckResponse.down_url);
                            romCheckInfo.setFileMd5(deviceRomCheckResponse.rom_md5);
                            romCheckInfoList.add(romCheckInfo);
                        }
                        CheckDeviceRomVersionResult result = new CheckDeviceRomVersionResult(requestId, deviceIdList, romCheckInfoList, data.count);
                        handler.onSuccess(result);
                    }

                } else {

                    catchSessionErrorState(data.code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new CheckDeviceRomVersionResult(requestId, deviceIdList), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response res) {
                handlePortsUnreachException(request, new CheckDeviceRomVersionResult(requestId, deviceIdList), handler, this, exception);
            }
        });

        return true;
    }

    /**
     * 批量检查设备固件版本
     */
    public CheckDeviceRomVersionResult checkDeviceRomVersion(final int requestId, final List<String> deviceIdList, int pageIndex, int pageSize) {

        if (deviceIdList == null || deviceIdList.isEmpty() || pageIndex < 1 || pageSize < 1) {
            return new CheckDeviceRomVersionResult(requestId, deviceIdList, -1);
        }

        if (!isSessionLogin()) {
            return new CheckDeviceRomVersionResult(requestId, deviceIdList, -1);
        }

        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new DeviceRomCheckRequest(requestId, deviceIdList, pageIndex, pageSize)));
        // Blocking variant: runs the request on the calling thread, so it must not be called from
        // a thread that may not block. Every failure, whether bad input, no login, transport error
        // or non-zero code, comes back as a result built with -1 instead of through a handler.
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        Response res = client.execute(request);
        // A missing or unsuccessful response falls through to the -1 result after this block.
        if (res != null && res.isSuccess()) {
            BaseResponse data = res.getObject(BaseResponse.class);
            // The body is read only after a non-null, successful response. Any non-zero code
            // yields -1, like the transport failure.
            if (data.code == 0) {

                List<DeviceRomCheckResponse> romCheckResponses = data.getBodyAsList(DeviceRomCheckResponse.class);
                List<RomCheckInfo> romCheckInfoList = new ArrayList<RomCheckInfo>();
                for (DeviceRomCheckResponse deviceRomCheckResponse : romCheckResponses) {
                    RomCheckInfo romCheckInfo = new RomCheckInfo();
                    romCheckInfo.setChangeLog(deviceRomCheckResponse.change_log);
                    romCheckInfo.setCreateTime(deviceRomCheckResponse.create_time);
                    romCheckInfo.setDeviceId(deviceRomCheckResponse.device_id);
                    romCheckInfo.setHasUpdate(deviceRomCheckResponse.rom_status == 1);
                    romCheckInfo.setNewestRomVersion(deviceRomCheckResponse.rom_ver);
                    romCheckInfo.setCurrentRomVersion(deviceRomCheckResponse.rom_cur_ver);
                    romCheckInfo.setDownloadUrl(deviceRomCheckResponse.down_url);
                    romCheckInfo.setFileMd5(deviceRomCheckResponse.rom_md5);
                    romCheckInfoList.add(romCheckInfo);
                }
                return new CheckDeviceRomVersionResult(requestId, deviceIdList, romCheckInfoList, data.count);

            } else {
                return new CheckDeviceRomVersionResult(requestId, deviceIdList, -1);
            }
        }

        return new CheckDeviceRomVersionResult(requestId, deviceIdList, -1);
    }

    /**
     * 获取设备录像文件列表
     */
    public boolean getVideoRecordList(final int requestId, String deviceId, int channelNum, int pageIndex, int pageSize, final PlatformResultHandler handler) {

        // channelNum 0 is allowed; only negatives are refused. Pages count from 1.
        if (TextUtils.isEmpty(deviceId) || channelNum < 0 || pageIndex < 1 || pageSize < 1) {
            if (handler != null)
                handler.onOtherFailure(new GetVideoRecordListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new GetVideoRecordListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new RecordListRequest(requestId, deviceId, channelNum, pageIndex, pageSize)));

        final HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {

                if (data.code == 0) {

                    if (handler != null) {
                        List<RecordListResponse> recordListResponses = data.getBodyAsList(RecordListResponse.class);
                        List<VideoRecordInfo> videoRecordInfoList = new ArrayList<VideoRecordInfo>();
                        for (RecordListResponse response : recordListResponses) {
                            VideoRecordInfo videoRecordInfo = new VideoRecordInfo();
                            videoRecordInfo.setDeviceId(response.device_id);
                            videoRecordInfo.setChannel(response.chan_no);
                            videoRecordInfo.setSite(RecordStoreSite.getRecordStoreSite(response.save_site));
                            videoRecordInfo.setPath(response.save_path);
                            videoRecordInfo.setSize(response.record_size);
                            videoRecordInfo.setType(RecordType.getRecordType(response.record_type));
                            // Unlike the push message lists, start_time is passed through unscaled
                            // here.
                            videoRecordInfo.setStartTime(response.start_time);
                            videoRecordInfo.setLength(response.time_len);
                            videoRecordInfoList.add(videoRecordInfo);
                        }
                        GetVideoRecordListResult result = new GetVideoRecordListResult(requestId, videoRecordInfoList, data.count);
                        handler.onSuccess(result);
                    }

                } else {

                    catchSessionErrorState(data.code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new GetVideoRecordListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response res) {
                handlePortsUnreachException(request, new GetVideoRecordListResult(requestId), handler, this, exception);
            }
        });

        return true;
    }

    //获取设备描述
    public boolean getDeviceOtherInfo(final int requestId, final List<String> deviceIds, final PlatformResultHandler handler) {

        //参数不合法时，直接回调
        if (deviceIds == null || deviceIds.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceOtherInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        //当前登录状态不是已登录时，直接回调
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceOtherInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new DeviceInfoRequest(requestId, deviceIds)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Code 0 is the only success code; anything else goes to the command-failure
                // branch.
                if (data.code == 0) {
                    if (handler != null) {
                        // When there is no handler, the whole body is skipped, so no pretreatment
                        // is started either; the handler is the only consumer of the results.
                        List<DeviceInfoResponse> response = data.getBodyAsList(DeviceInfoResponse.class);
                        List<DeviceOtherInfo> results = new ArrayList<>();
                        final List<DanaDevSession.DevicePretreatInfo> preInfoList = new ArrayList<>();
                        if (response != null && !response.isEmpty()) {
                            for (DeviceInfoResponse info : response) {
                                DeviceOtherInfo otherInfo = new DeviceOtherInfo();
                                otherInfo.setDeviceId(info.device_id);
                                otherInfo.setProductCode(info.product_code);
                                otherInfo.setSupportMedia(info.is_media == 1);
                                otherInfo.setPhotoPath(info.photo_path);
                                otherInfo.setFacName(info.fac_name);
                                otherInfo.setFacPhoneNumber(info.fac_phone);
                                otherInfo.setFacWebSite(info.fac_website);
                                otherInfo.setFacMallSite(info.fac_mallsite);
                                otherInfo.setFacLogoPath(info.fac_logopath);
                                results.add(otherInfo);

                                //预处理
                                Device device = deviceMap.get(otherInfo.getDeviceId());
                                // Pretreatment is limited to devices that are online and not of
                                // the PUBLIC get type.
                                if (device != null && device.getGetType() != GetType.PUBLIC
                                        && device.getOnlineType() == OnlineType.ONLINE) {
                                    DanaDevSession.DevicePretreatInfo preInfo = new DanaDevSession.DevicePretreatInfo();
                                    preInfo.deviceId = device.getDeviceId();
                                    preInfo.userId = userId;
                                    preInfo.userPass = password;
                                    // Type is 1 for media-capable devices and 0 otherwise, taken
                                    // from is_media == 1 on the server record.
                                    preInfo.type = otherInfo.isSupportMedia() ? 1 : 0;
                                    preInfoList.add(preInfo);
                                }
                            }
                            if (!preInfoList.isEmpty()) {
                                // The native pretreat call runs on a background task so it stays
                                // off the callback thread; onSuccess below fires without waiting
                                // for it.
                                new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>() {
                                    @Override
                                    protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
                                        DanaDevSession.pretreatDeviceConnect(params[0]);
                                        return null;
                                    }
                                }.execute(preInfoList);
                            }
                        }
                        // Reached even when the server returns a null or empty list, in which case
                        // the handler gets an empty result list.
                        handler.onSuccess(new GetDeviceOtherInfoResult(requestId, results));
                    }
                } else {
                    // The error code is passed to catchSessionErrorState before the handler is
                    // told, so session state is updated first.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceOtherInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceOtherInfoResult(requestId), handler, this, e);
            }
        });
        // True means only that the request was queued; the outcome arrives through the handler.
        return true;
    }


    /**
     * 获取设备列表
     *
     * @param requestId   业务请求ID
     * @param getType     设备分类获取方式
     * @param page        当前页码
     * @param pageSize    每页记录数
     * @param resultHandler result handler
     * @return true表示本地检测正常，请求成功发出,false表示本地验证失败，没有请求发出
     */
    public boolean getDeviceList(int requestId, GetType getType, int page, int pageSize, final PlatformResultHandler
            resultHandler) {
        // Parameter check runs before the login check, so a bad call reports ParameterException
        // even when logged out. The result built here may carry a null getType.
        if (getType == null || page < 1 || pageSize < 1) {
            if (resultHandler != null) {
                resultHandler.onOtherFailure(new GetDeviceListResult(requestId, getType), new HttpClientException
                        (HttpClientException.ClientException
                                .ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (resultHandler != null) {
                resultHandler.onOtherFailure(new GetDeviceListResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // MINE_AND_SHARE_WITH_ME is served as two separate requests, MINE and SHARE_WITH_ME, using
        // the same page and pageSize. Their results are merged, and this thread blocks until both
        // have answered.
        if (getType == GetType.MINE_AND_SHARE_WITH_ME) {
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

            Request request = new Request(SERVER);
            JsonBody body = new JsonBody(new UserDeviceListRequest(requestId, GetType.MINE, page, pageSize));
            request.setHttpBody(body);

            Request request2 = new Request(SERVER);
            JsonBody body2 = new JsonBody(new UserDeviceListRequest(requestId, GetType.SHARE_WITH_ME, page, pageSize));
            request2.setHttpBody(body2);

            // Filled only by handlers that got code 0 and a non-null resultHandler. Devices from
            // MINE and SHARE_WITH_ME are appended in whichever order the callbacks finish.
            final List<Device> totalList = new ArrayList<Device>();

            // Each of the two handlers counts down exactly once, on success or failure, so the
            // await below returns only after both requests have completed.
            final CountDownLatch latch = new CountDownLatch(2);
            final AtomicInteger failTime = new AtomicInteger(0);
            final AtomicInteger errorcodeTime = new AtomicInteger(0);
            // Holds the last error code seen from the MINE request. It stays 0 if only the other
            // request failed with a code.
            final AtomicInteger errorcode = new AtomicInteger(0);

            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse result, Response response) {
                    if (result.code == 0) {
                        if (resultHandler != null) {
                            List<UserDeviceListResponse> body = result.getBodyAsList(UserDeviceListResponse.class);

                            List<Device> list = new ArrayList<Device>();
                            List<DevicePretreatInfo> infos = new ArrayList<DevicePretreatInfo>();
                            for (UserDeviceListResponse resp : body) {
                                // Devices are cached by id in deviceMap. A device seen before is
                                // the same object and is updated in place, so earlier results
                                // holding it see the new values.
                                Device device = deviceMap.get(resp.device_id);
                                if (device == null) {
                                    device = new Device();
                                    deviceMap.put(resp.device_id, device);
                                }
                                device.setDeviceId(resp.device_id);
                                device.setAlias(resp.like_name);
                                device.setSn(resp.sn);
                                device.setDeviceType(DeviceType.getDeviceType(resp.device_type));
                                device.setChannelNum(resp.channel_num);
                                device.setLocation(resp.location);
                                device.setIp(resp.ipaddr);
                                device.setOwnerAccount(resp.owner_name);
                                device.setOwnerAlias(resp.owner_like_name);
                                device.setGetType(GetType.getGetType(resp.get_type));
                                device.setOnlineType(OnlineType.getOnlineType(resp.online));
                                device.setCollectionType(CollectionType.getCollectionType(resp.is_like));
                                device.setShareType(ShareType.getShareType(resp.share_type));
                                device.setProductType(ProductType.getProductType(resp.class_code));
                                // Each device carries the session's current userId and password.
                                // Later login changes do not reach devices already built until
                                // they are refreshed by another list call.
                                device.setAccessAuth(userId, password);
                                device.setConfirm(resp.is_confirm == 1);
                                // Marked as the user's own device when get_type is MINE or
                                // SHARE_WITH_OTHERS. Every other get_type, including PUBLIC and
                                // SHARE_WITH_ME, gives false.
                                if (resp.get_type == GetType.MINE.getNum() || resp.get_type == GetType
                                        .SHARE_WITH_OTHERS
                                        .getNum()) {
                                    device.setIsMyDevice(true);
                                } else {
                                    device.setIsMyDevice(false);
                                }
                                List<NetworkConfigureMethod> configures = new ArrayList<NetworkConfigureMethod>();
                                // A null sup_netset yields an empty method list, never null.
                                if (resp.sup_netset != null) {
                                    for (int i = 0; i < resp.sup_netset.length; i++) {
                                        configures.add(NetworkConfigureMethod.getNetworkConfigureMethod(resp.sup_netset[i]));
                                    }
                                }
                                device.setSupportNetworkConfigureMethods(configures);

                                Set<Feature> features = new HashSet<Feature>();
                                // device_feature is a comma-separated list of integer codes. For
                                // "1,x,3", "x" fails to parse and is logged and skipped while 1
                                // and 3 are still looked up. Codes that getFeature maps to null
                                // are dropped, and duplicates collapse in the set.
                                if (!TextUtils.isEmpty(resp.device_feature)) {
                                    String[] arr = resp.device_feature.split(",");
                                    if (arr != null) {
                                        for (String str : arr) {
                                            try {
                                                Feature feature = Feature.getFeature(Integer.parseInt(str));
                                                if (feature != null) {
                                                    features.add(feature);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                device.setFeatures(features);
                                list.add(device);

                                // Only online devices that are not PUBLIC are queued for
                                // pretreatment, each paired with the session credentials.
                                if ((device.getGetType() != GetType.PUBLIC) && (device.getOnlineType() == OnlineType
                                        .ONLINE)) {
                                    DevicePretreatInfo devicePretreatInfo = new DevicePretreatInfo();
                                    devicePretreatInfo.deviceId = device.getDeviceId();
                                    devicePretreatInfo.userId = userId;
                                    devicePretreatInfo.userPass = password;
                                    infos.add(devicePretreatInfo);
                                }
                            }

                            // The background task is started only when at least one device
                            // qualified.
                            if (!infos.isEmpty()) {
                                new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {
                                    @SuppressWarnings("unchecked")
                                    @Override
                                    protected Void doInBackground(List<DevicePretreatInfo>... params) {
                                        return null;
                                    }
                                }.execute(infos);
                            }
                            totalList.addAll(list);
                        }
                    } else {
                        // Non-zero codes go through catchSessionErrorState before being counted,
                        // so session-level errors are handled even though reporting waits for the
                        // other request.
                        catchSessionErrorState(result.code);
                        errorcodeTime.addAndGet(1);
                        errorcode.set(result.code);
                    }
                    latch.countDown();
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    // Transport failures are only counted here. The outcome is decided after both
                    // requests finish, not per request.
                    failTime.addAndGet(1);
                    latch.countDown();
                }
            });

            asyncExcutor.execute(request2, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse result, Response response) {
                    if (result.code == 0) {
                        if (resultHandler != null) {
                            List<UserDeviceListResponse> body = result.getBodyAsList(UserDeviceListResponse.class);

                            List<Device> list = new ArrayList<Device>();
                            List<DevicePretreatInfo> infos = new ArrayList<DevicePretreatInfo>();
                            for (UserDeviceListResponse resp : body) {
                                Device device = deviceMap.get(resp.device_id);
                                if (device == null) {
                                    device = new Device();
                                    deviceMap.put(resp.device_id, device);
                                }
                                device.setDeviceId(resp.device_id);
                                device.setAlias(resp.like_name);
                                device.setSn(resp.sn);
                                device.setDeviceType(DeviceType.getDeviceType(resp.device_type));
                                device.setChannelNum(resp.channel_num);
                                device.setLocation(resp.location);
                                device.setIp(resp.ipaddr);
                                device.setOwnerAccount(resp.owner_name);
                                device.setOwnerAlias(resp.owner_like_name);
                                device.setGetType(GetType.getGetType(resp.get_type));
                                device.setOnlineType(OnlineType.getOnlineType(resp.online));
                                device.setCollectionType(CollectionType.getCollectionType(resp.is_like));
                                device.setShareType(ShareType.getShareType(resp.share_type));
                                device.setProductType(ProductType.getProductType(resp.class_code));
                                device.setAccessAuth(userId, password);
                                device.setConfirm(resp.is_confirm == 1);

                                if (resp.get_type == GetType.MINE.getNum() || resp.get_type == GetType
                                        .SHARE_WITH_OTHERS
                                        .getNum()) {
                                    device.setIsMyDevice(true);
                                } else {
                                    device.setIsMyDevice(false);
                                }
                                List<NetworkConfigureMethod> configures = new ArrayList<NetworkConfigureMethod>();
                                if (resp.sup_netset != null) {
                                    for (int i = 0; i < resp.sup_netset.length; i++) {
                                        configures.add(NetworkConfigureMethod.getNetworkConfigureMethod(resp.sup_netset[i]));
                                    }
                                }
                                device.setSupportNetworkConfigureMethods(configures);

                                Set<Feature> features = new HashSet<Feature>();
                                if (!TextUtils.isEmpty(resp.device_feature)) {
                                    String[] arr = resp.device_feature.split(",");
                                    if (arr != null) {
                                        for (String str : arr) {
                                            try {
                                                Feature feature = Feature.getFeature(Integer.parseInt(str));
                                                if (feature != null) {
                                                    features.add(feature);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                device.setFeatures(features);

                                list.add(device);

                                if ((device.getGetType() != GetType.PUBLIC) && (device.getOnlineType() == OnlineType
                                        .ONLINE)) {
                                    DevicePretreatInfo devicePretreatInfo = new DevicePretreatInfo();
                                    devicePretreatInfo.deviceId = device.getDeviceId();
                                    devicePretreatInfo.userId = userId;
                                    devicePretreatInfo.userPass = password;
                                    infos.add(devicePretreatInfo);
                                }
                            }

                            if (!infos.isEmpty()) {
                                new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {
                                    @SuppressWarnings("unchecked")
                                    @Override
                                    protected Void doInBackground(List<DevicePretreatInfo>... params) {
                                        return null;
                                    }
                                }.execute(infos);
                            }
                            totalList.addAll(list);
                        }
                    } else {
                        // Unlike the MINE handler, this path counts the error without storing its
                        // code, so errorcode keeps the MINE request's value.
                        catchSessionErrorState(result.code);
                        errorcodeTime.addAndGet(1);
                    }
                    latch.countDown();
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    failTime.addAndGet(1);
                    latch.countDown();
                }
            });

            try {
                // This blocks the calling thread until both asynchronous requests complete, so the
                // handler is invoked before getDeviceList returns on this path.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Reporting is in finally, so it also runs after an interrupted await, using
                // whatever counts have been recorded by then.
                if (failTime.get() == 2) {
                    if (resultHandler != null) {
                        resultHandler.onOtherFailure(new GetDeviceListResult(requestId), new HttpClientException
                                (HttpClientException.ClientException.OtherException));
                    }
                } else if (errorcodeTime.get() == 2) {
                    if (resultHandler != null) {
                        resultHandler.onCommandExecFailure(new GetDeviceListResult(requestId, getType), errorcode.get
                                ());
                    }
                } else {
                    if (resultHandler != null) {
                        // Total count is the merged list size, not a server-side count. With two
                        // pages, each of up to pageSize, it can reach 2 * pageSize.
                        resultHandler.onSuccess(new GetDeviceListResult(requestId, getType, totalList, totalList.size
                                ()));
                    }
                }
            }
        } else {

            // Any single get type other than the merged one is sent as one request, and its result
            // is reported directly from the callback.
            final Request request = new Request(SERVER);
            JsonBody body = new JsonBody(new UserDeviceListRequest(requestId, getType, page, pageSize));

            request.setHttpBody(body);

            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse result, Response response) {
                    if (result.code == 0) {
                        if (resultHandler != null) {
                            List<UserDeviceListResponse> body = result.getBodyAsList(UserDeviceListResponse.class);

                            List<Device> list = new ArrayList<Device>();
                            List<DevicePretreatInfo> infos = new ArrayList<DevicePretreatInfo>();
                            for (UserDeviceListResponse resp : body) {
                                Device device = deviceMap.get(resp.device_id);
                                if (device == null) {
                                    device = new Device();
                                    deviceMap.put(resp.device_id, device);
                                }
                                device.setDeviceId(resp.device_id);
                                device.setAlias(resp.like_name);
                                device.setSn(resp.sn);
                                device.setDeviceType(DeviceType.getDeviceType(resp.device_type));
                                device.setChannelNum(resp.channel_num);
                                device.setLocation(resp.location);
                                device.setIp(resp.ipaddr);
                                device.setOwnerAccount(resp.owner_name);
                                device.setOwnerAlias(resp.owner_like_name);
                                device.setGetType(GetType.getGetType(resp.get_type));
                                device.setOnlineType(OnlineType.getOnlineType(resp.online));
                                device.setCollectionType(CollectionType.getCollectionType(resp.is_like));
                                device.setShareType(ShareType.getShareType(resp.share_type));
                                device.setProductType(ProductType.getProductType(resp.class_code));
                                device.setAccessAuth(userId, password);
                                device.setConfirm(resp.is_confirm == 1);

                                if (resp.get_type == GetType.MINE.getNum() || resp.get_type == GetType
                                        .SHARE_WITH_OTHERS
                                        .getNum()) {
                                    device.setIsMyDevice(true);
                                } else {
                                    device.setIsMyDevice(false);
                                }
                                List<NetworkConfigureMethod> configures = new ArrayList<NetworkConfigureMethod>();
                                if (resp.sup_netset != null) {
                                    for (int i = 0; i < resp.sup_netset.length; i++) {
                                        configures.add(NetworkConfigureMethod.getNetworkConfigureMethod(resp.sup_netset[i]));
                                    }
                                }
                                device.setSupportNetworkConfigureMethods(configures);

                                Set<Feature> features = new HashSet<Feature>();
                                if (!TextUtils.isEmpty(resp.device_feature)) {
                                    String[] arr = resp.device_feature.split(",");
                                    if (arr != null) {
                                        for (String str : arr) {
                                            try {
                                                Feature feature = Feature.getFeature(Integer.parseInt(str));
                                                if (feature != null) {
                                                    features.add(feature);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    }
                                }
                                device.setFeatures(features);

                                list.add(device);

                                if ((device.getGetType() != GetType.PUBLIC) && (device.getOnlineType() == OnlineType
                                        .ONLINE)) {
                                    DevicePretreatInfo devicePretreatInfo = new DevicePretreatInfo();
                                    devicePretreatInfo.deviceId = device.getDeviceId();
                                    devicePretreatInfo.userId = userId;
                                    devicePretreatInfo.userPass = password;
                                    infos.add(devicePretreatInfo);
                                }
                            }

                            if (!infos.isEmpty()) {
                                new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {
                                    @SuppressWarnings("unchecked")
                                    @Override
                                    protected Void doInBackground(List<DevicePretreatInfo>... params) {
                                        return null;
                                    }
                                }.execute(infos);
                            }

                            // Unlike the merged path, the count passed here is the server's
                            // result.count, which can exceed the size of this page's list.
                            resultHandler.onSuccess(new GetDeviceListResult(requestId, getType, list, result.count));
                        }
                    } else {
                        // Error codes are first given to catchSessionErrorState, then reported as
                        // a command failure with that same code.
                        catchSessionErrorState(result.code);
                        if (resultHandler != null) {
                            resultHandler.onCommandExecFailure(new GetDeviceListResult(requestId,
                                    getType), result.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    // Transport failures on this path are delegated together with the request and
                    // this handler, so the helper has what it needs to act on the same request.
                    Session.handlePortsUnreachException(request, new GetDeviceListResult(requestId,
                                    getType), resultHandler, this, e);
                }
            });
        }
        // True only means the local checks passed and the request was sent. The outcome always
        // arrives through resultHandler, and only if it is non-null.
        return true;
    }

    /**
     * This call blocks on the network. It fills and returns Device objects from deviceMap and
     * queues online devices for pretreatment.
     */
    public GetDeviceListResult getDeviceList(GetType getType, int page,
                                             int pageSize) {
        // Bad arguments return at once with code -1 and a ParameterException, and no request is
        // sent. This blocking call does not check the login state first.
        if (getType == null || page < 1 || pageSize < 1) {
            return new GetDeviceListResult(0, getType, -1, new HttpClientException(
                    ClientException.ParameterException));
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceListRequest(0, getType, page,
                pageSize)));
        VelravikHttpClient client = VelravikHttpClient
                .newApacheHttpClient(Velravik.getContext());
        Response res = client.execute(request);
        if (res.isSuccess()) {
            BaseResponse result = res.getObject(BaseResponse.class);
            // A nonzero server code goes through catchSessionErrorState before the failure result
            // is built, so session errors are noticed even if the caller ignores the result.
            if (result.code != 0) { // failure
                catchSessionErrorState(result.code);
                return new GetDeviceListResult(0, getType, result.code, null);
            } else { // success
                List<UserDeviceListResponse> data = result
                        .getBodyAsList(UserDeviceListResponse.class);
                // A success code with a body that is not a list is reported as -1, together with
                // whatever exception the response carries.
                if (data == null) {
                    return new GetDeviceListResult(0, getType, -1,
                            res.getException());
                }
                List<Device> list = new ArrayList<Device>();
                List<DevicePretreatInfo> pretreatInfos = new ArrayList<DanaDevSession.DevicePretreatInfo>();
                for (UserDeviceListResponse dev : data) {
                    //All devices' information is make by using the latest obtained information
                    Device device = deviceMap.get(dev.device_id);
                    if(device == null) {
                        device = new Device();
                        deviceMap.put(dev.device_id, device);
                    }
                    device.setDeviceId(dev.device_id);
                    device.setAlias(dev.like_name);
                    device.setSn(dev.sn);
                    device.setDeviceType(DeviceType.getDeviceType(dev.device_type));
                    device.setChannelNum(dev.channel_num);
                    device.setLocation(dev.location);
                    device.setIp(dev.ipaddr);
                    device.setOwnerAccount(dev.owner_name);
                    device.setOwnerAlias(dev.owner_like_name);
                    device.setGetType(GetType.getGetType(dev.get_type));
                    device.setOnlineType(OnlineType.getOnlineType(dev.online));
                    device.setCollectionType(CollectionType
                            .getCollectionType(dev.is_like));
                    device.setShareType(ShareType.getShareType(dev.share_type));
                    device.setProductType(ProductType.getProductType(dev.class_code));

                    // The credentials come from the static fields as they are at this moment.
                    // Every Session instance shares them, so a later change is not seen by Device
                    // objects that were already filled.
                    device.setAccessAuth(userId, password);

                    // Only MINE and SHARE_WITH_OTHERS count as the user's own devices. Every other
                    // get type, including an unknown code, sets the flag to false, so a stale true
                    // from an earlier fetch is cleared.
                    if(dev.get_type == GetType.MINE.getNum() || dev.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                        device.setIsMyDevice(true);
                    } else {
                        device.setIsMyDevice(false);
                    }

                    List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
                    // A missing sup_netset gives an empty list, never null. Each code is mapped
                    // one by one, in server order.
                    if(dev.sup_netset != null) {
                        for(int i =0; i < dev.sup_netset.length; i++) {
                            methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(dev.sup_netset[i]));
                        }
                    }
                    device.setSupportNetworkConfigureMethods(methodList);

                    Set<Feature> features = new HashSet<Feature>();
                    // device_feature is a comma-separated list of integer codes. For "3,x,3" the
                    // "x" fails to parse and is skipped. The repeated 3 is stored once by the
                    // HashSet. A code that getFeature does not know returns null and is dropped. A
                    // null or empty string leaves an empty set.
                    if(!TextUtils.isEmpty(dev.device_feature)) {
                        String[] fs = dev.device_feature.split(",");
                        if(fs != null) {
                            for(String f : fs) {
                                try {
                                    Feature resultFeature = Feature.getFeature(Integer.parseInt(f));
                                    if(resultFeature != null) {
                                        features.add(resultFeature);
                                    }
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    device.setFeatures(features);

                    list.add(device);
                    // Only devices that are not public and are online are queued for pretreatment.
                    // Here the request's getType decides, so every device in a PUBLIC listing is
                    // excluded, whatever its own get type.
                    if (getType != GetType.PUBLIC
                            && device.getOnlineType() == OnlineType.ONLINE) {
                        DevicePretreatInfo info = new DevicePretreatInfo();
                        info.deviceId = device.getDeviceId();
                        info.userId = Session.userId;
                        info.userPass = Session.password;
                        pretreatInfos.add(info);
                    }
                }
                // The background task starts only when at least one device qualified. The list is
                // handed over whole as its single parameter.
                if (!pretreatInfos.isEmpty()) {
                    AsyncTask<List<DevicePretreatInfo>, Void, Void> task = new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {

                        @Override
                        protected Void doInBackground(
                                List<DevicePretreatInfo>... params) {
                            return null;
                        }
                    };
                    task.execute(pretreatInfos);
                }
                // result.count is the total the server reports. It can be larger than list.size()
                // when results are paged.
                return new GetDeviceListResult(0, getType, list, result.count);
            }
        } else {
            // A transport failure also returns code -1 and carries the response's exception.
            return new GetDeviceListResult(0, getType, -1, res.getException());
        }
    }

    /**
     * Returns false only when the call is rejected before sending, and the handler is told why.
     * True means the request was dispatched and the result arrives later through the handler. A
     * null handler is allowed.
     */
    public boolean getFamilyDeviceList(final int requestId, int familyId,
                                       int page, int pageSize, final PlatformResultHandler handler) {
        if (page < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetFamilyDeviceListResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetFamilyDeviceListResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyDeviceListRequest(requestId,
                familyId, page, pageSize)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code != 0) {
                    catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetFamilyDeviceListResult(
                                requestId), result.code);
                    }
                } else {
                    // With no handler the body is never parsed, so deviceMap is not updated by
                    // this call.
                    if (handler != null) {
                        List<FamilyDeviceListResponse> data = result
                                .getBodyAsList(FamilyDeviceListResponse.class);
                        List<Device> list = new ArrayList<Device>();
                        List<DevicePretreatInfo> pretreatInfos = new ArrayList<DanaDevSession.DevicePretreatInfo>();
                        for (FamilyDeviceListResponse dev : data) {
                            //All devices' information is make by using the latest obtained information
                            Device device = deviceMap.get(dev.device_id);
                            if(device == null) {
                                device = new Device();
                                deviceMap.put(dev.device_id, device);
                            }
                            device.setDeviceId(dev.device_id);
                            device.setAlias(dev.like_name);
                            device.setSn(dev.sn);
                            device.setDeviceType(DeviceType
                                    .getDeviceType(dev.device_type));
                            device.setChannelNum(dev.channel_num);
                            device.setLocation(dev.location);
                            device.setIp(dev.ipaddr);
                            device.setOwnerAccount(dev.owner_name);
                            device.setOwnerAlias(dev.owner_like_name);
                            device.setGetType(GetType.getGetType(dev.get_type));
                            device.setOnlineType(OnlineType
                                    .getOnlineType(dev.online));
                            device.setCollectionType(CollectionType
                                    .getCollectionType(dev.is_like));
                            device.setShareType(ShareType
                                    .getShareType(dev.share_type));
                            device.setProductType(ProductType
                                    .getProductType(dev.class_code));

                            device.setAccessAuth(userId, password);

                            if(dev.get_type == GetType.MINE.getNum() || dev.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                                device.setIsMyDevice(true);
                            } else {
                                device.setIsMyDevice(false);
                            }

                            List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
                            if(dev.sup_netset != null) {
                                for(int i =0; i < dev.sup_netset.length; i++) {
                                    methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(dev.sup_netset[i]));
                                }
                            }
                            device.setSupportNetworkConfigureMethods(methodList);

                            Set<Feature> features = new HashSet<Feature>();
                            if(!TextUtils.isEmpty(dev.device_feature)) {
                                String[] fs = dev.device_feature.split(",");
                                if(fs != null) {
                                    for(String f : fs) {
                                        try {
                                            Feature resultFeature = Feature.getFeature(Integer.parseInt(f));
                                            if(resultFeature != null) {
                                                features.add(resultFeature);
                                            }
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            device.setFeatures(features);

                            list.add(device);
                            // This check uses each device's own get type, because the family
                            // request has no single GetType to test.
                            if (device.getGetType() != GetType.PUBLIC
                                    && device.getOnlineType() == OnlineType.ONLINE) {
                                DevicePretreatInfo info = new DevicePretreatInfo();
                                info.deviceId = device.getDeviceId();
                                info.userId = Session.userId;
                                info.userPass = Session.password;
                                pretreatInfos.add(info);
                            }
                        }
                        if (!pretreatInfos.isEmpty()) {
                            AsyncTask<List<DevicePretreatInfo>, Void, Void> task = new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {

                                @Override
                                protected Void doInBackground(
                                        List<DevicePretreatInfo>... params) {
                                    return null;
                                }
                            };
                            task.execute(pretreatInfos);
                        }
                        handler.onSuccess(new GetFamilyDeviceListResult(requestId,
                                list));
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Transport failures are passed to handlePortsUnreachException along with the
                // request and this handler, instead of going straight to the caller's handler.
                handlePortsUnreachException(request, new GetFamilyDeviceListResult(requestId),
                        handler, this, e);
            }
        });
        return true;
    }

    /**
     * Static and without a login check. It sends a fixed PUBLIC request and builds new Device
     * objects that are not cached in deviceMap and get no access credentials.
     */
    public static boolean getPublicDeviceList(final int requestId, int page,
                                              int pageSize, final PlatformResultHandler handler) {
        final GetType getType = GetType.PUBLIC;
        if (page < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetPublicDeviceListResult(requestId,
                                getType),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceListRequest(requestId,
                getType, page, pageSize)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                // Unlike the session-bound calls, a nonzero code here is not passed to
                // catchSessionErrorState.
                if (result.code != 0) {
                    if (handler != null) {
                        handler.onCommandExecFailure(
                                new GetPublicDeviceListResult(requestId, getType),
                                result.code);
                    }
                } else {
                    if (handler != null) {
                        List<UserDeviceListResponse> data = result
                                .getBodyAsList(UserDeviceListResponse.class);
                        List<Device> list = new ArrayList<Device>();
                        for (UserDeviceListResponse dev : data) {
                            // A fresh Device is made for each entry, so repeated calls return
                            // separate objects for the same device id.
                            Device device = new Device();
                            device.setDeviceId(dev.device_id);
                            device.setAlias(dev.like_name);
                            device.setSn(dev.sn);
                            device.setDeviceType(DeviceType
                                    .getDeviceType(dev.device_type));
                            device.setChannelNum(dev.channel_num);
                            device.setLocation(dev.location);
                            device.setIp(dev.ipaddr);
                            device.setOwnerAccount(dev.owner_name);
                            device.setOwnerAlias(dev.owner_like_name);
                            device.setGetType(GetType.getGetType(dev.get_type));
                            device.setOnlineType(OnlineType
                                    .getOnlineType(dev.online));
                            device.setCollectionType(CollectionType
                                    .getCollectionType(dev.is_like));
                            device.setShareType(ShareType
                                    .getShareType(dev.share_type));
                            device.setProductType(ProductType
                                    .getProductType(dev.class_code));

                            if(dev.get_type == GetType.MINE.getNum() || dev.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                                device.setIsMyDevice(true);
                            } else {
                                device.setIsMyDevice(false);
                            }

                            List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
                            if(dev.sup_netset != null) {
                                for(int i =0; i < dev.sup_netset.length; i++) {
                                    methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(dev.sup_netset[i]));
                                }
                            }
                            device.setSupportNetworkConfigureMethods(methodList);

                            Set<Feature> features = new HashSet<Feature>();
                            if(!TextUtils.isEmpty(dev.device_feature)) {
                                String[] fs = dev.device_feature.split(",");
                                if(fs != null) {
                                    for(String f : fs) {
                                        try {
                                            Feature resultFeature = Feature.getFeature(Integer.parseInt(f));
                                            if(resultFeature != null) {
                                                features.add(resultFeature);
                                            }
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            device.setFeatures(features);

                            list.add(device);
                        }
                        // No pretreatment is queued for public devices.
                        handler.onSuccess(new GetPublicDeviceListResult(requestId,
                                getType, list, result.count));
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetPublicDeviceListResult(requestId, getType),
                        handler, this, e);
            }
        });
        return true;
    }

    /**
     * Async detail lookup. It returns false, after telling the handler, for an empty id or when
     * not logged in. Otherwise it returns true and the result comes later through the handler.
     */
    public boolean getDeviceDetailInfo(final int requestId, String deviceId,
                                       final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceDetailInfoResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceDetailInfoResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceDetailInfoRequest(
                requestId, deviceId)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code != 0) {
                    catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(
                                new GetDeviceDetailInfoResult(requestId),
                                result.code);
                    }
                } else {
                    if (handler != null) {
                        UserDeviceDetailInfoResponse data = result
                                .getBody(UserDeviceDetailInfoResponse.class);
                        DeviceDetailInfo info = new DeviceDetailInfo();
                        info.setDeviceId(data.device_id);
                        info.setAlias(data.like_name);
                        info.setSn(data.sn);
                        info.setDeviceType(data.device_type);
                        info.setChannelNum(data.channel_num);
                        info.setLocation(data.location);
                        info.setIpAddress(data.ipaddr);
                        info.setOwnerAccount(data.owner_name);
                        info.setOwnerAlias(data.owner_like_name);
                        info.setOnline(data.online);
                        info.setProductType(ProductType
                                .getProductType(data.class_code));
                        // A null sup_netset leaves the list empty rather than null.
                        List<NetworkConfigureMethod> list = new ArrayList<NetworkConfigureMethod>();
                        if(data.sup_netset != null) {
                            for(int i =0; i < data.sup_netset.length; i++) {
                                list.add(NetworkConfigureMethod.getNetworkConfigureMethod(data.sup_netset[i]));
                            }
                        }
                        info.setSupportNetworkConfigureMethods(list);
                        handler.onSuccess(new GetDeviceDetailInfoResult(
                                requestId, info));
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceDetailInfoResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Blocking variant. Every failure, whether an empty id, no login, a nonzero code or a
     * transport error, gives null with no reason attached. The request id is always 1.
     */
    public GetDeviceDetailInfoResult getDeviceDetailInfo(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        if (!isSessionLogin()) {
            return null;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceDetailInfoRequest(1,
                deviceId)));
        VelravikHttpClient client = VelravikHttpClient
                .newApacheHttpClient(Velravik.getContext());
        Response res = client.execute(request);
        if (res.isSuccess()) {
            BaseResponse result = res.getObject(BaseResponse.class);
            // Unlike the async variant, a failure code here is not passed to
            // catchSessionErrorState.
            if (result.code != 0) { // failure
                return null;
            } else { // success
                UserDeviceDetailInfoResponse data = result
                        .getBody(UserDeviceDetailInfoResponse.class);
                DeviceDetailInfo info = new DeviceDetailInfo();
                info.setDeviceId(data.device_id);
                info.setAlias(data.like_name);
                info.setSn(data.sn);
                info.setDeviceType(data.device_type);
                info.setChannelNum(data.channel_num);
                info.setLocation(data.location);
                info.setIpAddress(data.ipaddr);
                info.setOwnerAccount(data.owner_name);
                info.setOwnerAlias(data.owner_like_name);
                info.setOnline(data.online);
                info.setProductType(ProductType.getProductType(data.class_code));
                List<NetworkConfigureMethod> list = new ArrayList<NetworkConfigureMethod>();
                if(data.sup_netset != null) {
                    for(int i =0; i < data.sup_netset.length; i++) {
                        list.add(NetworkConfigureMethod.getNetworkConfigureMethod(data.sup_netset[i]));
                    }
                }
                info.setSupportNetworkConfigureMethods(list);
                return new GetDeviceDetailInfoResult(1, info);
            }
        } else {
            return null;
        }
    }

    /**
     * deviceId must be non-empty. likeName may be empty but not null, and location is sent as
     * given. The result carries only the request id, with no device data.
     */
    public boolean addDevice(final int requestId, final String deviceId, String likeName,
                             Location location, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId) || likeName == null) {
            if (handler != null) {
                handler.onOtherFailure(new AddDeviceResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new AddDeviceResult(requestId),
                        new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceAddRequest(requestId,
                deviceId, likeName, location)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code != 0) {
                    // The session error state is checked before the handler hears of the failure.
                    catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new AddDeviceResult(
                                requestId), result.code);
                    }
                } else {
                    if (handler != null) {
                        handler.onSuccess(new AddDeviceResult(requestId));
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new AddDeviceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

	/**
	 * 设置设备别名
	 * 
	 * @param requestId 请求id
	 * @param deviceId 设备id
	 * @param alias 要重设的设备别名字符串
	 * @param handler {@linkplain SetDeviceAliasResult}结果集刷新回调Handler
	 */
	public boolean setDeviceAlias(final int requestId, final String deviceId, final String alias,
			final PlatformResultHandler handler){
		
		// An empty alias is allowed, only null is rejected; the device id must be non-empty.
		if(TextUtils.isEmpty(deviceId)  || alias == null){
			if(handler != null){
				handler.onOtherFailure(new SetDeviceAliasResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			// False means nothing was sent; true only means the request was queued, and the
			// outcome arrives later through the handler.
			return false;
		}
		
		// Parameter checks run before the login check, so a bad argument is reported as
		// ParameterException even when logged out.
		if(!isSessionLogin()){
			if(handler != null){				
				handler.onOtherFailure(new SetDeviceAliasResult(requestId),
					new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserDeviceEditRequest(requestId, deviceId, alias)));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code==0){
					if(handler!=null){
						handler.onSuccess(new SetDeviceAliasResult(requestId));
					}
				}else{
					// Any non-zero code is first checked for a session-level error, such as an
					// expired login, before the caller is told the command failed.
					catchSessionErrorState(data.code);
					if(handler!=null){
						handler.onCommandExecFailure(new SetDeviceAliasResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				// The same request, result object and this handler are passed on, so the
				// port-unreachable handling can re-run the call with this callback or report the
				// failure to the caller's handler.
				handlePortsUnreachException(request, 
						new SetDeviceAliasResult(requestId), handler, this, e);
			}
		});
		
		return true;
	}
	
	/**
	 * 告诉服务器删除该设备
	 * 
	 * @param requestId 请求id
	 * @param deviceId 设备id
	 * @param handler {@linkplain DeleteDeviceResult}结果集刷新回调Handler
	 */
	public boolean deleteDevice(final int requestId, final String deviceId, final PlatformResultHandler handler){
		//参数检查
		if(TextUtils.isEmpty(deviceId)){
			if(handler != null){
				handler.onOtherFailure(new DeleteDeviceResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		
		//判断Session登录状态
		if(!isSessionLogin()){
			if(handler != null){
				handler.onOtherFailure(new DeleteDeviceResult(requestId),
					new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		Request request = new Request(SERVER);
		// Only this call sets POST explicitly; the other requests use whatever default method
		// Request has.
		request.setMethod(HttpMethod.Post);
		request.setHttpBody(new JsonBody(new UserDeviceDelRequest(requestId, deviceId)));
		
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code==0){
					if(handler!=null){
						handler.onSuccess(new DeleteDeviceResult(requestId));
					}
				}else{
					catchSessionErrorState(data.code);
					if(handler != null){
						handler.onCommandExecFailure(new DeleteDeviceResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, 
						new DeleteDeviceResult(requestId), handler, this, e);
			}
		});
		return true;
	}
	
	/**
	 * 获取设备添加状态接口
	 * @param requestId 请求id
	 * @param deviceIds 设备id集合
	 * @param page  页号(从1到N)
	 * @param pageSize 每页条目数
	 * @param handler {@linkplain GetDeviceAddStateResult}结果集刷新回调Handler
	 */
	public boolean getDeviceAddState(final int requestId, final List<String> deviceIds, final int page, final int pageSize,
			final PlatformResultHandler handler) {
		// Pages are 1-based, and a null or empty id list is rejected before any network call.
		if(deviceIds == null || deviceIds.isEmpty()|| page < 1 || pageSize < 1){
			if(handler != null){
				handler.onOtherFailure(new GetDeviceAddStateResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if(!isSessionLogin()){
			if(handler != null){
				handler.onOtherFailure(new GetDeviceAddStateResult(requestId),
					new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new DeviceCheckIsAddedRequest(requestId, deviceIds, page, pageSize)));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code==0){
					if(handler!=null){
						// A null body list still produces an empty state list and an onSuccess
						// call, not a failure.
						List<DeviceCheckIsAddedResponse> list = data.getBodyAsList(DeviceCheckIsAddedResponse.class);
						List<DeviceAddState> stateList = new ArrayList<DeviceAddState>();
						if(list!=null){
							for (DeviceCheckIsAddedResponse r : list) {
								DeviceAddState state = new DeviceAddState();
								state.setDeviceId(r.device_id);
								state.setAddType(AddType.getAddType(r.is_added));
								// For devices the logged-in user added, the owner name is the
								// session's own username rather than the server's owner_name, so a
								// caller sees the local account name; every other add type takes
								// owner_name from the response.
								if(state.getAddType() == AddType.ADDED_BY_ME){
									state.setOwnerName(username);
									state.setOwnerLikeName(r.owner_like_name);
								}else{
									state.setOwnerName(r.owner_name);
									state.setOwnerLikeName(r.owner_like_name);
								}
								// data.count is passed with each page, which lets the caller page
								// through results, for example 45 entries with pageSize 20 span 3
								// pages.
								state.setOnlineType(OnlineType.getOnlineType(r.online));
								
								List<NetworkConfigureMethod> configList =new ArrayList<NetworkConfigureMethod>();
								if(r.sup_netset!=null){
									// Each sup_netset code is mapped one to one, so the list keeps
									// the server's order and any duplicate codes.
									for(int i=0;i<r.sup_netset.length;i++){
										configList.add(NetworkConfigureMethod.getNetworkConfigureMethod(r.sup_netset[i]));
									}
								}
								state.setSupportNetworkConfigureMethods(configList);
								
								stateList.add(state);
							}
						}
						handler.onSuccess(new GetDeviceAddStateResult(requestId, stateList, data.count));
					}
				}else{
					catchSessionErrorState(data.code);
					if(handler != null){
						handler.onCommandExecFailure(new GetDeviceAddStateResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetDeviceAddStateResult(requestId), handler, this, e);
			}
		});
		
		return true;
	}
	
	/**
	 * 获取最新的客户端（App）版本信息
	 *
	 * @param requestId 请求id
	 * @param clientId 客户端id：唯一标识的字符串
	 * @param clientType 客户端类型
	 * @param handler {@linkplain GetClientVersionInfoResult}结果集刷新回调Handler
	 */
	public static boolean getClientVersionInfo(final int requestId, final String clientId,
			final ClientType clientType, final PlatformResultHandler handler) {
		// Only clientType is required; clientId may be null and is forwarded as is.
		if(clientType ==null){
			if(handler != null){
				handler.onOtherFailure(new GetClientVersionInfoResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		
		int type = clientType.getNum();
		String clientOsVersion = Build.VERSION.RELEASE;
		String clientVender = Build.MANUFACTURER;
		String clientModel = Build.MODEL;
		// The OS type is always Android for this SDK.
		int clientOsType = ClientOsType.ANDROID.getNum();
		int clientOsByte = ClientOsByte._32.getNum();
		// API level 21 and above reports the 64-bit byte type and anything lower reports 32-bit;
		// this reflects only the platform level, not the actual CPU, so a 32-bit device on API 21
		// still reports 64.
		if(Build.VERSION.SDK_INT > 20){		
			clientOsByte = ClientOsByte._64.getNum();
		}
		// Defaults sent when the package lookup below throws, so the request still goes out with
		// version "1.0.1" and code 1 instead of failing.
		String versionName = "1.0.1";
		int versionCode = 1;
		try {
			Context context = Velravik.getContext();
			PackageInfo info = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
			versionCode = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Request request = new Request(SERVER);
		
		AppVerCheckRequest versionRequest=new AppVerCheckRequest(requestId, clientId, type,
				clientOsVersion, clientVender, clientModel, clientOsType, clientOsByte,
				versionName, versionCode);
		// A final alias of the request so the anonymous handler can pass the same request object
		// to handlePortsUnreachException.
		final Request httpRequest = request;
		request.setHttpBody(new JsonBody(versionRequest));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code == 0){
					if(handler != null){
						ClientUpdateInfo info = new ClientUpdateInfo();
						List<AppVerCheckResponse> list = 
								data.getBodyAsList(AppVerCheckResponse.class);
						if(list!=null && !list.isEmpty()){
							info.setVersion(list.get(0).soft_ver);
							info.setUrl(list.get(0).downurl);
							info.setFileMD5(list.get(0).file_md5);
							info.setUpdateInfo(list.get(0).update_log);
							info.setUpdateTime(list.get(0).update_time);
						}
						handler.onSuccess(new GetClientVersionInfoResult(requestId, info));
					}
				} else {
					// The version check is static and does not need a login, so a non-zero code is
					// passed straight to the handler without session error handling.
					if(handler != null){						
						handler.onCommandExecFailure(new GetClientVersionInfoResult(requestId),data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(httpRequest, 
						new GetClientVersionInfoResult(requestId), handler, this, e);
			}
		});
		return true;
	}
	
	/**
	 * 检查App更新
	 *
	 * @param requestId 请求id
	 * @param clientId 客户端id：唯一标识的字符串
	 * @param clientType 客户端类型
	 * @param channel_code 渠道号
	 * @param handler {@linkplain AppUpdateCheckResult}结果集刷新回调Handler
	 */
	public static boolean appUpdateCheck(final int requestId, final String clientId, final ClientType clientType,
			final int channel_code, final PlatformResultHandler handler) {
		if(clientType ==null){
			if(handler != null){
				handler.onOtherFailure(new GetClientVersionInfoResult(requestId),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		
		int type = clientType.getNum();
		String clientOsVersion = Build.VERSION.RELEASE;
		String clientVender = Build.MANUFACTURER;
		String clientModel = Build.MODEL;
		String clientOsByte = String.valueOf(ClientOsByte._32.getNum());
		// The same API level 21 threshold as getClientVersionInfo, but here the value is sent as a
		// string because AppUpdateCheckRequest takes clientOsByte as a String.
		if(Build.VERSION.SDK_INT > 20){		
			clientOsByte = String.valueOf(ClientOsByte._64.getNum());
		}
		// Fallbacks for the try block below: if any step throws, the remaining values keep these
		// defaults, so an empty MD5, a zero install time or an empty terminal id can reach the
		// server.
		String versionName = "1.0.1";
		int versionCode = 1;

		String currentApkMD5 = "";
		long apkInstalledTime = 0;
		String terminalId = "";
		// Order matters: terminalId is read first, so it survives a later failure in the package
		// or file lookups, while versionName and versionCode are only overwritten after sourceDir
		// has been resolved.
		try {
			Context context = Velravik.getContext();
			terminalId = TelephonyUtil.getDeviceId(context);
			PackageInfo info = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			
			String oldApkPath=context.getPackageManager().
					getApplicationInfo(context.getPackageName(), 0).sourceDir;
			versionName = info.versionName;
			versionCode = info.versionCode;
			// The installed APK's MD5 and last-modified time identify the exact build on the
			// device; lastModified returns 0 when the file cannot be read.
			File oldApk = new File(oldApkPath);
			currentApkMD5 = MD5Util.calculateMD5(oldApk);
			apkInstalledTime = oldApk.lastModified();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Patch versions are sent with the check so the server can take already-applied patches
		// into account.
		int[] patch_versions = SystemUtil.getPatchVersions();
		
		Request request = new Request(SERVER);
		
		AppUpdateCheckRequest updateRequest = new AppUpdateCheckRequest(requestId, versionName,
				versionCode, clientId, type, patch_versions, channel_code,
				currentApkMD5, apkInstalledTime, terminalId, clientVender, clientModel, clientOsByte, clientOsVersion);
		JsonBody body = new JsonBody(updateRequest);
		
		request.setHttpBody(body);
		// A final alias of the request, captured by onFailure below.
		final Request httpRequest = request;
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code == 0){
					if(handler != null){
						handler.onSuccess(new AppUpdateCheckResult(requestId,data.getBody()));
					}
				} else {
					// As in getClientVersionInfo, no session error handling is done here because
					// this static check runs without a login.
					if(handler != null){
						handler.onCommandExecFailure(new AppUpdateCheckResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				Log.e("Test-Update", e.getMessage());
				handlePortsUnreachException(httpRequest,
						new AppUpdateCheckResult(requestId), handler, this, e);
			}
		});
		return true;
	}
	
	/**
	 * 查询系统消息列表接口 
	 * @param requestId 请求id
	 * @param deviceId 设备id
	 * @param page 页号(从1到N)
	 * @param pageSize 每页条目数
	 * @param handler {@linkplain GetSystemMsgListResult}结果集刷新回调Handler
	 */
	public boolean getSystemMsgList(final int requestId, final String deviceId, final int page, final int pageSize,
			final PlatformResultHandler handler) {
		// Unlike the device-id calls, deviceId is optional here; only the paging values are
		// checked.
		if(page < 1 || pageSize < 1){
			if(handler != null){
				handler.onOtherFailure(new GetSystemMsgListResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if(!isSessionLogin()){
			if(handler != null){
				handler.onOtherFailure(new GetSystemMsgListResult(requestId),
					new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		//deviceId为null时使用空字符串
		String deviceIdOrEmpty = deviceId == null? "" : deviceId;
		
		Request request = new Request(SERVER);
		// A null deviceId is sent as an empty string, never as a JSON null.
		request.setHttpBody(new JsonBody(new GetSysPushListRequest(requestId, deviceIdOrEmpty, page, pageSize)));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code==0){
					if(handler!=null){
						List<GetSysPushListResponse> response = data.getBodyAsList(GetSysPushListResponse.class);
						List<SystemMsg> list = new ArrayList<SystemMsg>();
						for(GetSysPushListResponse sysPush:response){
							SystemMsg msg = new SystemMsg();
							msg.setId(sysPush.id);
							msg.setDeviceId(sysPush.device_id);
							msg.setSystemMsgType(SystemMsgType.getSystemMsgType(sysPush.msg_type));
							msg.setCreateTime(sysPush.create_time);
							// Only the value 1 counts as read; any other value is treated as
							// unread.
							msg.setHasRead(sysPush.is_read == 1);
							msg.setMsgBody(sysPush.msg_body);
							list.add(msg);
						}
						handler.onSuccess(new GetSystemMsgListResult(requestId, list, data.count));
					}
				}else{
					catchSessionErrorState(data.code);
					if(handler != null){
						handler.onCommandExecFailure(new GetSystemMsgListResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetSystemMsgListResult(requestId), handler, this, e);
			}
		});
		return true;
	}
	
	/**
	 * 设置系统消息为已读
	 * @param requestId 请求id
	 * @param msgId 要设置已读的系统消息id
	 * @param handler {@linkplain SetSystemMsgReadResult}结果集刷新回调Handler
	 */
	public boolean setSystemMsgRead(final int requestId, final int msgId, final PlatformResultHandler handler) {
		// Zero is accepted as a message id; only negative ids are rejected.
		if(msgId < 0){
			if(handler != null){
				handler.onOtherFailure(new SetSystemMsgReadResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if(!isSessionLogin()){
			if(handler != null){
				handler.onOtherFailure(new SetSystemMsgReadResult(requestId),
					new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SysPushSetReadRequest(requestId, msgId)));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code==0){
					if(handler!=null){
						handler.onSuccess(new SetSystemMsgReadResult(requestId));
					}
				}else{
					catchSessionErrorState(data.code);
					if(handler != null){
						handler.onCommandExecFailure(new SetSystemMsgReadResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new SetSystemMsgReadResult(requestId), handler, this, e);
			}
		});
		
		return true;
	}
	
	/**
	 * 查询设备当前的功能（设置）
	 * @param deviceIds	查询的设备id列表
	 * @param handler {@linkplain GetDeviceFeatureResult}结果集刷新回调Handler
	 */
	public boolean getDeviceFeature(final int requestId, final List<String> deviceIds, final PlatformResultHandler handler) {
		if(deviceIds == null || deviceIds.isEmpty()){
			if(handler != null){
				handler.onOtherFailure(new GetDeviceFeatureResult(requestId),
					new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if(!isSessionLogin()){
			if(handler != null){				
				handler.onOtherFailure(new GetDeviceFeatureResult(requestId),
					new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetDeviceFeatureRequest(requestId, deviceIds)));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request,new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if(data.code==0){
					if(handler!=null){
						List<GetDeviceFeatureResponse> response = data.getBodyAsList(GetDeviceFeatureResponse.class);
						List<DeviceFeature> list = new ArrayList<DeviceFeature>();
						for(GetDeviceFeatureResponse resFeature : response){
							DeviceFeature feature = new DeviceFeature();
							feature.setDeviceId(resFeature.device_id);
							// A HashSet is used, so repeated codes in the string collapse into a
							// single feature.
							Set<Feature> features = new HashSet<Feature>();
							// device_feature is a comma-separated list of integer codes, for
							// example "1,3,7". Entries that are not numbers are logged and
							// skipped, and codes that Feature does not recognise are dropped, so a
							// device can end up with an empty feature set.
							if(!TextUtils.isEmpty(resFeature.device_feature)){
								String[] fs = resFeature.device_feature.split(",");
								if(fs != null){
									for(String f : fs){
										try {
											Feature resultFeature = Feature.getFeature(Integer.parseInt(f));
											if(resultFeature != null){
												features.add(resultFeature);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
										
									}
								}
							}
							feature.setFeature(features);
							list.add(feature);
						}
						handler.onSuccess(new GetDeviceFeatureResult(requestId, list));
					}
				}else{
					catchSessionErrorState(data.code);
					if(handler != null){
						handler.onCommandExecFailure(new GetDeviceFeatureResult(requestId), data.code);
					}
				}
			}
			
			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetDeviceFeatureResult(requestId), handler, this, e);
			}
		});
		return true;
	}

    /**
     * 获取反馈的业务类型
     *
     * @param requestId       请求ID
     * @param feedbackService 反馈业务查询参数
     * @param handler         平台处理器
     * @return 是否操作成功
     */
    public boolean getFeedbackService(final int requestId, final FeedbackQueryService
            feedbackService, final PlatformResultHandler handler) {
        // On bad input the handler receives onOtherFailure synchronously and the method returns
        // false. A true result only means the request was queued; the outcome arrives later
        // through the handler.
        if (feedbackService == null) {
            // 参数异常
            if (handler != null) {
                final GetFeedbackServiceResult result = new GetFeedbackServiceResult(requestId, feedbackService);
                final HttpClientException exception = new HttpClientException(HttpClientException.ClientException
                        .ParameterException);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }
        // Feedback requests go to the fixed FEEDBACK endpoint, while scene requests use SERVER.
        final Request request = new Request(FEEDBACK);
        final JsonBody body = new JsonBody(new ServicetypeListRequest(requestId, feedbackService.getNum()));

        request.setHttpBody(body);

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // code 0 means success. Any other code first goes to catchSessionErrorState so
                // that session-level errors are handled before the handler is told.
                if (data.code == 0) {
                    if (handler != null) {
                        List<ServicetypeListResponse> response = data.getBodyAsList
                                (ServicetypeListResponse.class);
                        List<FeedbackService> list = new ArrayList<>();
                        for (ServicetypeListResponse s : response) {
                            FeedbackService service = new FeedbackService();
                            service.setId(s.type_id);
                            service.setDescription(s.type_desc);
                            list.add(service);
                        }
                        handler.onSuccess(new GetFeedbackServiceResult(requestId, feedbackService, list));
                    }
                } else {// 异常
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetFeedbackServiceResult(requestId, feedbackService),
                                data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Transport failures are passed on together with the request and this handler, so
                // handlePortsUnreachException has what it needs to deal with the failure.
                handlePortsUnreachException(request,
                        new GetFeedbackServiceResult(requestId, feedbackService), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 添加反馈问题
     *
     * @param requestId   请求ID
     * @param service     反馈业务类型ID
     * @param phone       手机号码
     * @param content     反馈内容
     * @param deviceIds   云眼设备ID
     * @param handler     平台处理器
     * @return 是否操作成功
     */
    public boolean addFeedbackIssue(final int requestId, final FeedbackService service, String email, String
            phone, final String content, List<String> deviceIds, FeedbackAppType type, String otherVersion,
                                    final PlatformResultHandler handler) {
        if (service == null || TextUtils.isEmpty(content) || type == null) {
            if (handler != null) {
                final AddFeedbackIssueResult result = new AddFeedbackIssueResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.ParameterException);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }

        final int servicetype_id = service.getId();
        // The static username is read once when the request is built, so a later change to the
        // login does not affect this request.
        final String name = username;
        final int app_type = type.getNum();

        /** 获取APP的IMEI */
        String app_imei = null;
        Context context = Velravik.getContext();
        try {
            TelephonyManager telManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId may throw or return null, for example when the permission is missing.
            // The catch keeps the feedback submission going, and app_imei then falls back to "".
            app_imei = telManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** 获取手机的品牌 */
        String brand = Build.BRAND;

        /** 获取手机的型号 */
        String model = Build.MODEL;

        /** 获取手机操作系统版本号 */
        String os_version = Build.VERSION.RELEASE;

        /** 获取APP的版本号 */
        String app_version = null;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
            app_version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** 定义手机IP地址，掩码、网关、DNS  步骤2：获取链接状态 **/
        String ip = null;
        String netmask = null;
        String gateway = null;
        String dns = null;
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectMgr.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String net_type = null;
        // When no network is active, or the connectivity lookup failed, net_type is "none" and the
        // address fields stay null until they are defaulted to "" below.
        if (networkInfo == null) {
            net_type = "none";
        } else {
            int netType = networkInfo.getType();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                net_type = "wifi";
                try {
                    /** 步骤3：获取WiFi的相关信息      **/
                    WifiManager wifiManager = (WifiManager) context
                            .getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    /**  步骤4：IP地址      **/
                    int ipAddress = wifiInfo.getIpAddress();
                    ip = (ipAddress & 0xff) + "." + ((ipAddress >> 8) & 0xff) + "."
                            + ((ipAddress >> 16) & 0xff) + "." + (ipAddress >> 24 & 0xff);
                    /**  步骤5：掩码      **/
                    int netMaskInt = wifiManager.getDhcpInfo().netmask;
                    netmask = (netMaskInt & 0xff) + "." + ((netMaskInt >> 8) & 0xff) + "."
                            + ((netMaskInt >> 16) & 0xff) + "." + (netMaskInt >> 24 & 0xff);
                    /**  步骤6：网关      **/
                    int gatewayInt = wifiManager.getDhcpInfo().gateway;
                    gateway = (gatewayInt & 0xff) + "." + ((gatewayInt >> 8) & 0xff) + "."
                            + ((gatewayInt >> 16) & 0xff) + "." + (gatewayInt >> 24 & 0xff);
                    /**  步骤7：DNS      **/
                    int dnsInt = wifiManager.getDhcpInfo().dns1;
                    dns = (dnsInt & 0xff) + "." + ((dnsInt >> 8) & 0xff) + "."
                            + ((dnsInt >> 16) & 0xff) + "." + (dnsInt >> 24 & 0xff);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                /** 步骤9：类型      **/
                if (netType == ConnectivityManager.TYPE_MOBILE) {
                    net_type = "mobile";
                } else if (netType == ConnectivityManager.TYPE_ETHERNET) {
                    net_type = "ethernet";
                } else {
                    net_type = "other";
                }

                try {
                    /**  步骤10：IP地址      **/
                    outer:
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                             enumIpAddr.hasMoreElements();) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            // Loopback and link-local addresses are skipped because they do not
                            // identify the device on the active network.
                            if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                                ip = inetAddress.getHostAddress().toString();
                                break outer;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Every optional text field is turned from null into "" so the request body always carries
        // the key with a string value.
        if (email == null) {
            email = "";
        }
        if (phone == null) {
            phone = "";
        }
        // content has already been checked as non-empty above, so this null check never changes
        // issue.
        String issue = content;
        if (issue == null) {
            issue = "";
        }
        if (app_imei == null) {
            app_imei = "";
        }
        if (brand == null) {
            brand = "";
        }
        if (model == null) {
            model = "";
        }
        if (os_version == null) {
            os_version = "";
        }
        if (app_version == null) {
            app_version = "";
        }
        if (ip == null) {
            ip = "";
        }
        if (netmask == null) {
            netmask = "";
        }
        if (gateway == null) {
            gateway = "";
        }
        if (dns == null) {
            dns = "";
        }
        if (otherVersion == null) {
            otherVersion = "";
        }

        final Request request = new Request(FEEDBACK);
        final JsonBody body = new JsonBody(new IssueAddRequest(requestId, servicetype_id, name, email, phone,
                issue, deviceIds, app_type, app_imei, brand, model, os_version, app_version, ip, netmask, gateway, dns,
                net_type, otherVersion));
        request.setHttpBody(body);

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<IssueAddResponse> response = data.getBodyAsList
                                (IssueAddResponse.class);
                        // code 0 with an empty body still counts as a failure, because no issue_id
                        // is available for attachments to refer to.
                        if (response.size() > 0) {
                            // Only the first entry is used; the issue_id returned here is the one
                            // later passed to addFeedbackIssueAttachment.
                            handler.onSuccess(new AddFeedbackIssueResult(requestId, response.get(0).issue_id));
                        } else {
                            handler.onCommandExecFailure(new AddFeedbackIssueResult(requestId), data.code);
                        }
                    }
                } else {// 异常
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new AddFeedbackIssueResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request,
                        new AddFeedbackIssueResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 添加反馈问题的附件
     *
     * @param requestId   请求ID
     * @param issueId     反馈问题ID
     * @param attachment  附件
     * @param handler     平台处理器
     * @return 是否操作成功
     */
    public boolean addFeedbackIssueAttachment(final int requestId, final int issueId, File attachment,
                                              final PlatformResultHandler handler) {
        // issueId 0 is accepted; only negative values are rejected. The attachment must be an
        // existing, readable regular file, so directories are refused.
        if (issueId < 0 || (attachment == null || !attachment.exists() ||
                !attachment.isFile() || !attachment.canRead())) {
            if (handler != null) {
                final AddFeedbackIssueAttachmentResult result = new AddFeedbackIssueAttachmentResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.ParameterException);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }
        byte[] bt;
        final String name = attachment.getName();
        final String att;
        final String md5;
        try {
            /** 获取本地附件的字节数据 */
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            FileInputStream fis = new FileInputStream(attachment);
            byte[] buf = new byte[1024];
            int readLen;
            while ((readLen = fis.read(buf)) != -1) {
                baos.write(buf, 0, readLen);
            }
            // The stream is closed only on the normal path; if read throws, control jumps to the
            // catch without closing fis.
            fis.close();
            bt = baos.toByteArray();

            // With Base64.DEFAULT, line breaks are inserted every 76 characters, and these are
            // sent as part of the JSON string.
            att = Base64.encodeToString(bt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            // A read failure is reported as a ParameterException, the same as invalid arguments,
            // and the method returns false without sending anything.
            if (handler != null) {
                final AddFeedbackIssueAttachmentResult result = new AddFeedbackIssueAttachmentResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.ParameterException);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }

        /** 获得附件的MD5 */
        byte[] mdInBytes = null;
        try {
            // The digest is taken over the raw file bytes, not over the Base64 text.
            MessageDigest md = MessageDigest.getInstance("MD5");
            mdInBytes = md.digest(bt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder hexStringBuilder = new StringBuilder();
        // If MD5 could not be obtained, mdInBytes is still null here and this loop throws a
        // NullPointerException instead of reporting through the handler.
        for (byte cur : mdInBytes) {
            // Without a leading zero, Integer.toHexString prints bytes below 16 as one digit; 0x0A
            // has to become "0a" so the digest is always 32 characters.
            if ((cur & 0xFF) < 16) {
                hexStringBuilder.append("0");
            }
            // 0xFF & cur widens the signed byte to 0..255; without it, -1 would print as
            // "ffffffff".
            hexStringBuilder.append(Integer.toHexString(0xFF & cur));
        }
        md5 = hexStringBuilder.toString();

        final Request request = new Request(FEEDBACK);
        request.setHttpBody(new JsonBody(new IssueAddAttRequest(requestId, issueId, name, att, md5)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new AddFeedbackIssueAttachmentResult(requestId));
                    }
                } else {// 异常
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new AddFeedbackIssueAttachmentResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request,
                        new AddFeedbackIssueAttachmentResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取情景列表
     *
     * @param requestId 请求ID
     * @param handler   平台处理器
     * @return 是否操作成功
     */
    public boolean getSceneList(final int requestId, final PlatformResultHandler handler) {
        // Unlike switchScene and getSceneDeviceWorkState, this method does not check the login
        // state; the server reply decides the outcome.
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSceneListRequest(requestId)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetSceneListResponse> response = data.getBodyAsList(GetSceneListResponse.class);
                        List<Scene> list = new ArrayList<>();
                        for (GetSceneListResponse s : response) {
                            Scene scene = new Scene();
                            scene.setId(s.scene_id);
                            scene.setName(s.scene_name);
                            scene.setType(SceneType.getSceneType(s.type));
                            // Only checked == 1 marks a scene as open; any other value is treated
                            // as closed.
                            scene.setOpen(s.checked == 1);
                            list.add(scene);
                        }
                        handler.onSuccess(new GetSceneListResult(requestId, list));
                    }
                } else {// 异常
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetSceneListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetSceneListResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取情景列表
     *
     * @return 获取结果
     */
    public GetSceneListResult getSceneList() {
        // This is a blocking call that runs on the calling thread, so it must not be used on the
        // main thread. requestId is fixed at 0.
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSceneListRequest(0)));
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        Response res = client.execute(request);
        DanaLog.d("res:" + res.toString());
        if (res.isSuccess()) {
            BaseResponse data = res.getObject(BaseResponse.class);
            // A successful HTTP reply whose body cannot be parsed is reported with the response's
            // exception, the same as a transport failure.
            if (data == null) {
                return new GetSceneListResult(0, res.getException());
            }
            if (data.code == 0) {
                List<GetSceneListResponse> response = data.getBodyAsList(GetSceneListResponse.class);
                DanaLog.d("response:" + response);
                List<Scene> list = new ArrayList<>();
                for (GetSceneListResponse s : response) {
                    Scene scene = new Scene();
                    scene.setId(s.scene_id);
                    scene.setName(s.scene_name);
                    scene.setType(SceneType.getSceneType(s.type));
                    scene.setOpen(s.checked == 1);
                    list.add(scene);
                }
                return new GetSceneListResult(0, list);
            } else {// 异常
                catchSessionErrorState(data.code);
                return new GetSceneListResult(0, data.code);
            }
        } else {
            return new GetSceneListResult(0, res.getException());
        }


    }

    /**
     * 切换情景
     *
     * @param requestId 请求ID
     * @param scene     情景对象
     * @param handler   平台处理器
     * @return 是否操作成功
     */
    public boolean switchScene(final int requestId, final Scene scene, final PlatformResultHandler handler) {
        if (scene == null) {
            if (handler != null) {
                final SwitchSceneResult result = new SwitchSceneResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.ParameterException);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }

        // The login check comes after parameter validation, so a null scene is reported as a
        // ParameterException even when not logged in.
        if (!isSessionLogin()) {
            if (handler != null) {
                final SwitchSceneResult result = new SwitchSceneResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.LoginStatusError);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetSceneRequest(requestId, scene.getId())));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        // The caller's Scene is marked open only when a handler is present, and
                        // other scenes in the caller's list are not changed.
                        scene.setOpen(true);
                        handler.onSuccess(new SwitchSceneResult(requestId));
                    }
                } else {// 异常
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SwitchSceneResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SwitchSceneResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取情景下的设备工作状态列表
     *
     * @param requestId   请求ID
     * @param scene       情景对象
     * @param page        设备工作状态列表分页查询参数，pageNum>=1
     * @param pageSize    设备工作状态列表分页查询参数，pageSize>=1
     * @param handler     平台处理器
     * @return 是否操作成功
     */
    public boolean getSceneDeviceWorkState(final int requestId, final Scene scene, int page, int pageSize,
                                           final PlatformResultHandler handler) {
        // page and pageSize start at 1; 0 or a negative value fails immediately, without a
        // request.
        if (scene == null || page < 1 || pageSize < 1) {
            if (handler != null) {
                final GetSceneDeviceWorkStateResult result = new GetSceneDeviceWorkStateResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.ParameterException);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                final GetSceneDeviceWorkStateResult result = new GetSceneDeviceWorkStateResult(requestId);
                final HttpClientException exception = new HttpClientException(HttpClientException
                        .ClientException.LoginStatusError);
                handler.onOtherFailure(result, exception);
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSceneDeviceStateRequest(requestId, scene.getId(), page, pageSize)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetSceneDeviceStateResponse> response = data.getBodyAsList(GetSceneDeviceStateResponse.class);
                        List<DeviceWorkState> list = new ArrayList<>();
                        for (GetSceneDeviceStateResponse s : response) {
                            DeviceWorkState state = new DeviceWorkState();
                            state.setDeviceId(s.device_id);
                            // Unknown device_state values are mapped however
                            // WorkState.getWorkState maps them; nothing is filtered out here.
                            state.setWorkState(WorkState.getWorkState(s.device_state));
                            list.add(state);
                        }
                        // data.count is passed along with the page of results so the caller can
                        // work out how many pages there are.
                        handler.onSuccess(new GetSceneDeviceWorkStateResult(requestId, list, data.count));
                    }
                } else {// 异常
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetSceneDeviceWorkStateResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetSceneDeviceWorkStateResult(requestId), handler, this, e);
            }
        });
        return true;
    }

	public boolean setSceneDeviceWorkState(
			final int requestId,
			Scene scene,
			List<DeviceWorkState> deviceWorkStates,
			final PlatformResultHandler handler) {

		// Returns false and reports a parameter error when the scene is null or the state list is
		// null or empty. Unlike the other async calls, this method does not check login state
		// before sending.
		boolean isParameterError = scene == null || deviceWorkStates == null
				|| deviceWorkStates.isEmpty();
		if (!isParameterError) {
			for (DeviceWorkState deviceWorkState : deviceWorkStates) {
				// A scene cannot be told to put a device into the OFFLINE state. One such entry
				// anywhere in the list rejects the whole call before any request is sent.
				if (deviceWorkState.workState == WorkState.OFFLINE) {
					isParameterError = true;
					break;
				}
			}
		}
		if (isParameterError) {
			if (handler != null) {
				handler.onOtherFailure(
						new SetSceneDeviceWorkStateResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new SetSceneDeviceStateRequest(requestId, scene, deviceWorkStates));
		request.setHttpBody(jsonBody);

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (handler != null) {
						handler.onSuccess(new SetSceneDeviceWorkStateResult(requestId));
					}
				} else {
					// A non-zero server code is passed to catchSessionErrorState before the
					// handler runs, so session error handling is already done when the handler
					// sees the failure.
					catchSessionErrorState(data.code);
					if (handler != null) {
						handler.onCommandExecFailure(
								new SetSceneDeviceWorkStateResult(requestId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				// Transport failures are handed to handlePortsUnreachException together with the
				// request and this handler. That lets it act on the same request again and report
				// through the same callback.
				handlePortsUnreachException(request, new SetSceneDeviceWorkStateResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}

	public boolean getDeviceStatisticalInfo(final int requestId, List<String> deviceIds,
			final PlatformResultHandler handler) {
		if (deviceIds == null || deviceIds.isEmpty()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetDeviceStatisticalInfoResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// The login check runs after parameter validation, so bad arguments are reported as a
		// parameter error even when the session is logged out.
		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetDeviceStatisticalInfoResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new GetStatisticalInfoRequest(requestId, deviceIds));
		request.setHttpBody(jsonBody);

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					// The body is parsed only when a handler exists. With no handler, the request
					// still goes out but the reply is dropped.
					if (handler != null) {
						List<GetStatisticalInfoResponse> response =
								data.getBodyAsList(GetStatisticalInfoResponse.class);
						List<StatisticalInfo> list = new ArrayList<StatisticalInfo>();
						for (GetStatisticalInfoResponse i : response) {
							StatisticalInfo info = new StatisticalInfo();
							info.setDeviceId(i.device_id);
							info.setCenterDeviceId(i.center_device_id);
							info.setAbnormalMsg(i.abnormal_msg);
							// The response field locking_num is stored as the no-response count.
							info.setNoResponseNum(i.locking_num);
							info.setUnlockingNum(i.unlocking_num);
							info.setRefuseNum(i.refuse_num);
							list.add(info);
						}
						handler.onSuccess(new GetDeviceStatisticalInfoResult(
								requestId, list, data.count));
					}
				} else {
					catchSessionErrorState(data.code);
					if (handler != null) {
						handler.onCommandExecFailure(
								new GetDeviceStatisticalInfoResult(requestId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetDeviceStatisticalInfoResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}

	/**
	 * This is a blocking call on the calling thread. It always sends requestId 0 and does not
	 * check the id list or the login state, so a null or empty list still goes to the server.
	 */
	public GetDeviceStatisticalInfoResult getDeviceStatisticalInfo(List<String> deviceIds) {
		Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new GetStatisticalInfoRequest(0, deviceIds));
		request.setHttpBody(jsonBody);

		VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		Response res = client.execute(request);
		if (res != null && res.isSuccess()){
			BaseResponse result = res.getObject(BaseResponse.class);
			if (result.code == 0) {
				List<GetStatisticalInfoResponse> response = result.getBodyAsList(GetStatisticalInfoResponse.class);
				// A null body list is reported as code -1 rather than as an empty success. The
				// exception passed here comes from a response that reported success.
				if (response == null){
					return new GetDeviceStatisticalInfoResult(0, -1, res.getException());
				}
				List<StatisticalInfo> list = new ArrayList<StatisticalInfo>();
				for (GetStatisticalInfoResponse i : response) {
					StatisticalInfo info = new StatisticalInfo();
					info.setDeviceId(i.device_id);
					info.setCenterDeviceId(i.center_device_id);
					info.setAbnormalMsg(i.abnormal_msg);
					info.setNoResponseNum(i.locking_num);
					info.setUnlockingNum(i.unlocking_num);
					info.setRefuseNum(i.refuse_num);
					list.add(info);
				}
				return new GetDeviceStatisticalInfoResult(0, list, result.count);
			} else {
				catchSessionErrorState(result.code);
				return new GetDeviceStatisticalInfoResult(0, result.code, null);
			}
		}
		// This covers a null response as well as a failed one. When the client returned nothing,
		// the result carries code -1 with a null exception.
		return new GetDeviceStatisticalInfoResult(0, -1, res != null ? res.getException() : null);
	}

	public boolean getCentralSubDeviceList(final int requestId, List<String> deviceIds,
			final int page, final int pageSize, final PlatformResultHandler handler) {
		// Pages count from 1, and both page and pageSize must be at least 1. Zero or negative
		// values fail before any request is built.
		if (deviceIds == null || deviceIds.isEmpty() || page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetCentralSubDeviceListResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetCentralSubDeviceListResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new SensorDeviceListRequest(
				requestId, deviceIds, page, pageSize));
		request.setHttpBody(jsonBody);

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (handler != null) {
						List<SensorDeviceListResponse> response =
								data.getBodyAsList(SensorDeviceListResponse.class);
						List<CentralSubDeviceInfo> list = new ArrayList<CentralSubDeviceInfo>();
						for (SensorDeviceListResponse dev : response) {
							CentralSubDeviceInfo info = new CentralSubDeviceInfo();
							info.setDeviceId(dev.device_id);
							info.setCenterDeviceId(dev.center_device_id);
							info.setDeviceName(dev.device_name);
							info.setWorkState(WorkState.getWorkState(dev.state));
							list.add(info);
						}
						handler.onSuccess(new GetCentralSubDeviceListResult(
								requestId, list, data.count));
					}
				} else {
					catchSessionErrorState(data.code);
					if (handler != null) {
						handler.onCommandExecFailure(
								new GetCentralSubDeviceListResult(requestId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetCentralSubDeviceListResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}

	public boolean getCentralSubDeviceList(final int requestId, String deviceId,
			final int page, final int pageSize, final PlatformResultHandler handler) {
		List<String> list = null;
		// A null or empty id leaves the list null, so the list overload reports a parameter error
		// instead of sending a request.
		if (!TextUtils.isEmpty(deviceId)) {
			list = new ArrayList<String>();
			list.add(deviceId);
		}
		return getCentralSubDeviceList(requestId, list, page, pageSize, handler);
	}

	public GetCentralSubDeviceListResult getCentralSubDeviceList(List<String> deviceIds,
			int page, int pageSize) {
		// The synchronous variant checks its parameters but never checks login state, so it sends
		// the request even when the session is not logged in.
		if (deviceIds == null || deviceIds.size() == 0 || page < 1 || pageSize < 1) {
			return new GetCentralSubDeviceListResult(0, -1,
					new HttpClientException(HttpClientException.ClientException.ParameterException));
		}

		Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new SensorDeviceListRequest(
				0, deviceIds, page, pageSize));
		request.setHttpBody(jsonBody);

		VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		Response res = client.execute(request);
		// Unlike the other synchronous call, res is used here without a null check.
		if (res.isSuccess()) {
			BaseResponse result = res.getObject(BaseResponse.class);
			if (result.code == 0) {
				List<SensorDeviceListResponse> response =
						result.getBodyAsList(SensorDeviceListResponse.class);
				List<CentralSubDeviceInfo> list = new ArrayList<CentralSubDeviceInfo>();
				for (SensorDeviceListResponse dev : response) {
					CentralSubDeviceInfo info = new CentralSubDeviceInfo();
					info.setDeviceId(dev.device_id);
					info.setCenterDeviceId(dev.center_device_id);
					info.setDeviceName(dev.device_name);
					info.setWorkState(WorkState.getWorkState(dev.state));
					list.add(info);
				}
				return new GetCentralSubDeviceListResult(0, list, result.count);
			} else {
				catchSessionErrorState(result.code);
				return new GetCentralSubDeviceListResult(0, result.code, null);
			}
		}
		return new GetCentralSubDeviceListResult(0, -1, res.getException());
	}

	public boolean getHomeLifeDeviceInfo(final int requestId, List<String> deviceIds,
			final PlatformResultHandler handler) {
		if (deviceIds == null || deviceIds.isEmpty()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetHomeLifeDeviceInfoResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetHomeLifeDeviceInfoResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new HomeLifeDeviceStatetRequest(requestId, deviceIds));
		request.setHttpBody(jsonBody);

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (handler != null) {
						List<HomeLifeDeviceStateResponse> response =
								data.getBodyAsList(HomeLifeDeviceStateResponse.class);
						List<DeviceHomeLifeInfo> list = new ArrayList<DeviceHomeLifeInfo>();
						for (HomeLifeDeviceStateResponse state : response) {
							DeviceHomeLifeInfo info = new DeviceHomeLifeInfo();
							info.setDeviceId(state.device_id);
							info.setCenterDeviceId(state.center_device_id);
							info.setOnlineType(OnlineType.getOnlineType(state.status));
							// An offline device overrides whatever work_status the server sent, so
							// callers never see a working state for a device that is not online.
							if (info.getOnlineType() == OnlineType.OFFLINE) {
								// 若设备已离线，则工作状态设置为离线
								info.setWorkStatus(WorkState.OFFLINE);
							} else {
								info.setWorkStatus(WorkState.getWorkState(state.work_status));
							}
							info.setLinkQualit(state.link_status);
							info.setDeviceStatus(state.device_status);
							// Only has_battery == 1 means the device has a battery. Any other
							// value, including 2, is treated as no battery.
							info.setHasBattery(state.has_battery == 1);
							info.setPowerSupply(PowerSupply.getPowerSupply(state.battery_flag));
							info.setBatteryElectricity(state.capacity);
							// on_time is scaled by 1000 into a long, so the rest time is stored in
							// milliseconds if on_time is in seconds; for example on_time 90 gives
							// 90000. The literal 1000l makes the multiplication run in long
							// arithmetic, so large values do not overflow int.
							info.setBatteryRestTime(state.on_time * 1000l);
							info.setBatteryCapacity(state.battery_capacity);
							/* 环境传感器字段 */
							info.setHumidityAbsolute(state.abs_humidity);
							info.setHumidityRelative(state.pha_humidity);
							info.setAirQuality(state.air_quality);
							info.setPm10(state.pm10);
							info.setPm2_5(state.pm25);
							info.setNo2(state.no2);
							info.setSo2(state.so2);
							info.setO3(state.o3);
							info.setCo(state.co);
							// 智能插座开关状态与实时功率字段
							info.setSwitchState(SwitchState.getSwitchState(state.switch_status));
							info.setSwitchCurrentPower(state.power);
							/* 彩灯相关字段 */
							info.setLightBrightness(state.brightness);
							info.setLightColorRed(state.color_r);
							info.setLightColorGreen(state.color_g);
							info.setLightColorBlue(state.color_b);
							list.add(info);
						}
						handler.onSuccess(new GetHomeLifeDeviceInfoResult(requestId, list));
					}
				} else {
					catchSessionErrorState(data.code);
					if (handler != null) {
						handler.onCommandExecFailure(
								new GetHomeLifeDeviceInfoResult(requestId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetHomeLifeDeviceInfoResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}

	public boolean getSensorAddState(final int requestId, List<String> sensorIds,
			final PlatformResultHandler handler) {
		if (sensorIds == null || sensorIds.isEmpty()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetSensorAddStateResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(
						new GetSensorAddStateResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		JsonBody jsonBody = new JsonBody(new SensorCheckIsAddedRequest(requestId, sensorIds));
		request.setHttpBody(jsonBody);

		HttpAsyncExecutor asyncExecutor = HttpAsyncExecutor.newInstance();
		asyncExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (handler != null) {
						List<SensorCheckIsAddedRespones> response =
								data.getBodyAsList(SensorCheckIsAddedRespones.class);
						List<SensorAddState> list = new ArrayList<SensorAddState>();
						// One SensorAddState is built per returned entry, in server order. The
						// data.count value is passed on separately from the list size.
						for (SensorCheckIsAddedRespones entity : response) {

							SensorAddState addState = new SensorAddState();
							addState.setDeviceId(entity.device_id);
							// is_added and state are mapped through AddType and
							// SensorIdLegitimacy, and each entry keeps the center device id and
							// owner name the server reported for it.
							addState.setAddType(AddType.getAddType(entity.is_added));
							addState.setCenterDeviceId(entity.center_device_id);
							addState.setOwnerName(entity.owner_name);
							addState.seteSensorIdLegitimacy(
									SensorIdLegitimacy.getSensorIdLegitimacy(entity.state));
							list.add(addState);
						}
						handler.onSuccess(new GetSensorAddStateResult(
								requestId, list, data.count));
					}
				} else {
					catchSessionErrorState(data.code);
					if (handler != null) {
						handler.onCommandExecFailure(new GetSensorAddStateResult(requestId), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetSensorAddStateResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}

	public boolean reportDoorBellAction(final int requestId, String pushId,
			DoorbellAction action, final PlatformResultHandler handler) {
		// An empty push id or a null action is rejected. The request also sends the static userId
		// of the session, which is read here without any check.
		if (TextUtils.isEmpty(pushId) || action == null) {
			if (handler != null) {
				handler.onOtherFailure(
						new ReportDoorBellActionResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(
						new ReportDoorBellActionResult(requestId),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		// The action is sent as its numeric value from getNum, not by name.
		JsonBody jsonBody = new JsonBody(new ReportDoorBellStateRequest(
				requestId, pushId, userId, action.getNum()));
		request.setHttpBody(jsonBody);

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (handler != null) {
						handler.onSuccess(new ReportDoorBellActionResult(requestId));
					}
				} else {
					catchSessionErrorState(data.code);
					if (handler != null) {
						handler.onCommandExecFailure(
								new ReportDoorBellActionResult(requestId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new ReportDoorBellActionResult(requestId),
						handler, this, e);
			}
		});
		return true;
	}


    /**
     * 获取传感器设备推送消息列表
     *
     * @param requestId        ID
     * @param centerDeviceId   中心设备ID
     * @param deviceId         设备ID
     * @param pageIndex        页码
     * @param pageSize         每页数量
     * @param handler
     * @return
     */
    public boolean getSensorDevicePushList(final int requestId, String centerDeviceId, String deviceId,
                                           int pageIndex, int pageSize,
                                           final PlatformResultHandler handler) {
        // Pages are numbered from 1, so a page index or page size below 1 is rejected before any
        // request is built.
        if (pageIndex < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetSensorDevicePushListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // The login check runs after parameter validation, so a caller passing bad paging while
        // logged out gets ParameterException rather than LoginStatusError.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetSensorDevicePushListResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // Every request in this class follows the same order: validate arguments, check login,
        // then post the JSON body; a failed check reports through onOtherFailure and returns false
        // without touching the network.
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new PushMsgAdvListRequest(requestId, centerDeviceId, deviceId, pageIndex,
                pageSize)));
        // A new executor is obtained per call; the method returns true as soon as the request is
        // queued, and the real outcome arrives later through the handler.
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {

                // A code of 0 is the only success value; any other code is passed to
                // catchSessionErrorState before the handler hears about it, so session-level
                // errors are handled even when handler is null.
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        // Parsing happens only when a handler exists, so with a null handler the
                        // response body is never read.
                        List<PushMsgAdvListResponse> advListResponses = baseResponse.getBodyAsList(PushMsgAdvListResponse.class);
                        List<PushMsg> pushMsgs = new ArrayList<PushMsg>();
                        for (PushMsgAdvListResponse advListResponse : advListResponses) {
                            PushMsg rst = new PushMsg();
                            rst.setDeviceId(advListResponse.device_id);
                            rst.setPushId(advListResponse.push_id);
                            rst.setAlarmDeviceId(advListResponse.alarm_rawdevice);
                            rst.setMsgId(String.valueOf(advListResponse.msg_id));
                            rst.setMsgType(PushMsgType.getMsgType(advListResponse.msg_type));
                            rst.setMsgTitle(advListResponse.msg_title);
                            rst.setMsgBody(advListResponse.msg_body);
                            // The flag fields are compared with 1, so any value other than 1,
                            // including 0 or an unexpected number, becomes false.
                            rst.setHasAttachment(advListResponse.att_flag == 1);
                            rst.setAttType(advListResponse.att_type);
                            rst.setAttPath(advListResponse.att_path);
                            rst.setHasRecord(advListResponse.record_flag == 1);
                            // start_time is multiplied by 1000L to turn seconds into milliseconds;
                            // the long literal keeps the product from overflowing int, e.g.
                            // 1700000000 seconds becomes 1700000000000 ms.
                            rst.setRecordStartTime(advListResponse.start_time * 1000L);
                            rst.setRecordTimeLen(advListResponse.time_len);
                            rst.setRecordSite(RecordStoreSite.getRecordStoreSite(advListResponse.save_site));
                            rst.setRecordPath(advListResponse.save_path);
                            // Unlike the record start time, create_time is passed through
                            // unscaled.
                            rst.setCreateTime(advListResponse.create_time);
                            rst.setAlarmLevel(AlarmLevel.getAlarmLevel(advListResponse.alarm_level));
                            rst.setRead(advListResponse.is_read == 1);
                            pushMsgs.add(rst);
                        }
                        // The result carries the server's count alongside the list, so the count
                        // can exceed the list size when more pages remain.
                        handler.onSuccess(new GetSensorDevicePushListResult(requestId, pushMsgs, baseResponse.count));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetSensorDevicePushListResult(requestId), baseResponse.code);
                    }
                }

            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                // Transport failures are delegated with the request and this handler object so the
                // shared helper can decide how to report or retry; the result object carries only
                // the request id.
                handlePortsUnreachException(request, new GetSensorDevicePushListResult(requestId), handler, this, e);

            }
        });
        return true;
    }

    /**
     * Fetches a page of doorbell states for the given devices; deviceIds is not checked here and
     * goes into the request as given.
     */
    public boolean getDoorBellStateList(final int requestId, List<String> deviceIds, int pageIndex, int pageSize
            , final PlatformResultHandler handler) {
        if (pageIndex < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetDoorBellStateListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDoorBellStateListResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetDoorBellStateListRequest(requestId, deviceIds, pageIndex,
                pageSize)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {

                if (baseResponse.code == 0) {
                    if (handler != null) {
                        List<GetDoorBellStateListResponse> getDoorBellStateListResponses = baseResponse.getBodyAsList(GetDoorBellStateListResponse.class);
                        // Each entry copies the same fields as a push message and adds the report
                        // id and the doorbell action decoded from report_state.
                        List<DoolBellState> pushMsgs = new ArrayList<>();
                        for (GetDoorBellStateListResponse getDoorBellStateListResponse : getDoorBellStateListResponses) {
                            DoolBellState rst = new DoolBellState();
                            rst.setDeviceId(getDoorBellStateListResponse.device_id);
                            rst.setPushId(getDoorBellStateListResponse.push_id);
                            rst.setAlarmDeviceId(getDoorBellStateListResponse.alarm_rawdevice);
                            rst.setMsgId(String.valueOf(getDoorBellStateListResponse.msg_id));
                            rst.setMsgType(PushMsgType.getMsgType(getDoorBellStateListResponse.msg_type));
                            rst.setMsgTitle(getDoorBellStateListResponse.msg_title);
                            rst.setMsgBody(getDoorBellStateListResponse.msg_body);
                            rst.setHasAttachment(getDoorBellStateListResponse.att_flag == 1);
                            rst.setAttType(getDoorBellStateListResponse.att_type);
                            rst.setAttPath(getDoorBellStateListResponse.att_path);
                            rst.setHasRecord(getDoorBellStateListResponse.record_flag == 1);
                            // Seconds to milliseconds, done in long arithmetic as in the push
                            // list.
                            rst.setRecordStartTime(getDoorBellStateListResponse.start_time * 1000L);
                            rst.setRecordTimeLen(getDoorBellStateListResponse.time_len);
                            rst.setRecordSite(RecordStoreSite.getRecordStoreSite(getDoorBellStateListResponse.save_site));
                            rst.setRecordPath(getDoorBellStateListResponse.save_path);
                            rst.setCreateTime(getDoorBellStateListResponse.create_time);
                            rst.setAlarmLevel(AlarmLevel.getAlarmLevel(getDoorBellStateListResponse.alarm_level));
                            rst.setRead(getDoorBellStateListResponse.is_read == 1);
                            rst.setReportId(getDoorBellStateListResponse.report_id);
                            rst.setDoorbellAction(DoorbellAction.getDoorbellAction(getDoorBellStateListResponse.report_state));
                            pushMsgs.add(rst);
                        }
                        handler.onSuccess(new GetDoorBellStateListResult(requestId, pushMsgs, baseResponse.count));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDoorBellStateListResult(requestId), baseResponse.code);
                    }
                }

            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new GetDoorBellStateListResult(requestId), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 设备状态查询
     *
     * @param requestId
     * @param deviceIds
     * @param handler
     * @return
     */
    public boolean queryDeviceState(final int requestId, List<String> deviceIds, final PlatformResultHandler handler) {
        // An empty or null device list is rejected, since there would be nothing to query.
        if (deviceIds == null || deviceIds.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new QueryDeviceStateResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new QueryDeviceStateResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new QueryDeviceStateRequest(requestId, deviceIds)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        List<QueryDeviceStateResponse> queryDeviceStateResponses = baseResponse.getBodyAsList(QueryDeviceStateResponse.class);
                        List<DeviceWorkState> deviceWorkStates = new ArrayList<DeviceWorkState>();
                        for (QueryDeviceStateResponse queryDeviceStateResponse : queryDeviceStateResponses) {
                            DeviceWorkState deviceWorkState = new DeviceWorkState();
                            deviceWorkState.setDeviceId(queryDeviceStateResponse.device_id);
                            // The raw state number is mapped through WorkState.getWorkState; the
                            // mapping for unknown numbers is decided there.
                            deviceWorkState.setWorkState(WorkState.getWorkState(queryDeviceStateResponse.state));
                            deviceWorkStates.add(deviceWorkState);
                        }
                        handler.onSuccess(new QueryDeviceStateResult(requestId, deviceWorkStates, baseResponse.count));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if(handler != null){
                        handler.onCommandExecFailure(new QueryDeviceStateResult(requestId), baseResponse.code);
                    }
                }

            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new QueryDeviceStateResult(requestId), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 云录像列表查询
     *
     * @param requestId
     * @param deviceId
     * @param channel
     * @param start_time
     * @param page
     * @param pageSize
     * @param handler
     * @return
     */
    public boolean getCloudRecordList(final int requestId, String deviceId, int channel, long start_time, int page, int pageSize,
                                      final PlatformResultHandler handler) {
        // A channel of 0 and a start time of 0 are accepted here; only negative values, an empty
        // device id, or paging below 1 are rejected.
        if (TextUtils.isEmpty(deviceId) || channel < 0 || start_time < 0 || page < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudRecordListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudRecordListResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserRecordListRequest(requestId, deviceId, channel, start_time, page,
                pageSize)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        List<UserRecordListResponse> userRecordListResponses = baseResponse.getBodyAsList(UserRecordListResponse.class);
                        List<CloudRecord> cloudRecords = new ArrayList<CloudRecord>();
                        for (UserRecordListResponse userRecordListResponse : userRecordListResponses) {
                            CloudRecord cloudRecord = new CloudRecord();
                            cloudRecord.setDeviceId(userRecordListResponse.device_id);
                            cloudRecord.setChannel(userRecordListResponse.chan_no);
                            // The record start time is stored as the server sends it, without the
                            // seconds-to-milliseconds scaling used for push messages.
                            cloudRecord.setStartTime(userRecordListResponse.start_time);
                            cloudRecord.setLength(userRecordListResponse.time_len);
                            cloudRecord.setType(CloudRecordType.getCloudRecordType(userRecordListResponse.record_type));
                            // Every parsed record is written to the debug log.
                            DanaLog.d(cloudRecord.toString());
                            cloudRecords.add(cloudRecord);
                        }
                        handler.onSuccess(new GetCloudRecordListResult(requestId, cloudRecords, baseResponse.count));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if(handler != null){
                        handler.onCommandExecFailure(new GetCloudRecordListResult(requestId), baseResponse.code);
                    }

                }

            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new GetCloudRecordListResult(requestId), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 获取云录像播放信息
     *
     * @param requestId
     * @param deviceId
     * @param channel
     * @param playTime
     * @param handler
     * @return
     */
    public boolean getCloudRecordPlayInfo(final int requestId, String deviceId, int channel, long playTime,
                                          final PlatformResultHandler handler) {
        // A play time of 0 and channel 0 pass validation; only negative values or an empty device
        // id fail.
        if (TextUtils.isEmpty(deviceId) || channel < 0 || playTime < 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudRecordPlayInfoResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudRecordPlayInfoResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDeviceGetRecordInfoRequest(requestId, deviceId, channel, playTime)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        // The body is read as a list, so one call can yield several play-info
                        // entries, each with its own storage site, path and access fields.
                        List<UserDeviceGetRecordInfoResponse> userDeviceGetRecordInfoResponses = baseResponse.getBodyAsList(UserDeviceGetRecordInfoResponse.class);
                        List<CloudRecordPlayInfo> cloudRecordPlayInfos = new ArrayList<CloudRecordPlayInfo>();
                        for (UserDeviceGetRecordInfoResponse userDeviceGetRecordInfoResponse : userDeviceGetRecordInfoResponses) {
                            CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
                            cloudRecordPlayInfo.setSite(RecordStoreSite.getRecordStoreSite(userDeviceGetRecordInfoResponse.save_site));
                            cloudRecordPlayInfo.setPath(userDeviceGetRecordInfoResponse.save_path);
                            // pos_offset from the server becomes the play time of the entry.
                            cloudRecordPlayInfo.setPlayTime(userDeviceGetRecordInfoResponse.pos_offset);
                            cloudRecordPlayInfo.setVersion(userDeviceGetRecordInfoResponse.record_version);
                            cloudRecordPlayInfo.setAudioType(userDeviceGetRecordInfoResponse.audio_type);
                            cloudRecordPlayInfo.setVideoType(userDeviceGetRecordInfoResponse.video_type);
                            cloudRecordPlayInfo.setBucket(userDeviceGetRecordInfoResponse.bucket);
                            cloudRecordPlayInfo.setSecretId(userDeviceGetRecordInfoResponse.secret_id);
                            cloudRecordPlayInfo.setSecretKey(userDeviceGetRecordInfoResponse.secret_key);
                            cloudRecordPlayInfo.setHost(userDeviceGetRecordInfoResponse.url);
                            cloudRecordPlayInfos.add(cloudRecordPlayInfo);
                        }
                        handler.onSuccess(new GetCloudRecordPlayInfoResult(requestId, cloudRecordPlayInfos, baseResponse.count));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if(handler != null){
                        handler.onCommandExecFailure(new GetCloudRecordPlayInfoResult(requestId), baseResponse.code);
                    }

                }

            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new GetCloudRecordPlayInfoResult(requestId), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 删除云服务接口
     *
     * @param requestId
     * @param deviceId
     * @param channel
     * @param handler
     * @return
     */
    public boolean deleteCloudService(final int requestId, String deviceId, int channel,
                                      final PlatformResultHandler handler) {
        // Here channel must be at least 1, unlike the record queries, which accept channel 0.
        if (TextUtils.isEmpty(deviceId) || channel <= 0) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteCloudServiceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteCloudServiceResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserDelCloudServiceRequest(requestId, deviceId, channel)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                // A successful delete carries no body; the result holds only the request id.
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DeleteCloudServiceResult(requestId));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeleteCloudServiceResult(requestId), baseResponse.code);
                    }
                }

            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new DeleteCloudServiceResult(requestId), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 获取服务接口
     *
     * @param requestId
     * @param handler
     * @return
     */
    public boolean getCloudServices(final int requestId, final PlatformResultHandler handler) {

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudServicesResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // Service and pricing calls go to the payment server rather than the main server.
        final Request request = new Request(SERVER_PAY);
        request.setHttpBody(new JsonBody(new GetCloudServicesRequest(requestId)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        List<GetCloudServicesResponse> getCloudServicesResponses = baseResponse.getBodyAsList(GetCloudServicesResponse.class);
                        List<CloudService> cloudServices = new ArrayList<CloudService>();
                        for (GetCloudServicesResponse getCloudServicesResponse : getCloudServicesResponses) {
                            // Each service is built from its id and name alone.
                            CloudService cloudService = new CloudService(getCloudServicesResponse.service_id,
                                    getCloudServicesResponse.service_name);
                            cloudServices.add(cloudService);
                        }
                        handler.onSuccess(new GetCloudServicesResult(requestId, cloudServices));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetCloudServicesResult(requestId), baseResponse.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                handlePortsUnreachException(request, new GetCloudServicesResult(requestId), handler, this, e);

            }
        });
        return true;
    }

    /**
     * 获取云服务价格
     *
     * @param requestId
     * @param cloudService
     * @param duration
     * @param country
     * @param handler
     * @return
     */
    public boolean getCloudServicePrice(final int requestId, CloudService cloudService, int duration, Country country,
                                        final PlatformResultHandler handler) {
        // The service, the country and a positive duration are all required; a duration of 0 is
        // rejected.
        if (cloudService == null || duration <= 0 || country == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudServicePriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudServicePriceResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // Price lookups use the payment server as well.
        final Request request = new Request(SERVER_PAY);
        request.setHttpBody(new JsonBody(new GetServicesPriceInfoRequest(requestId, cloudService, duration, country)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse, Response response) {
                if (baseResponse.code == 0) {
                    if (handler != null) {
                        // The body here is a single object, not a list, so one price is returned
                        // per call.
                        GetServicesPriceInfoResponse getServicesPriceInfoResponse = baseResponse.getBody(GetServicesPriceInfoResponse.class);
                        // The total fee is kept as sent and paired with the currency decoded from
                        // the server's currency field.
                        Price price = new Price(getServicesPriceInfoResponse.total_fee,
                                Currency.getCurrency(getServicesPriceInfoResponse.currency));
                        handler.onSuccess(new GetCloudServicePriceResult(requestId, price));
                    }
                } else {
                    catchSessionErrorState(baseResponse.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetCloudServicePriceResult(requestId), baseResponse.code);
                    }
                }

            }

            @Override
            protected void onFailure(HttpException e, Response response) {
                // Failures take the same shared path as the main-server calls, with a price result
                // that holds only the request id.
                handlePortsUnreachException(request, new GetCloudServicePriceResult(requestId), handler, this, e);

            }
        });
        return true;
    }


    /**
     * 取订单列表
     *
     * @param requestId       请求唯一 ID
     * @param deviceChannels  订单所属设备列表
     * @param start_time      起始时间戳
     * @param end_time        终止时间戳
     * @param cursor          当前页, 从1开始
     * @param page_size       每页数量, 不能小于1
     * @param platformHandler -- {@link PlatformResultHandler}:
     *                        {@link com.velravik.video.sdk.platform.result.GetCloudServiceOrderListResult}
     * @return true 请求已发出, false 参数错误或未登录
     */
    public boolean getCloudServiceOrderList(final int requestId, final List<DeviceChannel> deviceChannels, long start_time,
                                            long end_time, int cursor, int page_size, final PlatformResultHandler platformHandler) {

        // Argument errors are checked before login state, so a caller that is both logged out and
        // passing bad arguments gets ParameterException. A zero start_time is accepted, and
        // start_time equal to end_time is accepted. For example, cursor 1 with page_size 20 asks
        // for the first twenty orders.
        if (start_time < 0 || end_time < start_time || cursor < 1 || page_size < 1) {
            // A null handler is allowed everywhere in this class. The failure is then only visible
            // through the false return value.
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceOrderListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceOrderListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        // Order and payment calls go to SERVER_PAY. The country lookups below use SERVER instead.
        final Request request = new Request(SERVER_PAY);

        DeviceOrderCloudListRequest msgRequest = new DeviceOrderCloudListRequest(requestId, deviceChannels, start_time,
                end_time, cursor, page_size);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                // A code of 0 is the only success value. Any other code is treated as a command
                // failure and is passed to the handler unchanged.
                if (result.code == 0) {
                    // With no handler the response body is never parsed. The request still runs
                    // for its side effects on the server.
                    if (platformHandler != null) {
                        List<DeviceOrderCloudListResponse> resultList = result
                                .getBodyAsList(DeviceOrderCloudListResponse.class);

                        // Each server row maps one to one onto a HistoryCloudOrder, in the order
                        // the server returned them. An empty body gives an empty list, not null.
                        List<HistoryCloudOrder> oderList = new ArrayList<HistoryCloudOrder>();
                        for (DeviceOrderCloudListResponse res : resultList) {
                            HistoryCloudOrder order = new HistoryCloudOrder();
                            order.orderId = res.order_id;
                            order.deviceId = res.device_id;
                            order.channel = res.chan_no;
                            order.cloudService = new CloudService(res.service_id, res.service_name);
                            order.serviceTime = res.time_len;
                            // Currency, payment method and payment state are looked up from the
                            // raw server values. What an unrecognised value maps to depends on
                            // those lookup methods.
                            order.price = new Price(res.total_fee, Currency.getCurrency(res.currency));
                            order.payment = PaymentMethod.getPaymentMethod(res.payment_methods);
                            order.paymentState = PaymentState.getPaymentType(res.state);
                            order.startTime = res.start_time;
                            order.expireTime = res.expire_time;
                            oderList.add(order);
                        }

                        // result.count is passed through as returned by the server, next to the
                        // page of orders. It is kept separate from the size of this page.
                        platformHandler.onSuccess(new GetCloudServiceOrderListResult(requestId, oderList, result.count));
                    }
                } else {
                    // This runs before the handler null check, so a session-level error code
                    // updates session state even when nobody listens for the result.
                    catchSessionErrorState(result.code);
                    if (platformHandler != null) {
                        GetCloudServiceOrderListResult info = new GetCloudServiceOrderListResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }

            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                // Transport failures go through the shared handler together with the request and
                // this callback object. The retry or fallback behaviour therefore lives there, not
                // here.
                handlePortsUnreachException(request,
                        new GetCloudServiceOrderListResult(requestId),
                        platformHandler,
                        this,
                        error);
            }
        });
        return true;
    }

    /**
     * 获取当前订单
     *
     * @param requestId       请求唯一 ID
     * @param deviceChannel   订单所属设备
     * @param platformHandler -- {@link PlatformResultHandler} :
     *                        {@link com.velravik.video.sdk.platform.result.GetCloudServiceCurrentOrderResult}
     * @return true 请求已发出, false 参数错误或未登录
     */
    public boolean getCloudServiceCurrentOrder(final int requestId, DeviceChannel deviceChannel,
                                               final PlatformResultHandler platformHandler) {
        if (deviceChannel == null) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceCurrentOrderResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceCurrentOrderResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        // The list request takes a list of channels, so the single channel is wrapped in a
        // one-element list.
        List<DeviceChannel> deviceChannels = new ArrayList<DeviceChannel>();
        deviceChannels.add(deviceChannel);

        final Request request = new Request(SERVER_PAY);

        // This reuses the order-list request with zero time bounds, cursor 1 and page size 1. The
        // first row of that single page is taken as the current order.
        DeviceOrderCloudListRequest msgRequest = new DeviceOrderCloudListRequest(requestId, deviceChannels, 0, 0, 1, 1);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                if (result.code == 0) {
                    if (platformHandler != null) {
                        List<DeviceOrderCloudListResponse> resultList = result
                                .getBodyAsList(DeviceOrderCloudListResponse.class);
                        List<HistoryCloudOrder> oderList = new ArrayList<HistoryCloudOrder>();
                        for (DeviceOrderCloudListResponse res : resultList) {
                            HistoryCloudOrder order = new HistoryCloudOrder();
                            order.orderId = res.order_id;
                            order.deviceId = res.device_id;
                            order.channel = res.chan_no;
                            order.cloudService = new CloudService(res.service_id, res.service_name);
                            order.serviceTime = res.time_len;
                            order.price = new Price(res.total_fee, Currency.getCurrency(res.currency));
                            order.payment = PaymentMethod.getPaymentMethod(res.payment_methods);
                            order.paymentState = PaymentState.getPaymentType(res.state);
                            order.startTime = res.start_time;
                            order.expireTime = res.expire_time;
                            oderList.add(order);
                        }

                        // An empty result is reported as success with a null order, meaning the
                        // device has no current order. It is not reported as a failure.
                        if (oderList.size() == 0) {
                            platformHandler.onSuccess(new GetCloudServiceCurrentOrderResult(requestId, null));
                        } else {
                            // Only the first row is used. If the server sends more than one, the
                            // rest are ignored.
                            HistoryCloudOrder order = oderList.get(0);
                            platformHandler.onSuccess(new GetCloudServiceCurrentOrderResult(requestId, order));
                        }
                    }
                } else {
                    catchSessionErrorState(result.code);
                    if (platformHandler != null) {
                        GetCloudServiceCurrentOrderResult info = new GetCloudServiceCurrentOrderResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                handlePortsUnreachException(request,
                        new GetCloudServiceCurrentOrderResult(requestId),
                        platformHandler,
                        this,
                        error);
            }

        });
        return true;
    }

    /**
     * 获取延长或升级价格
     *
     * @param requestId       请求唯一 ID
     * @param currentOrder    当前订单
     * @param newService      新服务套餐, 为 null 时沿用当前订单的服务
     * @param country         当前国家
     * @param platformHandler -- {@link PlatformResultHandler} :
     *                        {@link com.velravik.video.sdk.platform.result.GetCloudServiceUpdatePriceResult}
     * @return true 请求已发出, false 参数错误或未登录
     */
    public boolean getCloudServiceUpdatePrice(final int requestId, HistoryCloudOrder currentOrder,
                                              CloudService newService, Country country, final PlatformResultHandler platformHandler) {
        // newService may be null, but the current order and the country may not.
        if (currentOrder == null || country == null) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceUpdatePriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceUpdatePriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        // A null newService means a price for extending the same plan. A non-null one means a
        // price for upgrading to that plan.
        final CloudService service = newService != null ? newService : currentOrder.getCloudService();
        final Request request = new Request(SERVER_PAY);

        DeviceGetUpdateCloudInfoRequest msgRequest = new DeviceGetUpdateCloudInfoRequest(requestId, currentOrder, service, country);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                if (result.code == 0) {
                    if (platformHandler != null) {
                        DeviceGetUpdateCloudInfoResponse msgResult = result
                                .getBody(DeviceGetUpdateCloudInfoResponse.class);
                        // The price comes back in the server's currency, not necessarily the
                        // caller's. Use getCloudServiceConversionPrice to show it in another
                        // currency.
                        Price price = new Price(msgResult.total_fee, Currency.getCurrency(msgResult.currency));
                        platformHandler.onSuccess(new GetCloudServiceUpdatePriceResult(requestId, price));
                    }
                } else {
                    catchSessionErrorState(result.code);
                    if (platformHandler != null) {
                        GetCloudServiceUpdatePriceResult info = new GetCloudServiceUpdatePriceResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }

            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                handlePortsUnreachException(request,
                        new GetCloudServiceUpdatePriceResult(requestId),
                        platformHandler,
                        this,
                        error);
            }

        });
        return true;
    }

    /**
     * 获取续服务价格
     *
     * @param requestId       请求唯一 ID
     * @param currentOrder    当前订单
     * @param timeLen         新服务时长, 必须大于0
     * @param country         当前国家
     * @param platformHandler -- {@link PlatformResultHandler}:
     *                        {@link com.velravik.video.sdk.platform.result.GetCloudServiceRenewPriceResult}
     * @return true 请求已发出, false 参数错误或未登录
     */
    public boolean getCloudServiceRenewPrice(final int requestId, HistoryCloudOrder currentOrder, int timeLen,
                                             Country country, final PlatformResultHandler platformHandler) {
        // timeLen must be strictly positive here. createCloudServiceOrder below also accepts zero.
        if (currentOrder == null || timeLen <= 0 || country == null) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceRenewPriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceRenewPriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new Request(SERVER_PAY);

        DeviceRenewCloudServicesRequest msgRequest = new DeviceRenewCloudServicesRequest(requestId, currentOrder,
                timeLen, country);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                if (result.code == 0) {
                    if (platformHandler != null) {
                        DeviceRenewCloudServicesResponse msgResult = result
                                .getBody(DeviceRenewCloudServicesResponse.class);
                        Price price = new Price(msgResult.total_fee, Currency.getCurrency(msgResult.currency));
                        platformHandler.onSuccess(new GetCloudServiceRenewPriceResult(requestId, price));
                    }
                } else {
                    catchSessionErrorState(result.code);
                    if (platformHandler != null) {
                        GetCloudServiceRenewPriceResult info = new GetCloudServiceRenewPriceResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                handlePortsUnreachException(request,
                        new GetCloudServiceRenewPriceResult(requestId),
                        platformHandler,
                        this,
                        error);
            }
        });
        return true;
    }

    /**
     * 购买云服务(新购买+延长+升级), 创建订单并返回支付信息
     *
     * @param requestId       请求唯一 ID
     * @param deviceChannel   订单所属设备
     * @param current_order   选中设备的当前有效的订单
     * @param new_service     想要购买的服务
     * @param time_len        购买时长, 不能小于0
     * @param country         设备所在国
     * @param platformHandler -- {@link PlatformResultHandler} :
     *                        {@link com.velravik.video.sdk.platform.result.CreateCloudServiceOrderResult}
     * @return true 请求已发出, false 参数错误或未登录
     */
    public boolean createCloudServiceOrder(final int requestId, DeviceChannel deviceChannel,
                                           HistoryCloudOrder current_order, CloudService new_service, int time_len, Country country,
                                           final PlatformResultHandler platformHandler) {
        // current_order is not checked, so null is allowed, which covers a first purchase with no
        // existing order. time_len of 0 passes the check, while a negative value fails it.
        if (deviceChannel == null || new_service == null || time_len < 0 || country == null) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new CreateCloudServiceOrderResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }


        if (!isSessionLogin()) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new CreateCloudServiceOrderResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new Request(SERVER_PAY);

        DeviceOrderCloudAddRequest msgRequest = new DeviceOrderCloudAddRequest(requestId, deviceChannel, current_order,
                new_service, time_len, country);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                if (result.code == 0) {
                    if (platformHandler != null) {
                        // Every payment field is copied as sent by the server. Nothing here checks
                        // or changes them before they reach the handler.
                        DeviceOrderCloudAddResponse msgResult = result.getBody(DeviceOrderCloudAddResponse.class);
                        PaymentInfo paymenInfo = new PaymentInfo();
                        paymenInfo.setPartner(msgResult.partner);
                        paymenInfo.setOrderId(msgResult.order_id);
                        paymenInfo.setSubject(msgResult.subject);
                        paymenInfo.setSellerId(msgResult.seller_id);
                        paymenInfo.setTotalFee(msgResult.total_fee);
                        paymenInfo.setDetails(msgResult.details);
                        // it_b_pay is stored as the payment timeout.
                        paymenInfo.setPayTimeout(msgResult.it_b_pay);
                        paymenInfo.setShowUrl(msgResult.show_url);
                        paymenInfo.setNotifyUrl(msgResult.notify_url);
                        paymenInfo.setExterToken(msgResult.exter_token);
                        platformHandler.onSuccess(new CreateCloudServiceOrderResult(requestId, paymenInfo));
                    }
                } else {
                    catchSessionErrorState(result.code);
                    if (platformHandler != null) {
                        CreateCloudServiceOrderResult info = new CreateCloudServiceOrderResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                handlePortsUnreachException(request,
                        new CreateCloudServiceOrderResult(requestId),
                        platformHandler,
                        this,
                        error);
            }
        });
        return true;
    }

    /**
     * 获取指定货币的价格
     *
     * @param requestId       请求唯一 ID
     * @param price           原始价格
     * @param toCurrency      目标货币
     * @param platformHandler -- {@link PlatformResultHandler}: {@link GetCloudServiceConversionPriceResult}
     * @return true 请求已发出或已直接返回结果, false 参数错误或未登录
     */
    public boolean getCloudServiceConversionPrice(final int requestId, Price price, Currency toCurrency,
                                                  final PlatformResultHandler platformHandler) {
        if (price == null || toCurrency == null) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceConversionPriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCloudServiceConversionPriceResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }


        // The currencies are compared by reference. When they match, the input price is returned
        // at once and no request is made.
        if (price.getCurrency() == toCurrency) {
            // When source and target currency is same, return input parameter price
            if (platformHandler != null) {
                // In this branch the handler runs on the caller's thread, before this method
                // returns. In every other path the result arrives asynchronously.
                platformHandler.onSuccess(new GetCloudServiceConversionPriceResult(requestId, price));
            }
            return true;
        } else {
            final Request request = new Request(SERVER_PAY);
            // The amount is sent as a double, so a money value with more precision than a double
            // holds is rounded before it is sent.
            GetSwapPriceRequest msgRequest = new GetSwapPriceRequest(requestId, price.getMoney().doubleValue(),
                    price.getCurrency().getName(), toCurrency.getName());
            request.setHttpBody(new JsonBody(msgRequest));
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse result, Response resp) {
                    if (result.code == 0) {
                        if (platformHandler != null) {
                            GetSwapPriceResponse msgResult = result.getBody(GetSwapPriceResponse.class);
                            // The local price shadows the method parameter. It holds the converted
                            // amount and currency sent back by the server.
                            Price price = new Price(msgResult.total_fee, Currency.getCurrency(msgResult.currency));
                            platformHandler.onSuccess(new GetCloudServiceConversionPriceResult(requestId, price));
                        }
                    } else {
                        catchSessionErrorState(result.code);
                        if (platformHandler != null) {
                            GetCloudServiceConversionPriceResult info = new GetCloudServiceConversionPriceResult(requestId);
                            platformHandler.onCommandExecFailure(info, result.code);
                        }
                    }
                }


                @Override
                protected void onFailure(HttpException error, Response resp) {
                    handlePortsUnreachException(request,
                            new GetCloudServiceConversionPriceResult(requestId),
                            platformHandler,
                            this,
                            error);
                }
            });
            return true;
        }
    }

    /**
     * 获取国家列表, 被标记为当前的国家会写入本地配置
     *
     * @param requestId       请求唯一 ID
     * @param page            页码, 不能小于0
     * @param pageSize        每页数量, 不能小于0
     * @param platformHandler -- {@link PlatformResultHandler}: {@link GetCountryCodesResult}
     * @return true 请求已发出, false 参数错误
     */
    public static boolean getCountryCodes(final int requestId, int page, int pageSize,
                                          final PlatformResultHandler platformHandler) {
        // Unlike the order calls, page 0 and pageSize 0 are accepted here. No login is required,
        // because this method is static and does not check the session.
        if (page < 0 || pageSize < 0) {
            if (platformHandler != null)
                platformHandler.onOtherFailure(new GetCountryCodesResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        // Country lookups use the main SERVER rather than the payment server.
        final Request request = new Request(SERVER);

        GetCountryCodesRequest msgRequest = new GetCountryCodesRequest(requestId, page, pageSize);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                if (result.code == 0) {
                    if (platformHandler != null) {
                        List<GetCountryCodesResponse> msgResult = result.getBodyAsList(GetCountryCodesResponse.class);
                        List<CountryCode> countryCodeList = new ArrayList<CountryCode>();
                        for (GetCountryCodesResponse getCountryCodeInfoResponse : msgResult) {
                            // is_check equal to 1 marks the country the server treats as current.
                            // Any other value means the country is not current.
                            CountryCode countryCode = new CountryCode(getCountryCodeInfoResponse.country_code,
                                    getCountryCodeInfoResponse.phone_code,
                                    getCountryCodeInfoResponse.phone_code_lan,
                                    getCountryCodeInfoResponse.is_check == 1);
                            countryCodeList.add(countryCode);

                            // Every country marked as current is written to the "country" entry of
                            // the Velravik_Session preferences. If several are marked, the last one
                            // in the list wins.
                            if (getCountryCodeInfoResponse.is_check == 1) {
                                // Velravik.getContext() must already be set by the time this
                                // callback runs, or the write below cannot happen.
                                Context context = Velravik.getContext();
                                SharedPreferences sp = context.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("country", getCountryCodeInfoResponse.country_code);
                                // commit() writes synchronously on the callback thread, so the
                                // value is stored before the handler is told about success.
                                editor.commit();
                            }
                        }
                        platformHandler.onSuccess(new GetCountryCodesResult(requestId, countryCodeList));
                    }
                } else {
                    // Country lookups do not call catchSessionErrorState. Their error codes never
                    // affect the session state.
                    if (platformHandler != null) {
                        GetCountryCodesResult info = new GetCountryCodesResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                handlePortsUnreachException(request,
                        new GetCountryCodesResult(requestId),
                        platformHandler,
                        this,
                        error);
            }
        });
        return true;
    }

    /**
     * 获取当前国家, 结果会写入本地配置
     *
     * @param requestId       请求唯一 ID
     * @param platformHandler -- {@link PlatformResultHandler}: {@link GetCurrentCountryCodesResult}
     * @return 始终为 true
     */
    public static boolean getCurrentCountryCodes(final int requestId, final PlatformResultHandler platformHandler) {

        // This method takes no arguments to check and needs no login, so it always sends the
        // request and always returns true.
        final Request request = new Request(SERVER);

        GetCurrentCountryCodesRequest msgRequest = new GetCurrentCountryCodesRequest(requestId);

        request.setHttpBody(new JsonBody(msgRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response resp) {
                if (result.code == 0) {
                    if (platformHandler != null) {
                        List<GetCurrentCountryCodesResponse> msgResult = result
                                .getBodyAsList(GetCurrentCountryCodesResponse.class);
                        // This stays null if the server returns an empty list. The handler then
                        // receives a success result with no country, and nothing is stored.
                        CountryCode countryCode = null;
                        // only the first entry is used
                        for (GetCurrentCountryCodesResponse getCurrentCountryCodesResponse : msgResult) {
                            // The returned country is always marked as current, whatever flag the
                            // server sends.
                            countryCode = new CountryCode(getCurrentCountryCodesResponse.country_code,
                                    getCurrentCountryCodesResponse.phone_code,
                                    getCurrentCountryCodesResponse.phone_code_lan,
                                    true);
                            Context context = Velravik.getContext();
                            SharedPreferences sp = context.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            // This overwrites the same "country" entry that getCountryCodes
                            // writes, so whichever of the two calls finishes last decides the
                            // stored value.
                            editor.putString("country", getCurrentCountryCodesResponse.country_code);
                            editor.commit();
                            // The loop exits after the first row, so later rows are neither
                            // returned nor stored.
                            break;
                        }
                        platformHandler.onSuccess(new GetCurrentCountryCodesResult(requestId, countryCode));
                    }
                } else {
                    if (platformHandler != null) {
                        GetCurrentCountryCodesResult info = new GetCurrentCountryCodesResult(requestId);
                        platformHandler.onCommandExecFailure(info, result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response resp) {
                handlePortsUnreachException(request,
                        new GetCurrentCountryCodesResult(requestId),
                        platformHandler,
                        this,
                        error);
            }
        });
        return true;
    }
	
	/**
	 * 获取安全设置
	 * @param requestId
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean getSecurity(final int requestId,final PlatformResultHandler handler) {
		// Checked before building the request so nothing goes over the network without a logged-in
		// session; the handler, if given, is told through onOtherFailure and false is returned
		// synchronously.
		if(!isSessionLogin()){
			if(handler != null){
				handler.onOtherFailure(new GetSecurityResult(requestId), new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SecurityGetRequest(requestId)));
		final HttpAsyncExecutor exec = HttpAsyncExecutor.newInstance();
		exec.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					// Takes the first body entry only; a success response is expected to carry at
					// least one SecurityGetResponse, and an empty body would throw here inside the
					// callback.
					SecurityGetResponse bp = result.getBodyAsList(SecurityGetResponse.class).get(0);
					if (null != handler) {
						handler.onSuccess(new GetSecurityResult(requestId, SecurityType.getSecurityType(bp.security_type),bp.security_body));
					}
				} else {
					// A non-zero code is passed to catchSessionErrorState before the handler is
					// called, so any session-state change it makes is already in place when the
					// caller reacts to the failure.
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new GetSecurityResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				// Transport failures go through the shared handler, which receives the request and
				// this callback so it can act on the same request again; the result object carries
				// only the request id.
				handlePortsUnreachException(request, new GetSecurityResult(requestId), handler, this, e);
			}

		});
		// True means only that the request was queued; the outcome arrives later through the
		// handler, which may be null, in which case results are dropped.
		return true;
	}
	
	/**
	 * 设置安全设置
	 * @param requestId
	 * @param securityType
	 * @param newPassword
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean setSecurity(final int requestId,SecurityType securityType,String newPassword,final PlatformResultHandler handler) {
		// Parameters are validated before the login check, so a bad argument is reported as
		// ParameterException even when the session is not logged in.
		if(securityType == null || newPassword == null){
			if(null != handler){
				handler.onOtherFailure(new SetSecurityResult(requestId),new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if(!isSessionLogin()){
			if(handler != null){
				handler.onOtherFailure(new SetSecurityResult(requestId), new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SecuritySetRequest(requestId, securityType, newPassword)));
		final HttpAsyncExecutor exec = HttpAsyncExecutor.newInstance();
		exec.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new SetSecurityResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new SetSecurityResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new SetSecurityResult(requestId), handler, this, e);
			}

		});
		return true;
	}
	
	/**
	 * 新建家庭
	 * @param requestId
	 * @param familyName
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean createFamily(final int requestId,String familyName,final PlatformResultHandler handler) {
		// TextUtils.isEmpty treats both null and the empty string as missing, so neither is sent
		// to the server.
		if(TextUtils.isEmpty(familyName)){
			if (null != handler) {
				handler.onOtherFailure(new CreateFamilyResult(requestId),new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new CreateFamilyResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyAddRequest(requestId, familyName)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new CreateFamilyResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new CreateFamilyResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new CreateFamilyResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	
	/**
	 * 获得家庭信息
	 * @param requestId
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean getFamilyInfoList(final int requestId,final PlatformResultHandler handler) {
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new GetFamilyInfoResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyListRequest(requestId)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					final List<FamilyListResponse> list = result.getBodyAsList(FamilyListResponse.class);
					ArrayList<FamilyInfo> infoList = new ArrayList<FamilyInfo>();
					// Each server entry is copied into a new FamilyInfo, so an empty body yields
					// an empty list passed to onSuccess rather than a failure.
					for(FamilyListResponse item:list){
						FamilyInfo familyInfo = new FamilyInfo(item.family_id, item.name);
						familyInfo.setConfirmType(FamilyConfirmType.getFamilyConfirmType(item.is_confirm));
						familyInfo.setCreateUserId(item.creater_uid);
						familyInfo.setCreateUserAccount(item.creater_user_name);
						familyInfo.setCreateUserPhoneCode(item.creater_phone_code);
						familyInfo.setCreateUserLikeName(item.creater_like_name);
						// The server sends create_time in seconds; multiplying by 1000L widens to
						// long before scaling, so a value like 1500000000 becomes 1500000000000 ms
						// instead of overflowing int arithmetic.
						familyInfo.setCreateTime(item.create_time * 1000L);
						infoList.add(familyInfo);
					}
					if (null != handler) {
						handler.onSuccess(new GetFamilyInfoResult(requestId, infoList));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new GetFamilyInfoResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new GetFamilyInfoResult(requestId), handler, this, e);
			}

		});
		return true;
	}
	
	/**
	 * 编辑家庭名
	 * @param requestId
	 * @param familyId
	 * @param familyNewName
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean editFamilyName(final int requestId,final int familyId,String familyNewName,final PlatformResultHandler handler) {
		// The new name must be non-empty; the family id itself is not checked locally and is left
		// to the server.
		if (TextUtils.isEmpty(familyNewName)) {
			if (null != handler) {
				handler.onOtherFailure(new EditFamilyNameResult(requestId),new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new EditFamilyNameResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyEditRequest(requestId, familyId, familyNewName)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new EditFamilyNameResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new EditFamilyNameResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new EditFamilyNameResult(requestId), handler, this, e);
			}

		});
		return true;
	}
	
	/**
	 * 删除家庭
	 * @param requestId
	 * @param familyId
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean deleteFamily(final int requestId,final int familyId,final PlatformResultHandler handler) {
		// Only the login state is checked; any family id, including zero or negative, is sent as
		// is.
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new DeleteFamilyResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new DeleteFamilyRequest(requestId, familyId)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new DeleteFamilyResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new DeleteFamilyResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new DeleteFamilyResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 获取家庭下成员列表详情
	 * @param requestId
	 * @param familyId
	 * @param pageIndex 页号 1起
	 * @param limitNum 单页记录数量 1起
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean getFamilyMemberList(final int requestId,final int familyId,final int pageIndex,final int limitNum,final PlatformResultHandler handler) {
		// Both page number and page size count from 1; zero or negative values are rejected before
		// any request is built.
		if(pageIndex < 1 || limitNum < 1){
			if(null != handler){
				handler.onOtherFailure(new GetFamilyMemberListResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new GetFamilyMemberListResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyListMemberRequest(requestId, familyId, pageIndex, limitNum)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					List<FamilyListMemberResponse> list = result.getBodyAsList(FamilyListMemberResponse.class);
					ArrayList<FamilyMemberInfo> memberInfoList = new ArrayList<FamilyMemberInfo>();
					for(FamilyListMemberResponse item:list){
						FamilyMemberInfo memberInfo = new FamilyMemberInfo();
						memberInfo.setUserId(item.uid);
						memberInfo.setRemark(item.remark);
						// Only an is_confirm value of exactly 1 counts as confirmed; any other
						// value maps to false.
						memberInfo.setIsConfirmed(item.is_confirm == 1);
						memberInfo.setMemberSource(FamilyMemberSource.getFamilyMemberSource(item.src_req));
						// Same seconds-to-milliseconds conversion as the family list; the 1000L
						// literal forces long arithmetic so large timestamps do not wrap.
						memberInfo.setCreateTime(item.create_time*1000L);
						memberInfo.setUserAccount(item.user_name);
						memberInfo.setUserLikeName(item.like_name);
						memberInfo.setUserPhoneCode(item.phone_code);
						memberInfo.setFamilyMemberStatus(FamilyMemberStatus.getFamilyMemberStatus(item.status));
						memberInfoList.add(memberInfo);
					}
					if (null != handler) {
						handler.onSuccess(new GetFamilyMemberListResult(requestId, memberInfoList));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new GetFamilyMemberListResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new GetFamilyMemberListResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * 添加家庭成员
	 * @param requestId
	 * @param familyId
	 * @param mark
	 * @param userId
	 * @param userAccount
	 * @param phoneCode
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean addFamilyMember(final int requestId,final int familyId,String mark,String userId,String userAccount,String phoneCode,final PlatformResultHandler handler) {
		// At least one way of identifying the new member is required: either the user id or the
		// account may be empty, but not both.
		if(TextUtils.isEmpty(userId) && TextUtils.isEmpty(userAccount)){
			if (null != handler) {
				handler.onOtherFailure(new AddFamilyMemberResult(requestId),new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new AddFamilyMemberResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		// A null phone code is sent as an empty string so the request body always carries the
		// field; mark is passed through as given, including null.
		if(phoneCode == null)
			phoneCode = "";
		
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyAddMemberRequest(requestId, familyId, userId,userAccount,phoneCode, mark)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new AddFamilyMemberResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new AddFamilyMemberResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new AddFamilyMemberResult(requestId), handler, this, e);
			}

		});
		return true;
	}
	
	/**
	 * 设置家庭成员备注
	 * @param requestId
	 * @param familyId
	 * @param remark
	 * @param userId
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean setMemberRemark(final int requestId,final int familyId,String remark,String userId,final PlatformResultHandler handler) {
		// Unlike the other methods, invalid arguments here return false without notifying the
		// handler, so callers must check the return value to learn of the rejection.
		if(TextUtils.isEmpty(userId) || remark == null){
			return false;
		}
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new SetMemberRemarkResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SetMemRemarksRequest(requestId, familyId, remark,userId)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new SetMemberRemarkResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new SetMemberRemarkResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new SetMemberRemarkResult(requestId), handler, this, e);
			}

		});
		return true;
	}
	
	/**
	 * 设置家庭成员状态
	 * @param requestId
	 * @param familyId
	 * @param status
	 * @param userId
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean setMemberStatus(final int requestId,final int familyId,FamilyMemberStatus status,String userId,final PlatformResultHandler handler) {
		// Both the status and a non-empty user id are required before the request is built.
		if(status == null || TextUtils.isEmpty(userId)){
			if (null != handler) {
				handler.onOtherFailure(new SetMemberStatusResult(requestId),new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new SetMemberStatusResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SetMemStatusRequest(requestId, familyId, userId,status)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new SetMemberStatusResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new SetMemberStatusResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new SetMemberStatusResult(requestId), handler, this, e);
			}

		});
		return true;
	}
	
	/**
	 * 删除家庭成员
	 * @param requestId
	 * @param familyId
	 * @param userId
	 * @param handler
	 * @return 请求已发出则返回true 否则false
	 */
	public boolean deleteFamilyMember(final int requestId,final int familyId,String userId,final PlatformResultHandler handler) {
		// A non-empty user id is required; the family id is passed through unchecked.
		if(TextUtils.isEmpty(userId)){
			if (null != handler) {
				handler.onOtherFailure(new DeleteFamilyMemberResult(requestId),new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}
		
		if (!isSessionLogin()) {
			if (null != handler) {
				handler.onOtherFailure(new DeleteFamilyMemberResult(requestId),new HttpClientException(ClientException.LoginStatusError));
			}
			return false;
		}
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyDelMemberRequest(requestId, familyId, userId)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse result, Response response) {
				if (result.code == 0) {
					if (null != handler) {
						handler.onSuccess(new DeleteFamilyMemberResult(requestId));
					}
				} else {
					catchSessionErrorState(result.code);
					if (null != handler) {
						handler.onCommandExecFailure(new DeleteFamilyMemberResult(requestId), result.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new DeleteFamilyMemberResult(requestId), handler, this, e);
			}

		});
		return true;
	}

	/**
	 * Returns false and reports onOtherFailure synchronously when userId is empty or the session
	 * is not online; true only means the request was queued, and the outcome arrives later through
	 * the handler.
	 */
	public boolean confirmFamilyMember(int requestId, int familyId, String userId, ConfirmAction confirmAction, final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(userId)) {
			if (handler != null) {
				ConfirmFamilyMemberResult result = new ConfirmFamilyMemberResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		if (!isSessionLogin()) {
			if (handler != null) {
				ConfirmFamilyMemberResult result = new ConfirmFamilyMemberResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new FamilyConfirmMemberRequest(requestId, familyId, userId, confirmAction)));
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance();
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
				if (response.code == 0) {
					if (handler != null) {
						ConfirmFamilyMemberResult result = new ConfirmFamilyMemberResult(requestId);
						handler.onSuccess(result);
					}
				} else {
					// Non-zero server codes are passed to catchSessionErrorState first so session
					// state can react before the handler sees the failure.
					catchSessionErrorState(response.code);
					if (handler != null) {
						ConfirmFamilyMemberResult result = new ConfirmFamilyMemberResult(requestId);
						handler.onCommandExecFailure(result, response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, com.velravik.video.sdk.http.response.Response httpResponse) {
				ConfirmFamilyMemberResult result = new ConfirmFamilyMemberResult(requestId);
				handlePortsUnreachException(request, result, handler, this, e);
			}
		});
		return true;
	}

	public boolean quiteFamily(int requestId, int familyId, final PlatformResultHandler handler) {
		if (!isSessionLogin()) {
			if (handler != null) {
				QuiteFamilyResult result = new QuiteFamilyResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new QuiteFamilyRequest(requestId, familyId)));
		HttpAsyncExecutor httpAsyncExecutor = HttpAsyncExecutor.newInstance();
		httpAsyncExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
				if (response.code == 0) {
					if (handler != null) {
						QuiteFamilyResult result = new QuiteFamilyResult(requestId);
						handler.onSuccess(result);
					}
				} else {
					catchSessionErrorState(response.code);
					if (handler != null) {
						QuiteFamilyResult result = new QuiteFamilyResult(requestId);
						handler.onCommandExecFailure(result, response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, com.velravik.video.sdk.http.response.Response httpResponse) {
				QuiteFamilyResult result = new QuiteFamilyResult(requestId);
				handlePortsUnreachException(request, result, handler, this, e);
			}
		});
		return true;
	}

	public boolean searchFamily(int requestId, int familyId, final PlatformResultHandler handler) {
		if (!isSessionLogin()) {
			if (handler != null) {
				SearchFamilyResult result = new SearchFamilyResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SearchFamilyRequest(requestId, familyId)));
		HttpAsyncExecutor httpAsyncExecutor = HttpAsyncExecutor.newInstance();
		httpAsyncExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
				if (response.code == 0) {
					// A zero code with an empty body yields an empty family list, not a failure.
					List<SearchFamilyResponse> responseList = response.getBodyAsList(SearchFamilyResponse.class);
					ArrayList<FamilyInfo> familyInfoList = new ArrayList<>(); // family infos
					for (SearchFamilyResponse family : responseList) {
						FamilyInfo familyInfo = new FamilyInfo(family.family_id, family.name);
						familyInfo.setCreateTime(family.create_time);
						familyInfo.setCreateUserAccount(family.creater_user_name);
						familyInfo.setCreateUserId(family.creater_uid);
						familyInfo.setCreateUserPhoneCode(family.creater_phone_code);
						familyInfo.setCreateUserLikeName(family.creater_like_name);
						familyInfoList.add(familyInfo);
					}

					if (handler != null) {
						SearchFamilyResult result = new SearchFamilyResult(requestId, familyInfoList, response.count);
						handler.onSuccess(result);
					}
				} else {
					catchSessionErrorState(response.code);
					if (handler != null) {
						SearchFamilyResult result = new SearchFamilyResult(requestId);
						handler.onCommandExecFailure(result, response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, com.velravik.video.sdk.http.response.Response httpResponse) {
				SearchFamilyResult result = new SearchFamilyResult(requestId);
				handlePortsUnreachException(request, result, handler, this, e);
			}
		});
		return true;
	}

	/**
	 * Static and without a login check, so it can run with no online session; it also skips
	 * catchSessionErrorState on server errors.
	 */
	public static boolean getUserInfos(int requestId, List<String> userAccList, List<String> userIdList, final PlatformResultHandler handler) {
		// Only rejected when both lists are null; one null list is sent as is.
		if (userAccList == null && userIdList == null) {
			if (handler != null) {
				GetUserInfosResult result = new GetUserInfosResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserInfosRequest(requestId, userAccList, userIdList)));
		HttpAsyncExecutor httpAsyncExecutor = HttpAsyncExecutor.newInstance();
		httpAsyncExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
				if (response.code == 0) {
					List<UserInfosResponse> responseList = response.getBodyAsList(UserInfosResponse.class);
					ArrayList<UserInfo> resultUserInfos = new ArrayList<>();
					for (UserInfosResponse resp : responseList) {
						UserInfo user = new UserInfo(resp.user_name, resp.like_name, resp.sign_text, resp.photo_url, resp.user_guid);
						resultUserInfos.add(user);
					}
					if (handler != null) {
						GetUserInfosResult result = new GetUserInfosResult(requestId, resultUserInfos);
						handler.onSuccess(result);
					}
				} else {
					if (handler != null) {
						GetUserInfosResult result = new GetUserInfosResult(requestId);
						handler.onCommandExecFailure(result, response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, com.velravik.video.sdk.http.response.Response httpResponse) {
				GetUserInfosResult result = new GetUserInfosResult(requestId);
				handlePortsUnreachException(request, result, handler, this, e);
			}

		});
		return true;
	}

	/**
	 * Set device's suspend level
	 */
	public boolean setSuspendLevel(int requestId, String cid, SuspendLevel suspendLevel, final PlatformResultHandler handler) {
		// Parameters are checked before login state, so a bad argument is reported as
		// ParameterException even when offline.
		if (TextUtils.isEmpty(cid) || suspendLevel == null) {
			if (handler != null) {
				SetSuspendLevelResult result = new SetSuspendLevelResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		if (!isSessionLogin()) {
			if (handler != null) {
				SetSuspendLevelResult result = new SetSuspendLevelResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SetSuspendLevelRequest(requestId, cid, suspendLevel)));
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance();
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
				if (response.code == 0) {
					if (handler != null) {
						SetSuspendLevelResult result = new SetSuspendLevelResult(requestId);
						handler.onSuccess(result);
					}
				} else {
					catchSessionErrorState(response.code);
					if (handler != null) {
						SetSuspendLevelResult result = new SetSuspendLevelResult(requestId);
						handler.onCommandExecFailure(result, response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, com.velravik.video.sdk.http.response.Response httpResponse) {
				SetSuspendLevelResult result = new SetSuspendLevelResult(requestId);
				handlePortsUnreachException(request, result, handler, this, e);
			}
		});
		return true;
	}

	/**
	 * Get position information for the given location list
	 */
	public boolean getLocation(int requestId, AddressType addressType, List<LocationBaseInfo> locationBaseInfos, final PlatformResultHandler handler) {
		// Only null is rejected; an empty list is still sent to the server.
		if (locationBaseInfos == null) {
			if (handler != null) {
				GetLocationResult result = new GetLocationResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}
		if (!isSessionLogin()) {
			if (handler != null) {
				GetLocationResult result = new GetLocationResult(requestId);
				handler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}
		Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetPosInfoRequest(requestId, addressType, locationBaseInfos)));
		HttpAsyncExecutor httpExecutor = HttpAsyncExecutor.newInstance();
		httpExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse response, com.velravik.video.sdk.http.response.Response httpResponse) {
				if (response.code == 0) {
					List<GetPosInfoResponse> responseList = response.getBodyAsList(GetPosInfoResponse.class);
					List<LocationBaseInfo> locationList = new ArrayList<>();
					for (GetPosInfoResponse resp : responseList) {
						LocationBaseInfo info = new LocationBaseInfo(resp.location, resp.ipaddr, resp.address);
						locationList.add(info);
					}
					if (handler != null){
						GetLocationResult result = new GetLocationResult(requestId, locationList);
						handler.onSuccess(result);
					}
				} else {
					catchSessionErrorState(response.code);
					if (handler != null) {
						GetLocationResult result = new GetLocationResult(requestId);
						handler.onCommandExecFailure(result, response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, com.velravik.video.sdk.http.response.Response httpResponse) {
				GetLocationResult result = new GetLocationResult(requestId);
				handlePortsUnreachException(request, result, handler, this, e);
			}
		});

		return true;
	}

	public String getServerPath() {
		return SERVER;
	}

	/**
	 * Shared failure path for every request in this class: either retries on another CMS port or
	 * reports onOtherFailure to the handler.
	 */
	static void handlePortsUnreachException(Request req, PlatformResult baseResult, PlatformResultHandler curPlatResHandler, HttpModelHandler httpModelHandler, HttpException e) {
		// The V2 path probes ports on a new thread and resends only if a port answers, so this
		// method returns before the handler is told anything in that case.
		if (ServerPorts.isPortsUnreachV2) {
			handlePortsUnreachExceptionV2(req, baseResult, curPlatResHandler, httpModelHandler, e);
		} else {
			// V1 returns true only when it has already resent the request; false means no retry
			// happened and the caller's handler must get the failure here.
			if (!handlePortsUnreachExceptionV1(req, httpModelHandler, e)) {//不需要重试就跑错误回调
				if (curPlatResHandler != null) {
					curPlatResHandler.onOtherFailure(baseResult, e);
				}
			} else {
				return;
			}
		}
	}

	private static void handlePortsUnreachExceptionV2(Request req, PlatformResult baseResult, PlatformResultHandler curPlatResHandler, HttpModelHandler curHttpModelHandler, HttpException e) {
		//test port available机制
		DanaLog.e("TEST_PORT", "handlePort start");
		try {
			// Only requests aimed at one of the CMS endpoints get port probing; any other URL, or
			// a missing exception, fails straight to the handler.
			if (e == null || !(req.getUrl().equals(SERVER) || req.getUrl().equals(V4_HOME_SERVER) || req.getUrl().equals(V4_DEVICE_SERVER) || req.getUrl().equals(V4_MSG_SERVER) || req.getUrl().equals(V4_REG_SERVER) || req.getUrl().equals(V4_CMD_SERVER))) {
				if (curPlatResHandler != null) {
					DanaLog.e("TEST_PORT", "onFailure  1");
					curPlatResHandler.onOtherFailure(baseResult, e);
				}
			} else {
				DanaLog.e("TEST_PORT", "handlePort start one");
				HttpException.ExceptionType type = e.getType();
				if (type == HttpException.ExceptionType.net) {
					HttpNetException ne = (HttpNetException) e;
					// Only an unreachable-host network error triggers probing; timeouts and other
					// net errors are reported directly.
					if (ne.getExceptionType() == HttpNetException.NetException.UnReachable) {
						DanaLog.e("TEST_PORT", "handlePort thread start");
						// The probe runs on a new thread so port checks do not block the HTTP
						// callback thread.
						new Thread(new CheckPortRunnable(req, baseResult, curPlatResHandler, e,
								new PortCheckResendHandler(req, curHttpModelHandler))).start();
					} else {
						//其他异常直接返回错误
						DanaLog.e("TEST_PORT", "onFailure  3");
						DanaLog.e("TEST_PORT", "handlePort last......");
						if (curPlatResHandler != null) {
							curPlatResHandler.onOtherFailure(baseResult, e);
						}
					}
				} else {
					//其他异常直接返回错误
					DanaLog.e("TEST_PORT", "onFailure  3");
					DanaLog.e("TEST_PORT", "handlePort last......");
					if (curPlatResHandler != null) {
						curPlatResHandler.onOtherFailure(baseResult, e);
					}
				}
			}
		} catch (HttpClientException e2) {
			DanaLog.e("TEST_PORT", "onFailure  2");
			if (curPlatResHandler != null) {
				curPlatResHandler.onOtherFailure(baseResult, e);
			}
		}
	}

	@Deprecated
	private synchronized static boolean handlePortsUnreachExceptionV1(Request req, HttpModelHandler curHttpModelHandler, HttpException e) {
		if (e != null) {
			HttpException.ExceptionType type = e.getType();
			if (type == HttpException.ExceptionType.net) {
				HttpNetException ne = (HttpNetException) e;
				if (ne.getExceptionType() == HttpNetException.NetException.UnReachable) {//如果是服务器无法连接的异常,其他异常不处理，直接走抛给外部的套.
					try {
						if (req.getUrl().equals(SERVER) || req.getUrl().equals(V4_HOME_SERVER) || req.getUrl().equals(V4_DEVICE_SERVER) || req.getUrl().equals(V4_MSG_SERVER) || req.getUrl().equals(V4_REG_SERVER) || req.getUrl().equals(V4_CMD_SERVER)) {
							//是sever的才进行切换...
							List<String> serverPorts = Arrays.asList(ServerPorts.CMS_SERVER_PORTS_ARRAY);
							// If the current port is not in CMS_SERVER_PORTS_ARRAY, indexOf gives
							// -1 and the next index is 0, so the first listed port is used.
							int curPortIndex = serverPorts.indexOf(ServerPorts.CMS_SERVER_PORT);
							if (curPortIndex < serverPorts.size() - 1) {
								// Every endpoint string is rewritten by swapping ":<current
								// port>/" for ":<next port>/", which only matches if each URL
								// still carries the current CMS_SERVER_PORT; the port field must
								// therefore be updated last, after all six strings.
								SERVER = SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(curPortIndex + 1) + "/");
								V4_HOME_SERVER = V4_HOME_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(curPortIndex + 1) + "/");
								V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(curPortIndex + 1) + "/");
								V4_MSG_SERVER = V4_MSG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(curPortIndex + 1) + "/");
								V4_REG_SERVER = V4_REG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(curPortIndex + 1) + "/");
								V4_CMD_SERVER = V4_CMD_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(curPortIndex + 1) + "/");
								ServerPorts.CMS_SERVER_PORT = serverPorts.get(curPortIndex + 1);
							} else {
								// After the last port in the list the rotation wraps to the first,
								// e.g. with three ports index 2 moves to index 0.
								SERVER = SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(0) + "/");
								V4_HOME_SERVER = V4_HOME_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(0) + "/");
								V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(0) + "/");
								V4_MSG_SERVER = V4_MSG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(0) + "/");
								V4_REG_SERVER = V4_REG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(0) + "/");
								V4_CMD_SERVER = V4_CMD_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + serverPorts.get(0) + "/");
								ServerPorts.CMS_SERVER_PORT = serverPorts.get(0);
							}
						}

						// The request URL is re-pointed by matching its path suffix, so a request
						// whose URL matches none of these suffixes is resent to its old URL
						// unchanged.
						if (req.getUrl().contains(SERVER_SUFFIX)) {
							req.setUrl(SERVER);
						} else if (req.getUrl().contains(V4_HOME_SERVER_SUFFIX)) {
							req.setUrl(V4_HOME_SERVER);
						} else if (req.getUrl().contains(V4_DEVICE_SERVER_SUFFIX)) {
							req.setUrl(V4_DEVICE_SERVER);
						} else if (req.getUrl().contains("/v4/user/msg")) {
							req.setUrl(V4_MSG_SERVER);
						} else if (req.getUrl().contains("/v4/user/reg")) {
							req.setUrl(V4_REG_SERVER);
						} else if (req.getUrl().contains("/v4/iot_user_device")) {
							req.setUrl(V4_CMD_SERVER);
						}

					} catch (HttpClientException e1) {
					}

					//如果顺利执行完，就重试
					//当前需要继续重试的请求次数
					req.setMaxReSendTimes(ServerPorts.CMS_SERVER_PORTS_ARRAY.length);
					int alreadyReSendTimes = req.getReSendTimes();
					if (alreadyReSendTimes < req.getMaxReSendTimes()) {
						// The counter is stored on the request itself, so it survives across
						// resends of the same Request object and is what stops endless retrying.
						req.setReSendTimes(++alreadyReSendTimes);
						VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
						HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
						// Resending with the original HttpModelHandler means a later failure
						// re-enters onFailure and this method again, forming the retry loop.
						asyncExcutor.execute(req, curHttpModelHandler);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The session counts as logged in only in the ONLINE state; every other state, including null,
	 * makes instance requests fail with LoginStatusError.
	 */
	public boolean isSessionLogin() {
		return sessionState == SessionState.ONLINE;
	}

    /**
     * Runs only for the error codes listed below; any other code returns at once and leaves the
     * session and its connections untouched. It is synchronized because the response callbacks of
     * several requests can report errors at the same time, and the state check and update must not
     * interleave.
     */
    public synchronized void catchSessionErrorState(final int errorCode) {
        if (errorCode == 1001 || errorCode == 1004 || errorCode == 2222) {
            DanaLog.d("error", "error:" + errorCode);
        } else if (errorCode == 1005 || errorCode == 1007 || errorCode == 80009) {

            DanaLog.d("error", "error:" + errorCode);
        } else if (errorCode == Integer.MAX_VALUE) {
            DanaLog.d("error", "error:" + errorCode);
        } else {

            return;
        }
        // Teardown happens only while the session is ONLINE. Once sessionState has been replaced
        // by a non-ONLINE value, later error codes are logged and ignored, so the service stop,
        // the broadcast and the connection cleanup do not repeat for one failure.
        if (sessionState != SessionState.ONLINE) {

            DanaLog.d("error", "error:" + errorCode + " line 6109");
            return;
        }
        // The state is updated before the broadcast is built, so receivers read the new state from
        // the extra and not ONLINE.
        sessionState = SessionState.getSessionState(errorCode);
        Context context = Velravik.getContext();
        Intent velravikService = new Intent(context, VelravikService.class);
        // The service is stopped before listeners are told about the error, so a receiver reacting
        // to the broadcast will not find it still running.
        context.stopService(velravikService);
        Intent intent = new Intent();
        intent.setAction("com.velravik.video.sdk.action.ACTION_SESSION_ERROR");
        // Receivers read the state and the raw error code under these two extra keys. Renaming
        // either key breaks every existing listener.
        intent.putExtra("com.velravik.video.sdk.extra.EXTRA_SESSION_STATE", sessionState);
        intent.putExtra("com.velravik.video.sdk.extra.EXTRA_SESSION_ERROR_CODE", errorCode);
        //send broadcast
        Velravik.getContext().sendBroadcast(intent);

        DanaLog.d("error", "error:" + errorCode + " sendbroadcast");
        // Every device connection is dropped after the broadcast. The map ends up empty because
        // each entry is removed as it is visited.
        Set<Map.Entry<String, Device>> entrySet = deviceMap.entrySet();
        for (Iterator<Map.Entry<String, Device>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
            Device value = iterator.next().getValue();
            // The connection is copied into a final local on each pass, so every background task
            // destroys its own device's connection and not the one from the last iteration.
            final Connection connection = value.getConnection();
            // destroy() runs in a background task, so this synchronized method does not block on
            // network teardown. The entry is removed from the map right away, even before that
            // task has finished.
            new SimpleTask<Void>() {
                @Override
                protected Void doInBackground() {
                    connection.destroy();
                    return null;
                }
            }.execute();
            // Removing through the iterator is the only way to delete entries during this loop.
            // Calling deviceMap.remove here would throw ConcurrentModificationException.
            iterator.remove();
        }

    }

    /**
     * Creating a home needs a non-empty name and a point. Parameters are checked before login
     * state, so bad input is reported as ParameterException even when logged out. A return of
     * false means the handler, if any, has already been told. A return of true only means the
     * request was queued, and the outcome arrives later through the handler.
     */
    public boolean createHomeV4(final int requestId, String name, Point point, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(name) || point == null) {
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            // The login check comes after parameter validation and fails with LoginStatusError.
            // Nothing is sent to the server in that case.
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new CreateHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            // Every v4 home operation posts to the same server address. The operation is chosen by
            // the request object put into the JSON body, not by the URL.
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new CreateHomeRequest(requestId, name, point)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    // Code 0 is the only success value. Any other code goes to
                    // catchSessionErrorState first, so a session-ending code has torn the session
                    // down before the caller hears of the failure.
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            // The body is parsed only when a handler is there to receive it.
                            // Without a handler, a successful response is simply dropped.
                            CreateHomeResponse payload = baseResponse.getBody(CreateHomeResponse.class);
                            handler.onSuccess(new CreateHomeResult(requestId, payload.home_guid, payload.home_id));
                        }
                    } else {
                        // Server-side failures go through onCommandExecFailure with the server
                        // code. Transport failures go to onFailure instead, so a caller sees
                        // exactly one of the two paths for each request.
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new CreateHomeResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    // The request and this handler are passed along with the exception, so the
                    // shared port-unreachable logic has everything it needs to act on the same
                    // request.
                    handlePortsUnreachException(request,new CreateHomeResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * Removes a home by its guid. An empty or null guid is rejected before the login check. The
     * flow is the same as in createHomeV4, and success carries only the request id.
     */
    public boolean removeHomeV4(final int requestId, String homeGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid)) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new RemoveHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new RemoveHomeRequest(requestId, homeGuid)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new RemoveHomeResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new RemoveHomeResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new RemoveHomeResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * All of homeId, newName and point are needed; a missing one fails with ParameterException
     * before any network call. Note that this call uses a home id while removeHomeV4 uses a home
     * guid.
     */
    public boolean setHomeV4(final int requestId, String homeId, String newName, Point point, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(newName) || point == null) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new SetHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new SetHomeRequest(requestId, homeId, newName, point)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new SetHomeResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new SetHomeResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new SetHomeResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * The home guid, the area guid and the new name must all be non-empty. Success carries only
     * the request id.
     */
    public boolean setHomeAreaV4(final int requestId, String homeGuid, String areaGuid, String newName, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(areaGuid) || TextUtils.isEmpty(newName)) {
            if (handler != null) {
                handler.onOtherFailure(new SetHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new SetHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new SetHomeAreaRequest(requestId, homeGuid, areaGuid, newName)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new SetHomeAreaResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new SetHomeAreaResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new SetHomeAreaResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * Creates an area in a home. On success the new area guid is read from the response body, and
     * only when a handler is present.
     */
    public boolean createHomeAreaV4(final int requestId, String homeGuid, String areaName, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(areaName)) {
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new CreateHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new CreateHomeAreaRequest(requestId, homeGuid, areaName)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            // area_guid is taken from the body as the server returned it. This
                            // code does not check it for null or empty.
                            CreateHomeAreaResponse payload = baseResponse.getBody(CreateHomeAreaResponse.class);
                            handler.onSuccess(new CreateHomeAreaResult(requestId, payload.area_guid));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new CreateHomeAreaResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new CreateHomeAreaResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * Both guids are needed. The flow matches the other v4 calls: validate, check login, post,
     * then report through the handler.
     */
    public boolean removeHomeAreaV4(final int requestId, String homeGuid, String areaGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(areaGuid)) {
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new RemoveHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new RemoveHomeAreaRequest(requestId, homeGuid, areaGuid)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new RemoveHomeAreaResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new RemoveHomeAreaResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new RemoveHomeAreaResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * Invites a user, given by user guid, to the home, given by home id. Both are needed, and
     * success carries only the request id.
     */
    public boolean inviteHomeMemberV4(final int requestId, String homeId, String userGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(userGuid)) {
            if (handler != null) {
                handler.onOtherFailure(new InviteHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new InviteHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new InviteHomeMemberRequest(requestId, homeId, userGuid)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new InviteHomeMemberResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new InviteHomeMemberResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new InviteHomeMemberResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * Applies to join the home with the given id as the logged-in user, so no user guid is passed.
     */
    public boolean applyHomeMemberV4(final int requestId, String homeId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeId)) {
            if (handler != null) {
                handler.onOtherFailure(new ApplyHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new ApplyHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new ApplyHomeMemberRequest(requestId, homeId)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new ApplyHomeMemberResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new ApplyHomeMemberResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new ApplyHomeMemberResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * A null action is rejected with homeId in the same check, so both fail as ParameterException.
     */
    public boolean handleHomeInvitationV4(final int requestId, String homeId, InvitationAction action, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeId) || action == null) {
            if (handler != null) {
                handler.onOtherFailure(new HandleHomeInvitationResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new HandleHomeInvitationResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new HandleHomeInvitationRequest(requestId, homeId, action)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new HandleHomeInvitationResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new HandleHomeInvitationResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new HandleHomeInvitationResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * Answers another user's application. The home id, the applicant's user guid and a non-null
     * action are all needed.
     */
    public boolean handleHomeApplycationV4(final int requestId, String homeId, String userGuid,
                                           ApplycationAction action, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeId) || action == null || TextUtils.isEmpty(userGuid)) {
            if (handler != null) {
                handler.onOtherFailure(new HandleHomeApplycationResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            if (!isSessionLogin()) {
                if (handler != null) {
                    handler.onOtherFailure(new HandleHomeApplycationResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
                }
                return false;
            }
            final Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new HandleHomeApplycationRequest(requestId, homeId, userGuid, action)));
            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onSuccess(BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new HandleHomeApplycationResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new HandleHomeApplycationResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request,new HandleHomeApplycationResult(requestId), handler, this, e);
                }
            });
            return true;
        }
    }

    /**
     * Returns false, after reporting to the handler if one is given, when any id is null or empty
     * or the session is not logged in; returns true once the request is queued, which says nothing
     * about whether the server accepted it. The final result always arrives later through the
     * handler.
     */
    public boolean removeHomeDeviceV4(final int requestId, String homeGuid, String deviceId, String areaGuid, final PlatformResultHandler handler) {
        // Parameters are checked before login state, so a call that is both malformed and logged
        // out reports ParameterException, not LoginStatusError.
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(areaGuid)) {
            if (null != handler) handler.onOtherFailure(new RemoveHomeDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new RemoveHomeDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new RemoveHomeDeviceRequest(requestId, homeGuid, deviceId, areaGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Only code 0 counts as success; any other code first goes to
                // catchSessionErrorState, so a session-level error is recorded before the handler
                // hears of the failure.
                if (data.code == 0) {
                    if (null != handler) handler.onSuccess(new RemoveHomeDeviceResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new RemoveHomeDeviceResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Transport failures are handed on together with the request and this handler, so
                // the retry or failure report there can reuse both; the handler is not called
                // directly here.
                handlePortsUnreachException(request, new RemoveHomeDeviceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Same checks, return values and callback rules as removeHomeDeviceV4, with a
     * SetHomeDeviceRequest body.
     */
    public boolean setHomeDeviceV4(final int requestId, String homeGuid, String deviceId, String areaGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(areaGuid)) {
            if (null != handler) handler.onOtherFailure(new SetHomeDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new SetHomeDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SetHomeDeviceRequest(requestId, homeGuid, deviceId, areaGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) handler.onSuccess(new SetHomeDeviceResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new SetHomeDeviceResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetHomeDeviceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Same checks, return values and callback rules as removeHomeDeviceV4, with an
     * AddHomeDeviceRequest body.
     */
    public boolean addHomeDeviceV4(final int requestId, String homeGuid, String deviceId, String areaGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(areaGuid)) {
            if (null != handler) handler.onOtherFailure(new AddHomeDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new AddHomeDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new AddHomeDeviceRequest(requestId, homeGuid, deviceId, areaGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) handler.onSuccess(new AddHomeDeviceResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new AddHomeDeviceResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new AddHomeDeviceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Looks up homes by homeId; on success the handler gets a list with one HomeInfo per response
     * entry. The list is empty, not null, when the server returns no entries.
     */
    public boolean searchHomeV4(final int requestId, String homeId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeId)) {
            if (null != handler) handler.onOtherFailure(new SearchHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new SearchHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SearchHomeRequest(requestId, homeId)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // The body is read as a list even for a search by a single id, so more than
                    // one match is passed on unchanged.
                    List<SearchHomeResponse> resList = data.getBodyAsList(SearchHomeResponse.class);
                    List<HomeInfo> homeInfoList = new ArrayList<HomeInfo>();
                    for (SearchHomeResponse resInfo : resList) {
                        HomeInfo homeInfo = new HomeInfo();
                        homeInfo.setHomeGuid(resInfo.home_guid);
                        // The search response carries home_id as a non-string value, so it is
                        // concatenated with "" to fit the String setter; the home list passes its
                        // home_id through directly.
                        homeInfo.setHomeId(resInfo.home_id + "");
                        homeInfo.setHomeName(resInfo.home_name);
                        homeInfo.setCreaterGuid(resInfo.creater_guid);
                        // Search returns create_time in seconds and it is scaled to milliseconds
                        // here (1600000000 becomes 1600000000000), while the home list stores its
                        // create_time unscaled; callers mixing results from both calls must not
                        // assume the same unit.
                        homeInfo.setCreateTime(resInfo.create_time * 1000L);
                        homeInfoList.add(homeInfo);
                    }
                    if (null != handler) handler.onSuccess(new SearchHomeResult(requestId, homeInfoList));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new SearchHomeResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SearchHomeResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * On success each member's join type, confirm state and member type are mapped through their
     * enum lookups; what an unknown server value maps to is decided by those getType methods.
     */
    public boolean listHomeMemberV4(final int requestId, String homeGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid)) {
            if (null != handler) handler.onOtherFailure(new ListHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new ListHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ListHomeMemberRequest(requestId, homeGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<ListHomeMemberResponse> resList = data.getBodyAsList(ListHomeMemberResponse.class);
                    List<HomeMember> homeMemberList = new ArrayList<HomeMember>();
                    for (ListHomeMemberResponse resInfo : resList) {
                        HomeMember member = new HomeMember();
                        member.setHomeGuid(resInfo.home_guid);
                        member.setJoinType(JoinType.getType(resInfo.join_type));
                        member.setMemberConfirmType(MemberConfirmType.getType(resInfo.is_confirm));
                        member.setMemberType(MemberType.getType(resInfo.mem_type));
                        member.setRemark(resInfo.remark);
                        member.setUserGuid(resInfo.user_guid);
                        homeMemberList.add(member);
                    }
                    if (null != handler) handler.onSuccess(new ListHomeMemberResult(requestId, homeMemberList));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new ListHomeMemberResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ListHomeMemberResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * On success returns one HomeArea per area of the given home, each tagged with the homeGuid
     * echoed by the server.
     */
    public boolean listHomeAreaV4(final int requestId, String homeGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid)) {
            if (null != handler) handler.onOtherFailure(new ListHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new ListHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ListHomeAreaRequest(requestId, homeGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<ListHomeAreaResponse> resList = data.getBodyAsList(ListHomeAreaResponse.class);
                    List<HomeArea> homeAreaList = new ArrayList<HomeArea>();
                    for (ListHomeAreaResponse resInfo : resList) {
                        HomeArea homeArea = new HomeArea();
                        homeArea.setAreaGuid(resInfo.area_guid);
                        homeArea.setAreaName(resInfo.area_name);
                        // The area type is derived from is_default, not from a separate type
                        // field, so AreaType.getType decides what each is_default value means.
                        homeArea.setAreaType(AreaType.getType(resInfo.is_default));
                        homeArea.setHomeGuid(resInfo.home_guid);
                        homeAreaList.add(homeArea);
                    }
                    if (null != handler) handler.onSuccess(new ListHomeAreaResult(requestId, homeAreaList));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new ListHomeAreaResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ListHomeAreaResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Takes no parameters besides the handler, so only login state is checked before the request
     * is sent.
     */
    public boolean listHomeV4(final int requestId, final PlatformResultHandler handler) {
        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new ListHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new ListHomeRequest(requestId)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<ListHomeResponse> resList = data.getBodyAsList(ListHomeResponse.class);
                    List<HomeInfo> homeInfoList = new ArrayList<HomeInfo>();
                    for (ListHomeResponse resInfo : resList) {
                        HomeInfo homeInfo = new HomeInfo();
                        homeInfo.setHomeId(resInfo.home_id);
                        homeInfo.setCreaterGuid(resInfo.creater_guid);
                        homeInfo.setCreateTime(resInfo.create_time);
                        homeInfo.setHomeGuid(resInfo.home_guid);
                        homeInfo.setHomeName(resInfo.home_name);
                        homeInfo.setMemberStatus(MemberStatus.getType(resInfo.mem_status));
                        // Only the value 1 marks the default home; 0, 2 or any other value reads
                        // as not default.
                        homeInfo.setDefault(resInfo.is_default == 1 ? true : false);
                        String location = resInfo.home_location;
                        String[] locStr = { "", "" };
                        if (!TextUtils.isEmpty(location)) {
                            // A string with no comma splits into one element, so reading index 1
                            // throws; the catch swallows that and keeps whatever was already
                            // copied, so "30.5" yields locStr = {"30.5", ""}. Any extra parts
                            // after the second are ignored.
                            try {
                                String[] locationArr = location.split(",");
                                locStr[0] = locationArr[0];
                                locStr[1] = locationArr[1];
                            } catch (Exception e) { }
                        }
                        // The server sends "a,b" and the Point is built with the second part first
                        // and the first part second; swapping the arguments back would mirror
                        // every home's position. A missing, empty or single-part location leaves
                        // both parts as "" rather than failing the whole list.
                        Point point = new Point(locStr[1], locStr[0]); // 地图的纵横是反的
                        homeInfo.setHomeLocation(point);
                        homeInfoList.add(homeInfo);
                    }
                    if (null != handler) handler.onSuccess(new ListHomeResult(requestId, homeInfoList));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new ListHomeResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ListHomeResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * Same checks, return values and callback rules as removeHomeDeviceV4, for leaving the given
     * home.
     */
    public boolean quiteHomeV4(final int requestId, String homeGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid)) {
            if (null != handler) handler.onOtherFailure(new QuiteHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new QuiteHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new QuiteHomeRequest(requestId, homeGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) handler.onSuccess(new QuiteHomeResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new QuiteHomeResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new QuiteHomeResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * An empty remark is rejected as a parameter error, so this call cannot be used to clear a
     * member's remark.
     */
    public boolean setMemRemarkV4(final int requestId, String homeGuid, String remark, String userGuid, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(remark) || TextUtils.isEmpty(userGuid)) {
            if (null != handler) handler.onOtherFailure(new SetMemRemarkResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) handler.onOtherFailure(new SetMemRemarkResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new SetMemRemarkRequest(requestId, homeGuid, remark, userGuid)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) handler.onSuccess(new SetMemRemarkResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler) handler.onCommandExecFailure(new SetMemRemarkResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetMemRemarkResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 删除家庭中心的成员
     */
    public boolean delHomeMemberV4( final int requestId, String homeKeyId, String delUserKey,
            final PlatformResultHandler handler) {
        // Every public call follows one contract: on bad input or no login, it reports through
        // onOtherFailure right away and returns false without sending anything; true only means
        // the request was queued, and the outcome arrives later through the handler.
        if (TextUtils.isEmpty(homeKeyId) || TextUtils.isEmpty(delUserKey)) {
            if (null != handler) {
                handler.onOtherFailure(new DelHomeMemberResult(requestId), new
                        HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // The login check comes after the parameter check, so a call with bad arguments reports
        // ParameterException even when the session is logged out.
        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new DelHomeMemberResult(requestId), new
                        HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // Home, registration and message calls each use their own V4 endpoint; the request type is
        // chosen by the body object rather than by the URL.
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new DelHomeMemberRequest(requestId, homeKeyId,
                delUserKey)));

        // A new executor is created for each call, so calls are independent and results may come
        // back in any order; callers match them by requestId.
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Code 0 is the only success value; every other code is passed to the handler as a
                // command failure after the session has looked at it.
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DelHomeMemberResult(requestId));
                    }
                } else {
                    // Server error codes are given to the session first so it can update its own
                    // state, and only then reported to the caller. The registration and
                    // verification calls skip this step because they do not require a logged-in
                    // session.
                    Session.this.catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DelHomeMemberResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Transport failures go through the shared handler with the request and this
                // callback, so the same request can be resent with the same handler and still
                // report under the same requestId.
                handlePortsUnreachException(request, new DelHomeMemberResult(requestId),
                        handler, this, e);
            }
        });
        return true;
    }

    /***
     * 用户注册
     * @param requestId
     * @param phoneCode //注册手机区号，如"86"
     * @param userName  //注册账号，可以是邮箱，也可以是手机号码（不带区号）
     * @param type      //注册方式
     */
    public static boolean userRegistV4(final int requestId, String phoneCode, String userName,
            UserRegistType type, final PlatformResultHandler handler) {
        // A phone code is required only for PHONE registration; for other types phoneCode may be
        // empty and is still passed on to the request as given.
        if (TextUtils.isEmpty(userName) || type == null || (UserRegistType.PHONE.equals(type) &&
                TextUtils.isEmpty(phoneCode))
                ) {
            if (null != handler) {
                handler.onOtherFailure(new UserRegistResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        final Request request = new V4Request(V4_REG_SERVER);
        request.setHttpBody(new JsonBody(new UserRegistRequest(requestId, phoneCode, userName,
                type, Velravik.getManufactureCode())));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserRegistResult(requestId));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserRegistResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new UserRegistResult(requestId), handler,
                        this, e);
            }
        });

        return true;
    }

    /**
     * 校验注册的手机号码或邮箱号是否合法
     *
     * @param verifyCode 验证码
     * @param type       验证码类型
     **/
    public static boolean verifyUserNameV4(final int requestId, String phoneCode,
            String userName, String verifyCode, com.velravik.video.sdk.platform.constant.v4.VerifyType type,
            final PlatformResultHandler handler) {
        // phoneCode is not checked here, even for phone numbers; it is sent as given.
        if (TextUtils.isEmpty(userName) || type == null || TextUtils.isEmpty(verifyCode)) {
            if (null != handler) {
                handler.onOtherFailure(new VerifyUserNameResult(requestId), new
                        HttpClientException(HttpClientException.ClientException
                        .ParameterException));
            }
            return false;
        }

        final Request request = new V4Request(V4_REG_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.VerifyUserNameRequest(requestId, phoneCode,
                userName, verifyCode, type)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();

        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new VerifyUserNameResult(requestId));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new VerifyUserNameResult(requestId),
                                data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new VerifyUserNameResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * 发送用户注册申请
     *
     * @param verifyCode 验证码
     * @param userPass   设置用户的密码
     */
    public static boolean userRegCheckV4(final int requestId,
            String phoneCode, String userName,String verifyCode,
            String userPass, Location location, final PlatformResultHandler handler) {
        // location and phoneCode are optional here; only the account, password and verification
        // code must be non-empty.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPass) ||
                TextUtils.isEmpty(verifyCode)) {
            if (null != handler) {
                handler.onOtherFailure(new UserRegCheckResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        final Request request = new V4Request(V4_REG_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserRegCheckRequest(requestId, phoneCode, userName,
                verifyCode,userPass, location)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserRegCheckResult(requestId));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserRegCheckResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new UserRegCheckResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * 获取报警消息
     *
     * @param deviceKey 设备keyid
     * @param startTime 起始时间(以该时间为起始点取最近 pageCount 条消息)
     * @param endTime   截止时间(startTime 若不大于 endTime，则取消息的范围为： startime-pageCount,starttime),
     *                  否则取消息的范围为： startTime, endTime)
     * @param totalNum  分页条数
     */
    public boolean getPushListV4(final int requestId, String deviceKey, String areaGuid,
                                 final long startTime, final long endTime, final int totalNum,
                                 final PlatformResultHandler handler) {
        // startTime equal to endTime is rejected because the range then has no direction: per the
        // doc above, startTime not greater than endTime takes the pageCount messages before
        // startTime, otherwise the range runs from startTime to endTime.
        if (totalNum <= 0 || startTime == endTime) {
            if (null != handler) {
                handler.onOtherFailure(new GetPushListResult(requestId), new
                        HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new GetPushListResult(requestId), new
                        HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.GetPushListRequest(requestId, deviceKey, areaGuid,
                startTime, endTime, totalNum)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // The response is only converted when a handler exists, because the converted
                    // list goes nowhere else.
                    if (handler != null) {
                        // Unlike the other list calls, resList is not null-checked before the
                        // loop, so a success reply with no list body would throw inside the
                        // callback instead of reaching the handler.
                        List<com.velravik.video.sdk.platform.response.v4.GetPushListResponse> resList = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.GetPushListResponse.class);
                        List<PushMsg> msgInfoList = new ArrayList<>();

                        for (com.velravik.video.sdk.platform.response.v4.GetPushListResponse resInfo : resList) {
                            PushMsg info = new PushMsg();
                            info.setAlarmLevel(AlarmLevel.getAlarmLevel(resInfo.alarm_level));
                            info.setAlarmDeviceId(resInfo.alarm_raw_deviceid);
                            info.setAlarmTime(resInfo.alarm_time);
                            info.setAttPath(resInfo.att_path);
                            info.setAttType(resInfo.att_type);
                            info.setCreateTime(resInfo.create_time);
                            info.setDeviceId(resInfo.device_id);
                            // Server flags are integers, and any non-zero value counts as true.
                            // The device list below uses is_read == 1 instead, so a value such as
                            // 2 counts as read here but unread there.
                            info.setHasAttachment(resInfo.att_flag != 0);
                            info.setHasRecord(resInfo.record_flag != 0);
                            info.setMsgBody(resInfo.msg_body);
                            info.setMsgTitle(resInfo.msg_title);
                            // The numeric message id is stored as a string.
                            info.setMsgId(String.valueOf(resInfo.msg_id));
                            info.setDoorBellAction(resInfo.state);
                            info.setMsgType(PushMsgType.getMsgType(resInfo.msg_type));
                            info.setPushId(resInfo.push_id);
                            info.setRead(resInfo.is_read != 0);
                            info.setReporterAcc(resInfo.reporter_name);
                            info.setReporterAccLikeName(resInfo.reporter_like_name);
                            info.setReporterAccRemark(resInfo.reporter_remark);
                            info.setRecordPath(resInfo.save_path);
                            info.setRecordSite(RecordStoreSite.getRecordStoreSite(resInfo.save_site));
                            info.setRecordStartTime(resInfo.start_time);
                            info.setRecordTimeLen(resInfo.time_len);
                            // 门铃消息不加入结果列表
                            if (info.getMsgType() != PushMsgType.DOOR_BELL_PUSH) {
                                msgInfoList.add(info);
                            }
                        }
                        handler.onSuccess(new GetPushListResult(requestId, msgInfoList));
                    }
                } else {
                    Session.this.catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetPushListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetPushListResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取设备未读消息
     */
    public boolean getDevicePushListV4(final int requestId, List<String> deviceKeyId,
                                       final PlatformResultHandler handler) {
        // An empty list passes this check and is sent to the server; only null is rejected.
        if (deviceKeyId == null) {
            if (null != handler) {
                handler.onOtherFailure(new GetDevicePushListReuslut(requestId), new
                        HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new GetDevicePushListReuslut(requestId), new
                        HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new GetDevicePushListRequest(requestId, deviceKeyId)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<GetDevicePushListResponse> resList = data.getBodyAsList(GetDevicePushListResponse.class);
                    Map<String, PushMsg> resultMap = new HashMap<>();
                    // A success reply with no list body yields an empty map, not a failure.
                    if (resList != null) {
                        for (GetDevicePushListResponse info : resList) {
                            PushMsg resultInfo = new PushMsg();
                            resultInfo.setCreateTime(info.create_time);
                            resultInfo.setRead(info.is_read == 1);
                            resultInfo.setMsgType(PushMsgType.getMsgType(info.msg_type));
                            // The map is keyed by device_id, so when one device appears more than
                            // once, the last entry in the response wins.
                            resultMap.put(info.device_id, resultInfo);
                        }
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetDevicePushListReuslut(requestId, resultMap));
                    }
                } else {
                    Session.this.catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDevicePushListReuslut(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDevicePushListReuslut(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 批量获取设备未读消息
     *
     * @param devList 设备列表
     * @param type    消息类型
     */
    public boolean getDevMsgAbstract(final int requestId, List<String> devList,
                                     PushMsgType type, final PlatformResultHandler handler) {
        // An empty devList is allowed; only null lists and a null type are rejected.
        if (devList == null || type == null) {
            if (null != handler) {
                handler.onOtherFailure(new GetDevMsgAbstractResult(requestId),
                        new HttpClientException(HttpClientException.ClientException
                                .ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new GetDevMsgAbstractResult(requestId), new
                        HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // The older message calls use SERVER with a plain Request instead of a V4Request.
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetDevMsgAbstractRequest(requestId, devList, type)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<GetDevMsgAbstractResponse> resList = data.getBodyAsList(GetDevMsgAbstractResponse.class);
                    Map<String, DeviceMsgAbstractInfo> resultMap = new HashMap<>();
                    if (resList != null) {
                        for (GetDevMsgAbstractResponse info : resList) {
                            DeviceMsgAbstractInfo resultInfo = new DeviceMsgAbstractInfo();
                            resultInfo.setDeviceId(info.device_id);
                            resultInfo.setLastestPushMsg(info.restorePushMsg());
                            resultInfo.setReadTime(info.read_time);
                            resultInfo.setUnReadCount(info.unread_count);
                            // This map is also keyed by device_id, so a repeated device keeps only
                            // its last summary.
                            resultMap.put(info.device_id, resultInfo);
                        }
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetDevMsgAbstractResult(requestId, resultMap));
                    }
                } else {
                    Session.this.catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDevMsgAbstractResult(requestId),
                                data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDevMsgAbstractResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 拉取某条消息之前的消息
     *
     * @param devId     设备Id
     * @param msgType   消息类型
     * @param startTime 开始时间，不能小于0
     * @param endTime   截止时间，不能小于0
     * @param count     拉取条数
     */
    public boolean getDevMsgList(final int requestId, String devId, PushMsgType msgType,
                                 final long startTime, final long endTime, int count,
                                 final PlatformResultHandler handler) {
        // count is not checked, so zero or a negative count reaches the server. Both times may be
        // 0, but negative times are rejected.
        if (msgType == null || msgType == null || devId == null || startTime < 0 ||
                endTime < 0) {
            if (null != handler) {
                handler.onOtherFailure(new GetDevMsgListResult(requestId), new
                        HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new GetDevMsgListResult(requestId), new
                        HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetDevMsgListRequest(requestId, devId, msgType,
                startTime, endTime, count)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<GetDevMsgListResponse> resList = data.getBodyAsList(GetDevMsgListResponse.class);
                    List<PushMsg> resultList = new ArrayList<>();
                    if (resList != null) {
                        for (GetDevMsgListResponse info : resList) {
                            PushMsg resultInfo = info.restorePushMsg();
                            resultList.add(resultInfo);
                        }
                    }
                    if (handler != null) {
                        // The reported total is the number of messages in this page, not a
                        // server-side total.
                        handler.onSuccess(new GetDevMsgListResult(requestId, resultList, resultList
                                .size()));
                    }
                } else {
                    Session.this.catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDevMsgListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDevMsgListResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 设置设备拉取时间
     *
     * @param key      设备ID
     * @param readTime 阅读时间
     */
    public boolean setDevMsgReadTime(final int requestId, String key, final long readTime, final PlatformResultHandler handler) {
        // Only null is rejected here. An empty key and any readTime value, including a negative
        // one, are sent as given.
        if (key == null) {
            if (null != handler) {
                handler.onOtherFailure(new SetDevMsgReadTimeResult(requestId), new
                        HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (null != handler) {
                handler.onOtherFailure(new SetDevMsgReadTimeResult(requestId),
                        new HttpClientException(HttpClientException.ClientException
                                .LoginStatusError));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetDevMsgReadTimeRequest(requestId, key, readTime)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetDevMsgReadTimeResult(requestId));
                    }
                } else {
                    Session.this.catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetDevMsgReadTimeResult(requestId),
                                data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetDevMsgReadTimeResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * [V4] 推送消息置为已读
     * @param requestId
     * @param pushId
     * @param handler
     */
    public boolean pushSetReadV4(final int requestId,
                                 String pushId,
                                 final PlatformResultHandler handler) {
        // Null and empty pushId are both rejected by TextUtils.isEmpty.
        if (TextUtils.isEmpty(pushId)) {
            if (handler!= null){
                handler.onOtherFailure(new GetPushListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            // A false return means no request was sent; the handler, if present, has already been
            // told why.
            return false;
        }

        // Login is checked after parameter validation, so a bad pushId reports ParameterException
        // even when the session is not logged in.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        // A new Request and executor are built per call, so calls do not share state and can run
        // at the same time.
        final Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.PushSetReadRequest(requestId,
                pushId)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Only code 0 counts as success; every other value, including positive ones, is
                // reported through onCommandExecFailure with the raw code.
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new PushSetReadResult(requestId));
                    }
                } else {
                    // Every nonzero server code goes through catchSessionErrorState before the
                    // caller hears of it, so session-level codes are handled even when handler is
                    // null.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new PushSetReadResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // The request object is passed along so the failure path can act on the same
                // request that was sent. The final on request exists to let this inner class reach
                // it.
                handlePortsUnreachException(request, new PushSetReadResult(requestId),
                        handler, this, e);
            }
        });
        // True only means the request was handed to the async executor. The outcome arrives later
        // through handler, which may run after this method returns.
        return true;
    }

    /**
     * [V4] 获取系统消息推送列表
     * @param requestId
     * @param page         第几页
     * @param pageSize     多少条
     * @param handler
     */
    public boolean getSysPushListV4(final int requestId,
                                    int page,
                                    int pageSize,
                                    final PlatformResultHandler handler) {

        // Paging is 1-based: page and pageSize must both be at least 1, and a zero or negative
        // value fails before any login check or network call.
        if (page <= 0 || pageSize <= 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetSysPushListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // Parameters are validated first; a logged-out session only shows up once page and
        // pageSize are valid.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetSysPushListResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.GetSysPushListRequest(requestId,
                page, pageSize)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // The body is read as a list only when code is 0; on any other code no entries
                    // are parsed.
                    List<com.velravik.video.sdk.platform.response.v4.GetSysPushListResponse> resList = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.GetSysPushListResponse.class);
                    List<SysMsgInfo> msgInfoList = new ArrayList<>();
                    // Each server entry becomes one SysMsgInfo in the same order, so an empty body
                    // gives an empty list and the handler still gets onSuccess.
                    for (com.velravik.video.sdk.platform.response.v4.GetSysPushListResponse resInfo : resList) {
                        SysMsgInfo info = new SysMsgInfo();
                        info.setCreateTime(resInfo.create_time);
                        info.setDeviceId(resInfo.device_id);
                        info.setId(resInfo.id);
                        info.setMsgBody(resInfo.msg_body);
                        // Any nonzero is_read counts as read; only 0 maps to unread.
                        info.setRead(resInfo.is_read != 0);
                        // The raw msg_type is passed through SysMsgType.getType, so the list keeps
                        // whatever that lookup returns for a type it does not know.
                        info.setSysMsgType(SysMsgType.getType(resInfo.msg_type));
                        // Entries are added as they are built, so the result keeps the server's
                        // order.
                        msgInfoList.add(info);
                    }
                    if (handler != null) {
                        // The result carries the converted list, not the raw response objects.
                        handler.onSuccess(new GetSysPushListResult(requestId, msgInfoList));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetSysPushListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetSysPushListResult(requestId),
                        handler, this, e);
            }
        });
        return true;
    }

    /**
     * Reports the doorbell action for one push to the message server. It returns false without
     * sending when pushId is empty, the action is null, or the session is not logged in.
     */
    public boolean reportDoorBellStateV4(final int requestId,
                                         final String pushId,
                                         DoorbellAction doorBellAction,
                                         final PlatformResultHandler handler) {

        // Both checks fail with the same ParameterException, so the caller cannot tell an empty
        // pushId from a missing action.
        if (TextUtils.isEmpty(pushId) || doorBellAction == null) {
            if (handler != null) {
                handler.onOtherFailure(new ReportDoorBellStateResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // Checked after the parameters, so a logged-out caller with bad input gets
        // ParameterException first.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new ReportDoorBellStateResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_MSG_SERVER);
        // userId is the static field read at send time, so the report carries whichever user id is
        // set when this call is made, not when the session was created.
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.ReportDoorBellStateRequest(requestId, pushId,
                userId, doorBellAction.getNum())));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ReportDoorBellStateResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ReportDoorBellStateResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ReportDoorBellStateResult(requestId),
                        handler, this, e);
            }
        });

        // True only means the report was queued; success or failure comes later through handler.
        return true;
    }

    /**
     * [V4] 消息置为已读
     * @param requestId
     * @param id
     * @param handler
     */
    public boolean sysPushSetReadV4(final int requestId,
                                    final int id,
                                    final PlatformResultHandler handler) {

        // Only the login state is checked here; the id is sent as given, including 0 or negative
        // values.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SysPushSetReadResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_MSG_SERVER);
        // Sent to the message path with the integer message id from the system push list, not a
        // pushId string.
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.result.v4.SysPushSetReadRequest(requestId, id)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SysPushSetReadResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SysPushSetReadResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SysPushSetReadResult(requestId),
                        handler, this, e);
            }
        });
        // True only means the request was queued, since no parameter check can fail here.
        return true;
    }

    /**
     * [V4] 关联设备
     * @param requestId
     * @param deviceId
     * @param likeName
     * @param location
     * @param handler
     */
    public boolean userDeviceAddV4(final int requestId,
                                   final String deviceId,
                                   final String likeName,
                                   Location location,
                                   final PlatformResultHandler handler){
        // Both deviceId and likeName must be non-empty. Location is not checked and goes into the
        // request as given, null included.
        if (TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(likeName)) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceAddResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceAddResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        // Location is passed straight into the request body alongside the device id and name.
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceAddRequest(requestId, deviceId, likeName, location)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // No braces here, so only the onSuccess call is guarded by the null check.
                    // Keep it that way if a line is added.
                    if (handler != null)
                        handler.onSuccess(new UserDeviceAddResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserDeviceAddResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new UserDeviceAddResult(requestId),
                        handler, this, e);
            }
        });
        // True only means the request was queued; the binding result arrives through handler.
        return true;
    }

    /**
     * [V4] 修改设备
     * @param requestId
     * @param deviceId
     * @param likeName
     * @param handler
     */
    public boolean userDeviceEditV4(final int requestId,
                                   final String deviceId,
                                   final String likeName,
                                   final PlatformResultHandler handler){
        // An edit needs both a device id and a non-empty new name; an empty likeName is rejected
        // rather than clearing the name.
        if (TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(likeName)) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceEditResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceEditResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceEditRequest(requestId, deviceId, likeName)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // Same rule: the null check guards only the single onSuccess call under it.
                    if (handler != null)
                        handler.onSuccess(new UserDeviceEditResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserDeviceEditResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new UserDeviceEditResult(requestId),
                        handler, this, e);
            }
        });
        // True only means the request was queued; the edit result arrives through handler.
        return true;
    }

    /**
     * [V4] 删除绑定设备
     * @param requestId
     * @param deviceId
     * @param handler
     */
    public boolean userDeviceDelV4(final int requestId,
                                   final String deviceId,
                                   final PlatformResultHandler handler){
        // Only deviceId is needed to remove the binding; null or empty stops here with a false
        // return.
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDelResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDelResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceDelRequest(requestId, deviceId)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // Same rule: the null check guards only the single onSuccess call under it.
                    if (handler != null)
                        handler.onSuccess(new UserDeviceDelResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserDeviceDelResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new UserDeviceDelResult(requestId),
                        handler, this, e);
            }
        });
        // True only means the request was queued; the delete result arrives through handler.
        return true;
    }

    /**
     * [V4] 关注/取消关注
     * @param requestId
     * @param deviceId
     * @param action
     * @param handler
     */
    public boolean userSetLikeV4(final int requestId,
                                 final String deviceId,
                                 final CollectAction action,
                                 final PlatformResultHandler handler){

        // A null action is rejected because its getValue() is read when the body is built.
        if (TextUtils.isEmpty(deviceId)
                || action == null) {
            if (handler != null) {
                handler.onOtherFailure(new UserSetLikeResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserSetLikeResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        // The action's getValue() decides the direction; the same call both follows and unfollows.
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserSetLikeRequest(requestId, deviceId, action.getValue())));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // Same rule: the null check guards only the single onSuccess call under it.
                    if (handler != null)
                        handler.onSuccess(new UserSetLikeResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserSetLikeResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new UserSetLikeResult(requestId),
                        handler, this, e);
            }
        });
        // True only means the request was queued; the like result arrives through handler.
        return true;
    }

    /**
     * [V4] 设备挂起/取消挂起
     * @param requestId
     * @param deviceId
     * @param suspendAction
     * @param handler
     */
    public boolean setSuspendV4(final int requestId,
                                final String deviceId,
                                final SuspendAction suspendAction,
                                final PlatformResultHandler handler){

        // A null suspendAction is rejected before getValue() is read when the body is built.
        if (TextUtils.isEmpty(deviceId)
                || suspendAction == null) {
            if (handler != null) {
                handler.onOtherFailure(new SetSuspendResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetSuspendResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        // The numeric value from suspendAction decides whether the device is suspended or resumed.
        request.setHttpBody(new JsonBody(new SetSuspendRequest(requestId, deviceId, suspendAction.getValue())));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // Same rule: the null check guards only the single onSuccess call under it.
                    if (handler != null)
                        handler.onSuccess(new SetSuspendResult(requestId));
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSuspendResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetSuspendResult(requestId),
                        handler, this, e);
            }
        });
        // True only means the request was queued; the suspend result arrives through handler.
        return true;
    }

    /**
     * 获取首页设备列表(我的设备列表)(新)
     *
     * @param requestId   请求标识符
     * @param page        页码
     * @param pageSize    每页设备数量
     * @param handler     返回结果相关处理
     * @return 发起请求是否成功
     */
    public boolean myDeviceListV4(final int requestId, int page, int pageSize,
                                  final PlatformResultHandler handler) {
        // Zero is accepted for page and pageSize here, and only negative values are rejected. The
        // house and union-home lists reject zero as well. On rejection the handler gets a
        // parameter error synchronously and no request is sent.
        if (page < 0 || pageSize < 0) {
            if (handler != null) {
                handler.onOtherFailure(new MyDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // Login is checked after the parameters, so bad arguments are reported as a parameter
        // error even when logged out. Either failure returns false, and then no callback comes
        // from the server.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new MyDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new MyDeviceListRequest(requestId, page, pageSize)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse reply, Response response) {
                // Code 0 is the only success value. Any other code goes through the session error
                // check first, and then reaches the handler as a command failure carrying that
                // code.
                if (reply.code == 0) {
                    List<MyDeviceListResponse> deviceListResList = reply.getBodyAsList(MyDeviceListResponse.class);
                    List<com.velravik.video.sdk.platform.entity.v4.Device> deviceList = new ArrayList<>();

                    for (MyDeviceListResponse deviceListRes : deviceListResList) {
                        String class_code = deviceListRes.class_code;
                        List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                        // The factory chooses the device subclass from the product types parsed
                        // from class_code. The device id is also passed in and then set again
                        // below.
                        com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypes, deviceListRes.device_id);
                        // Each device gets the session's static user id and password at build
                        // time. A device built before a later login keeps the old credentials.
                        device.setAccessAuth(userId, password);
                        device.setAlias(deviceListRes.like_name);
                        device.setDeviceId(deviceListRes.device_id);
                        device.setLocation(deviceListRes.location);
                        device.setGetType(com.velravik.video.sdk.platform.constant.v4.GetType.getGetType(deviceListRes.get_type));
                        device.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(deviceListRes.online));
                        device.setChannelNum(deviceListRes.channel_num);
                        device.setIp(deviceListRes.ipaddr);
                        device.setOwnerAccount(deviceListRes.owner_name);
                        device.setOwnerAlias(deviceListRes.owner_like_name);

                        // Only devices the user owns, or has shared with others, are marked as the
                        // user's own. Any other get_type, including one received from someone
                        // else, gives false.
                        if (deviceListRes.get_type == GetType.MINE.getNum() || deviceListRes.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                            device.setIsMyDevice(true);
                        } else {
                            device.setIsMyDevice(false);
                        }

                        List<DeviceSupportCmd> supportCmds = new ArrayList<>();
                        String deviceCmd = deviceListRes.device_cmd;
                        // The command list is a comma-separated string of codes. Unknown codes map
                        // to null and are dropped. If an exception occurs partway, the codes added
                        // so far are kept and the device is still listed.
                        try {
                            if (!TextUtils.isEmpty(deviceCmd)) {
                                String[] supportCmdCodeArray = deviceCmd.split(",");
                                for (String deviceSupportCmdCode : supportCmdCodeArray) {
                                    DeviceSupportCmd deviceSupportCmd = DeviceSupportCmd.getDeviceSupportCmd(deviceSupportCmdCode);
                                    if (deviceSupportCmd != null) {
                                        supportCmds.add(deviceSupportCmd);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setSupportCmds(supportCmds);

                        List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> networkConfigureMethods = new ArrayList<>();
                        String sup_netset = deviceListRes.sup_netset;
                        // Network setup methods arrive as comma-separated integers, for example
                        // "1,3". A non-numeric entry makes parseInt throw, which stops parsing.
                        // Methods parsed before that entry are kept and the rest are lost. Empty
                        // or null input gives an empty list.
                        try {
                            if (!TextUtils.isEmpty(sup_netset)) {
                                String[] supportNetworkConfigureMethods = sup_netset.split(",");
                                for (String supportNetworkConfigureMethod : supportNetworkConfigureMethods) {
                                    com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(supportNetworkConfigureMethod));
                                    if (method != null) {
                                        networkConfigureMethods.add(method);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setSupportNetworkConfigureMethods(networkConfigureMethods);

                        Set<com.velravik.video.sdk.platform.constant.v4.Feature> features = new HashSet<>();
                        String device_feature = deviceListRes.device_feature;
                        // Features are parsed like the network methods, but into a set, so a
                        // repeated code such as "2,2" gives one entry. A bad number stops parsing
                        // at that point without failing the device.
                        try {
                            if (!TextUtils.isEmpty(device_feature)) {
                                String[] stringFeatures = device_feature.split(",");
                                for (String stringFeature : stringFeatures) {
                                    com.velravik.video.sdk.platform.constant.v4.Feature feature = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(stringFeature));
                                    if (feature != null) {
                                        features.add(feature);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setFeatures(features);

                        // Mixed super devices and Sylph devices do not get the parsed product type
                        // list here. Every other device gets the list derived from class_code.
                        if (!(device instanceof MixSuperDevice) && !(device instanceof Sylph)) {
                            device.setProductTypes(productTypes);
                        }

                        device.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(deviceListRes.share_type));
                        device.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(deviceListRes.is_like));
                        device.setSn(deviceListRes.sn);
                        deviceList.add(device);
                    }

                    if (handler != null) {
                        handler.onSuccess(new MyDeviceListResult(requestId, deviceList));
                    }
                } else {
                    // Session-related error codes are passed to the shared session check before
                    // the caller's handler runs. Any state change that check makes is already in
                    // place when the handler is notified.
                    catchSessionErrorState(reply.code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new MyDeviceListResult(requestId), reply.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                // Transport failures go to the shared handler, together with the request and this
                // callback object, so the same request can be retried with the same result
                // handling. The result object carries only the request id.
                handlePortsUnreachException(
                        request,
                        new MyDeviceListResult(requestId),
                        handler,
                        this,
                        exception);
            }
        });

        // True only means the request was queued. The outcome always comes later, through the
        // handler's success, command failure or failure callbacks.
        return true;
    }


    /**
     * 获取家庭设备列表(新)
     *
     * @param requestId   请求标识符
     * @param houseGuid   家庭guid
     * @param areaGuid    房间guid
     * @param page        页码
     * @param pageSize    每页设备数量
     * @param handler     返回结果相关处理
     * @return 发起请求是否成功
     */
    public boolean myHomeDeviceListV4(final int requestId, final String houseGuid, String areaGuid, int page, int pageSize,
                                      final PlatformResultHandler handler) {
        // The house guid is required, and page and pageSize must both be at least 1. The area guid
        // is not checked and is passed through as given, so it may be empty or null.
        if (TextUtils.isEmpty(houseGuid)
                || page <= 0
                || pageSize <= 0) {
            if (handler != null) {
                handler.onOtherFailure(new HousesDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new HousesDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new HousesDeviceListRequest(requestId, houseGuid, areaGuid, page, pageSize)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse reply, Response response) {
                if (reply.code == 0) {
                    List<HousesDeviceListResponse> deviceListResList = reply.getBodyAsList(HousesDeviceListResponse.class);
                    List<com.velravik.video.sdk.platform.entity.v4.Device> deviceList = new ArrayList<>();

                    for (HousesDeviceListResponse deviceListRes : deviceListResList) {
                        String class_code = deviceListRes.class_code;
                        List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                        com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypes, deviceListRes.device_id);
                        device.setAccessAuth(userId, password);
                        device.setAlias(deviceListRes.like_name);
                        device.setDeviceId(deviceListRes.device_id);
                        device.setLocation(deviceListRes.location);
                        device.setGetType(com.velravik.video.sdk.platform.constant.v4.GetType.getGetType(deviceListRes.get_type));
                        device.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(deviceListRes.online));
                        device.setChannelNum(deviceListRes.channel_num);
                        device.setIp(deviceListRes.ipaddr);
                        device.setOwnerAccount(deviceListRes.owner_name);
                        device.setOwnerAlias(deviceListRes.owner_like_name);

                        // The ownership flag follows the same rule as the main list: MINE or
                        // SHARE_WITH_OTHERS gives true, anything else false.
                        if (deviceListRes.get_type == GetType.MINE.getNum() || deviceListRes.get_type == GetType.SHARE_WITH_OTHERS.getNum()) {
                            device.setIsMyDevice(true);
                        } else {
                            device.setIsMyDevice(false);
                        }

                        if (!(device instanceof MixSuperDevice) && !(device instanceof Sylph)) {
                            device.setProductTypes(productTypes);
                        }

                        List<DeviceSupportCmd> supportCmds = new ArrayList<>();
                        String deviceCmd = deviceListRes.device_cmd;
                        // Same tolerant parsing as the main list. A malformed command string never
                        // aborts the list; it only shortens this device's command list.
                        try {
                            if (!TextUtils.isEmpty(deviceCmd)) {
                                String[] supportCmdCodeArray = deviceCmd.split(",");
                                for (String deviceSupportCmdCode : supportCmdCodeArray) {
                                    DeviceSupportCmd deviceSupportCmd = DeviceSupportCmd.getDeviceSupportCmd(deviceSupportCmdCode);
                                    if (deviceSupportCmd != null) {
                                        supportCmds.add(deviceSupportCmd);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setSupportCmds(supportCmds);

                        List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> networkConfigureMethods = new ArrayList<>();
                        String sup_netset = deviceListRes.sup_netset;
                        try {
                            if (!TextUtils.isEmpty(sup_netset)) {
                                String[] supportNetworkConfigureMethods = sup_netset.split(",");
                                for (String supportNetworkConfigureMethod : supportNetworkConfigureMethods) {
                                    com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(supportNetworkConfigureMethod));
                                    if (method != null) {
                                        networkConfigureMethods.add(method);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setSupportNetworkConfigureMethods(networkConfigureMethods);

                        Set<com.velravik.video.sdk.platform.constant.v4.Feature> features = new HashSet<>();
                        String device_feature = deviceListRes.device_feature;
                        try {
                            if (!TextUtils.isEmpty(device_feature)) {
                                String[] stringFeatures = device_feature.split(",");
                                for (String stringFeature : stringFeatures) {
                                    com.velravik.video.sdk.platform.constant.v4.Feature feature = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(stringFeature));
                                    if (feature != null) {
                                        features.add(feature);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setFeatures(features);
                        // Product types are assigned here with no device-kind check. This
                        // overrides the skip above for mixed super devices and Sylph devices,
                        // before the hub rule below reads the list.
                        device.setProductTypes(productTypes);
                        device.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(deviceListRes.share_type));
                        device.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(deviceListRes.is_like));
                        device.setSn(deviceListRes.sn);
                        device.setHouseId(deviceListRes.house_guid);
                        device.setAreaId(deviceListRes.area_guid);
                        // A device counts as a hub only when the server's class code maps to a
                        // product type list containing HUB. Otherwise the flag is cleared and HUB
                        // is removed from the device's own product type list, so the flag and the
                        // list agree.
                        if (productTypes != null && productTypes.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB)) {
                            device.setIsHubDevice(true);
                        } else {
                            device.setIsHubDevice(false);
                            device.getProductTypes().remove(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB);
                        }
                        device.setHubDeviceId(deviceListRes.hub_id);
                        // 设备ID含"14a3"的设备一律按HUB处理
                        if (device.getDeviceId().contains("14a3")) {
                            List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypeList = new ArrayList<>();
                            productTypeList.add(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB);
                            device.setProductTypes(productTypeList);
                            device.setIsHubDevice(true);
                        }

                        deviceList.add(device);
                    }

                    // The handler receives the whole page of devices at once, in server order. An
                    // empty server list gives an empty, non-null list.
                    if (handler != null) {
                        handler.onSuccess(new HousesDeviceListResult(requestId, deviceList));
                    }
                } else {
                    catchSessionErrorState(reply.code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new HousesDeviceListResult(requestId), reply.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(
                        request,
                        new HousesDeviceListResult(requestId),
                        handler,
                        this,
                        exception);
            }
        });

        return true;
    }

    /**
     * 获取合家欢设备列表(新)
     *
     * @param requestId 请求标识符
     * @param homeGuid  合家欢guid
     * @param page      页码
     * @param pageSize  每页设备数量
     * @param handler   返回结果相关处理
     * @return 发起请求是否成功
     */
    public boolean myUnionHomeDeviceListV4(final int requestId, String homeGuid, int page, int pageSize,
                                           final PlatformResultHandler handler) {
        // Only the paging values are checked here; homeGuid is sent unchecked. Page and pageSize
        // must both be 1 or more.
        if (page <= 0 || pageSize <= 0) {
            if (handler != null) {
                handler.onOtherFailure(new MyUnionHomeDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new MyUnionHomeDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new MyUnionHomeDeviceListRequest(requestId, homeGuid, page, pageSize)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse reply, Response response) {
                if (reply.code == 0) {
                    List<MyUnionHomeDeviceListResponse> deviceListResList = reply.getBodyAsList(MyUnionHomeDeviceListResponse.class);
                    List<com.velravik.video.sdk.platform.entity.v4.Device> deviceList = new ArrayList<>();

                    for (MyUnionHomeDeviceListResponse deviceListRes : deviceListResList) {
                        String class_code = deviceListRes.class_code;
                        List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                        com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypes, deviceListRes.device_id);

                        // Product types are assigned first, as in the other list calls. Mixed
                        // super devices and Sylph devices are skipped, so they keep whatever the
                        // factory gave them.
                        if (!(device instanceof MixSuperDevice) && !(device instanceof Sylph)) {
                            device.setProductTypes(productTypes);
                        }

                        device.setAccessAuth(userId, password);
                        device.setAlias(deviceListRes.like_name);
                        device.setDeviceId(deviceListRes.device_id);
                        device.setLocation(deviceListRes.location);
                        // Unlike the other two lists, get_type and the own-device flag are not set
                        // here, so those keep the defaults of the device built by the factory.
                        device.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(deviceListRes.online));
                        device.setChannelNum(deviceListRes.channel_num);
                        device.setIp(deviceListRes.ipaddr);
                        device.setOwnerAccount(deviceListRes.owner_name);
                        device.setOwnerAlias(deviceListRes.owner_like_name);

                        List<DeviceSupportCmd> supportCmds = new ArrayList<>();
                        String deviceCmd = deviceListRes.device_cmd;
                        try {
                            if (!TextUtils.isEmpty(deviceCmd)) {
                                String[] supportCmdCodeArray = deviceCmd.split(",");
                                for (String deviceSupportCmdCode : supportCmdCodeArray) {
                                    DeviceSupportCmd deviceSupportCmd = DeviceSupportCmd.getDeviceSupportCmd(deviceSupportCmdCode);
                                    if (deviceSupportCmd != null) {
                                        supportCmds.add(deviceSupportCmd);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setSupportCmds(supportCmds);

                        List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> networkConfigureMethods = new ArrayList<>();
                        String sup_netset = deviceListRes.sup_netset;
                        try {
                            if (!TextUtils.isEmpty(sup_netset)) {
                                String[] supportNetworkConfigureMethods = sup_netset.split(",");
                                for (String supportNetworkConfigureMethod : supportNetworkConfigureMethods) {
                                    com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(supportNetworkConfigureMethod));
                                    if (method != null) {
                                        networkConfigureMethods.add(method);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setSupportNetworkConfigureMethods(networkConfigureMethods);

                        Set<com.velravik.video.sdk.platform.constant.v4.Feature> features = new HashSet<>();
                        String device_feature = deviceListRes.device_feature;
                        try {
                            if (!TextUtils.isEmpty(device_feature)) {
                                String[] stringFeatures = device_feature.split(",");
                                for (String stringFeature : stringFeatures) {
                                    com.velravik.video.sdk.platform.constant.v4.Feature feature = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(stringFeature));
                                    if (feature != null) {
                                        features.add(feature);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        device.setFeatures(features);

                        device.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(deviceListRes.share_type));
                        device.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(deviceListRes.is_like));
                        device.setSn(deviceListRes.sn);
                        // This response names its guid home_guid, and it is stored as the device's
                        // house id, so code that reads house ids sees union-home ids here too.
                        device.setHouseId(deviceListRes.home_guid);
                        device.setAreaId(deviceListRes.area_guid);
                        // Same hub rule as the house list: the hub flag follows the parsed class
                        // code, and HUB is removed from the device's product types when the flag
                        // is false.
                        if (productTypes != null && productTypes.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB)) {
                            device.setIsHubDevice(true);
                        } else {
                            device.setIsHubDevice(false);
                            device.getProductTypes().remove(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB);
                        }
                        device.setHubDeviceId(deviceListRes.hub_id);

                        deviceList.add(device);
                    }

                    if (handler != null) {
                        handler.onSuccess(new MyUnionHomeDeviceListResult(requestId, deviceList));
                    }
                } else {
                    catchSessionErrorState(reply.code);

                    if (handler != null) {
                        handler.onCommandExecFailure(new MyUnionHomeDeviceListResult(requestId), reply.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException exception, Response response) {
                handlePortsUnreachException(
                        request,
                        new MyUnionHomeDeviceListResult(requestId),
                        handler,
                        this,
                        exception);
            }
        });

        return true;
    }

    /**
     * 获取集成设备列表
     *
     * @param baseId    The base device guid
     */
    public boolean getSubDeviceListV4(final int requestId, String baseId, int page, int size,
                                      final PlatformResultHandler handler){

        // Parameter exception
        if (page <= 0 || size <= 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetSubDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetSubDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        // Each call builds its own request and executor. true only means the request was sent; the
        // result arrives later through the handler.
        final Request request = new V4Request(V4_DEVICE_SERVER);
        GetSubDeviceListRequest getSubDeviceListRequestObject = new GetSubDeviceListRequest(requestId, baseId, page, size);
        JsonBody httpBody = new JsonBody(getSubDeviceListRequestObject);
        request.setHttpBody(httpBody);

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                // A non-zero code is handled in the else branch: catchSessionErrorState records it
                // and the handler gets onCommandExecFailure with that code, so no device list is
                // built.
                if(data.code == 0){
                    List<GetSubDeviceListResponse> resList = data.getBodyAsList(GetSubDeviceListResponse.class);
                    List<com.velravik.video.sdk.platform.entity.v4.Device> deviceList = new ArrayList<com.velravik.video.sdk.platform.entity.v4.Device>();
                    for (GetSubDeviceListResponse resInfo : resList) {
                        String class_code = resInfo.class_code;
                        List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypeList = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                        com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypeList, resInfo.device_id);
                        // MixSuperDevice and Sylph instances do not receive the parsed product
                        // types here; every other device type gets the full list from class_code.
                        if (!(device instanceof MixSuperDevice) && !(device instanceof Sylph))
                            device.setProductTypes(productTypeList);

                        // Every device gets the credentials held in this Session's static fields
                        // at the time the response comes back, not when the request was made.
                        device.setAccessAuth(userId, password);
                        device.setAlias(resInfo.like_name);
                        device.setDeviceId(resInfo.device_id);
                        device.setLocation(resInfo.location);
                        device.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(resInfo.online));
                        device.setChannelNum(resInfo.channel_num);
                        device.setIp(resInfo.ipaddr);
                        device.setOwnerAccount(resInfo.owner_name);
                        device.setOwnerAlias(resInfo.owner_like_name);

                        // DeviceSupportCmd
                        List<DeviceSupportCmd> supportCmds = new ArrayList<DeviceSupportCmd>();
                        String deviceCmd = resInfo.device_cmd;
                        // The whole loop shares one try, so an exception from any entry ends the
                        // parse there: entries already added stay, the rest are dropped, and no
                        // error reaches the handler.
                        try {
                            if (!TextUtils.isEmpty(deviceCmd)) {
                                // The split is on "," only with no trimming, so an entry with
                                // spaces is passed to getDeviceSupportCmd unchanged; a null result
                                // is skipped.
                                String[] split = deviceCmd.split(",");
                                for (String cmd : split) {
                                    DeviceSupportCmd supportCmd = DeviceSupportCmd.getDeviceSupportCmd(cmd);
                                    if(supportCmd != null)
                                        supportCmds.add(supportCmd);
                                }
                            }
                        } catch (Exception e) {
                        }
                        device.setSupportCmds(supportCmds);

                        // com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod
                        List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> methods = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
                        String sup_netset = resInfo.sup_netset;
                        // One bad number stops the whole list. For "1,x,2", 1 is kept,
                        // Integer.parseInt("x") throws, and 2 is never read.
                        try {
                            if (!TextUtils.isEmpty(sup_netset)) {
                                String[] split = sup_netset.split(",");
                                for (String str : split) {
                                    com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(str));
                                    if(method != null)
                                        methods.add(method);
                                }
                            }
                        } catch (Exception e) {
                        }
                        device.setSupportNetworkConfigureMethods(methods);

                        // com.velravik.video.sdk.platform.constant.v4.Feature
                        Set<com.velravik.video.sdk.platform.constant.v4.Feature> features = new HashSet<com.velravik.video.sdk.platform.constant.v4.Feature>();
                        String device_feature = resInfo.device_feature;
                        // Like the network methods above, one non-numeric entry ends the loop and
                        // only earlier features are kept. A Set is used, so a repeated code such
                        // as "3,3" gives one com.velravik.video.sdk.platform.constant.v4.Feature.
                        try {
                            if (!TextUtils.isEmpty(device_feature)) {

                                String[] split = device_feature.split(",");
                                for (String str : split) {
                                    com.velravik.video.sdk.platform.constant.v4.Feature feature = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(str));
                                    if(feature != null)
                                        features.add(feature);
                                }
                            }
                        } catch (Exception e) {
                        }
                        device.setFeatures(features);

                        // com.velravik.video.sdk.platform.constant.v4.ShareType
                        device.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(resInfo.share_type));

                        // com.velravik.video.sdk.platform.constant.v4.CollectionType
                        device.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(resInfo.is_like));

                        // sn
                        device.setSn(resInfo.sn);

                        // 家
                        device.setHouseId(resInfo.home_guid);
                        device.setAreaId(resInfo.area_guid);

                        // The hub flag follows the product types parsed from class_code, not the
                        // device's own list, which for MixSuperDevice and Sylph was not set above.
                        if(productTypeList != null && productTypeList.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB)){
                            device.setIsHubDevice(true);
                        }else{
                            device.setIsHubDevice(false);
                            // Non-hub devices drop HUB from their own product types; for the
                            // device types skipped above this changes whatever list the factory
                            // left on them.
                            device.getProductTypes().remove(com.velravik.video.sdk.platform.constant.v4.ProductType.HUB);
                        }
                        device.setHubDeviceId(resInfo.hub_id);
                        deviceList.add(device);
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetSubDeviceListResult(requestId, deviceList));
                    }

                }else{
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetSubDeviceListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                // Transport failures go to handlePortsUnreachException with this handler instance
                // and the request, so it can retry or report the failure through the same
                // callbacks.
                handlePortsUnreachException(request, new GetSubDeviceListResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * 获取收藏设备列表
     *
     * @param requestId 请求ID
     * @param handler 回调
     */
    public boolean userGetLikeV4(final int requestId, int page, int size,
                                      final PlatformResultHandler handler){

        // Parameter exception
        if (page < 0 || size < 0) {
            if (handler != null) {
                handler.onOtherFailure(new UserGetLikeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserGetLikeResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        com.velravik.video.sdk.platform.request.v4.UserGetLikeRequest userGetLikeRequest = new com.velravik.video.sdk.platform.request.v4.UserGetLikeRequest(requestId, page, size);
        JsonBody httpBody = new JsonBody(userGetLikeRequest);
        request.setHttpBody(httpBody);

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if(data.code == 0){
                    // The list holds only the device ids of liked devices, in response order.
                    List<com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse> resList = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse.class);
                    List<String> deviceIdList = new ArrayList<String>();
                    for (com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse resInfo : resList) {
                        deviceIdList.add(resInfo.device_id);
                    }
                    if (handler != null) {
                        handler.onSuccess(new UserGetLikeResult(requestId, deviceIdList));
                    }

                }else{
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserGetLikeResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request, new UserGetLikeResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * 获取设备详细信息
     *
     * @param requestId 请求ID
     * @param handler 回调
     */
    public boolean userDeviceDetailInfoV4(final int requestId, final String device_id,
                                 final PlatformResultHandler handler){

        // 参数异常
        if (TextUtils.isEmpty(device_id)) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDetailInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new UserDeviceDetailInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        com.velravik.video.sdk.platform.request.v4.UserDeviceDetailInfoRequest userDeviceDetailInfoRequest = new com.velravik.video.sdk.platform.request.v4.UserDeviceDetailInfoRequest(requestId, device_id);
        JsonBody httpBody = new JsonBody(userDeviceDetailInfoRequest);
        request.setHttpBody(httpBody);

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if(data.code == 0){

                    // The body is parsed only when a handler exists, so with no handler a success
                    // response is not read at all.
                    if(handler != null){
                        com.velravik.video.sdk.platform.response.v4.UserDeviceDetailInfoResponse resInfo = data.getBody(com.velravik.video.sdk.platform.response.v4.UserDeviceDetailInfoResponse.class);
                        com.velravik.video.sdk.platform.entity.v4.DeviceDetailInfo info = new com.velravik.video.sdk.platform.entity.v4.DeviceDetailInfo();
                        info.setAlias(resInfo.like_name);
                        info.setDeviceId(resInfo.device_id);
                        info.setLocation(resInfo.location);
                        info.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(resInfo.online));
                        info.setChannelNum(resInfo.channel_num);
                        info.setIp(resInfo.ipaddr);
                        info.setOwnerAccount(resInfo.owner_name);
                        info.setOwnerAlias(resInfo.owner_like_name);

                        // com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod
                        List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> methods = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
                        String sup_netset = resInfo.sup_netset;
                        try {
                            if (!TextUtils.isEmpty(sup_netset)) {
                                String[] split = sup_netset.split(",");
                                for (String str : split) {
                                    com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(str));
                                    // Unlike getSubDeviceListV4, this loop adds the lookup result
                                    // without a null check, so an unknown code puts a null entry
                                    // in the list. An unparsable entry still ends the loop at that
                                    // point.
                                    methods.add(method);
                                }
                            }
                        } catch (Exception e) {
                        }
                        info.setSupportNetworkConfigureMethods(methods);

                        String class_code = resInfo.class_code;
                        // Product types come from class_code in the same way as in the list call,
                        // but HUB is kept and no hub flag is set on the detail info.
                        List<com.velravik.video.sdk.platform.constant.v4.ProductType> produceType = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                        info.setProductType(produceType);

                        info.setSn(resInfo.sn);
                        handler.onSuccess(new UserDeviceDetailInfoResult(requestId, info));
                    }

                }else{
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserDeviceDetailInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request, new UserDeviceDetailInfoResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * v4: 获取设备特性
     * @param requestId 请求ID
     * @param deviceIds 设备id，最少1
     * @param handler 回调
     */
    public boolean getDeviceFeaturesV4(final int requestId, final List<String> deviceIds, final PlatformResultHandler handler){

        // At least one device id is required; a null or empty list fails with ParameterException.
        if(deviceIds == null || deviceIds.isEmpty()){
            if(handler != null)
                handler.onOtherFailure(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if(!isSessionLogin()){
            if(handler != null)
                handler.onOtherFailure(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        com.velravik.video.sdk.platform.request.v4.GetDeviceFeatureRequest getDeviceFeatureRequest = new com.velravik.video.sdk.platform.request.v4.GetDeviceFeatureRequest(requestId, deviceIds);
        JsonBody httpBody = new JsonBody(getDeviceFeatureRequest);
        request.setHttpBody(httpBody);
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if(data.code == 0){
                    if(handler != null){
                        List<com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse> response = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse.class);
                        List<com.velravik.video.sdk.platform.entity.v4.DeviceFeature> list = new ArrayList<com.velravik.video.sdk.platform.entity.v4.DeviceFeature>();
                        for(com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse resFeature : response){
                            com.velravik.video.sdk.platform.entity.v4.DeviceFeature feature = new com.velravik.video.sdk.platform.entity.v4.DeviceFeature();
                            feature.setDeviceId(resFeature.device_id);
                            Set<com.velravik.video.sdk.platform.constant.v4.Feature> features = new HashSet<com.velravik.video.sdk.platform.constant.v4.Feature>();
                            if(!TextUtils.isEmpty(resFeature.device_feature)){
                                String[] fs = resFeature.device_feature.split(",");
                                if(fs != null){
                                    for(String f : fs){
                                        // Here each entry has its own try, so a bad entry is
                                        // skipped and later ones are still read. For "1,x,2", both
                                        // 1 and 2 are looked up.
                                        try {
                                            com.velravik.video.sdk.platform.constant.v4.Feature resultFeature = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(f));
                                            if(resultFeature != null)
                                                features.add(resultFeature);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            feature.setFeature(features);
                            list.add(feature);
                        }
                        handler.onSuccess(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId, list));
                    }

                }else{
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request, new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * 获取基本信息 V4接口
     *
     * @param requestId
     *            操作id
     * @param deviceIdList
     *            设备id列表
     * @param start
     *            获取信息的起始页号
     * @param size
     *            一页个数
     * @param handler
     *            用户添加的监听器
     * @return 请求指令是否发出， true请求指令发出 false 失败
     */
    public boolean deviceInfoV4(final int requestId, final List<String> deviceIdList, final int start, final int size, final PlatformResultHandler handler) {
        // 参数的有效性判断
        if (deviceIdList == null || deviceIdList.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new DeviceInfoResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        // sessionid 验证
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeviceInfoResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        // deviceInfoV4, deviceCheckIsAddedV4, getDeviceReportDataV4 and deviceRomCheckV4 all post
        // to the device server address. Only iotRunCmdV4 uses the command address.
        Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.DeviceInfoRequest(requestId, deviceIdList, start, size)));
        // A new executor is created for each call; no executor is shared between requests.
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if (data.code == 0) {
                    // All parsing sits inside the handler check. With a null handler, the response
                    // is ignored and no pretreatment is scheduled either.
                    if (handler != null) {
                        List<com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse> responseList = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse.class);
                        List<com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo> deviceOtherInfoList = new ArrayList<com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo>();
                        List<DevicePretreatInfo> list = new ArrayList<DevicePretreatInfo>();
                        if (responseList != null && !responseList.isEmpty()) {
                            com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse resInfo;
                            for (Iterator<com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse> iterator = responseList.iterator(); iterator.hasNext(); ) {
                                resInfo = iterator.next();
                                com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo deviceOtherInfo = new com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo();
                                deviceOtherInfo.setDeviceId(resInfo.device_id);
                                deviceOtherInfo.setProductCode(resInfo.product_mode);
                                deviceOtherInfo.setSupportMedia(resInfo.is_media == 1);
                                deviceOtherInfo.setPhotoPath(resInfo.photo_path);
                                deviceOtherInfo.setFacName(resInfo.fac_name);
                                deviceOtherInfo.setFacPhoneNumber(resInfo.fac_phone);
                                deviceOtherInfo.setFacWebSite(resInfo.fac_website);
                                deviceOtherInfo.setFacMallSite(resInfo.fac_mallsite);
                                deviceOtherInfo.setFacLogoPath(resInfo.fac_logopath);

                                String class_code = resInfo.class_code;
                                List<com.velravik.video.sdk.platform.constant.v4.ProductType> productCodeList = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                                // A class code that yields both IPC and SMART_LIGHT is reported as
                                // FLOOR_LIGHT alone, and the two source types are dropped. This
                                // test runs before the single-type case below, so a list holding
                                // IPC, SMART_LIGHT and AIR_QUALITY_DETECTOR still becomes
                                // FLOOR_LIGHT.
                                if (productCodeList != null
                                        && productCodeList.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.IPC)
                                        && productCodeList.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.SMART_LIGHT)) {
                                    List<com.velravik.video.sdk.platform.constant.v4.ProductType> productList = new ArrayList<com.velravik.video.sdk.platform.constant.v4.ProductType>();
                                    productList.add(com.velravik.video.sdk.platform.constant.v4.ProductType.FLOOR_LIGHT);
                                    deviceOtherInfo.setProductType(productList);
                                }
                                else if (productCodeList != null && productCodeList.size() == 1 && productCodeList.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.AIR_QUALITY_DETECTOR)) {
                                    List<com.velravik.video.sdk.platform.constant.v4.ProductType> productList = new ArrayList<com.velravik.video.sdk.platform.constant.v4.ProductType>();
                                    productList.add(com.velravik.video.sdk.platform.constant.v4.ProductType.SYLPH);
                                    deviceOtherInfo.setProductType(productList);
                                } else {
                                    // Any other result, including null from the parser, is stored
                                    // as returned.
                                    deviceOtherInfo.setProductType(productCodeList);
                                }


                                List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> networkConfigureMethodList = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
                                String sup_netset = resInfo.sup_netset;
                                // sup_netset is a comma-separated list of integers. For example,
                                // "1,3" gives two methods in that order. Text such as "1, 3" stops
                                // at the second item, because parseInt rejects the leading space,
                                // so only the first method is kept. An empty or null value leaves
                                // the list empty but never null.
                                try {
                                    if (!TextUtils.isEmpty(sup_netset)) {
                                        String[] splits = sup_netset.split(",");
                                        for (String split : splits) {
                                            com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod networkConfigureMethod = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(split));
                                            networkConfigureMethodList.add(networkConfigureMethod);
                                        }
                                    }
                                } catch (Exception e) {
                                    // a malformed value ends parsing; methods read so far are kept
                                }
                                deviceOtherInfo.setSupportNetworkConfigureMethods(networkConfigureMethodList);

                                deviceOtherInfoList.add(deviceOtherInfo);

                                // Connection pretreatment is queued only for devices already in
                                // deviceMap that are not of the PUBLIC get type and are currently
                                // ONLINE. Ids the server returns for unknown devices still appear
                                // in the result but are never pretreated.
                                Device device = deviceMap.get(deviceOtherInfo.getDeviceId());
                                if (device != null) {
                                    if (device.getGetType() != GetType.PUBLIC && device.getOnlineType() == OnlineType.ONLINE) {
                                        DevicePretreatInfo devicePretreatInfo = new DevicePretreatInfo();
                                        devicePretreatInfo.deviceId = device.getDeviceId();
                                        // The credentials come from the static session fields as
                                        // they stand when the response arrives, not when the
                                        // request was sent.
                                        devicePretreatInfo.userId = userId;
                                        devicePretreatInfo.userPass = password;
                                        // Type 1 marks a media-capable device and 0 marks a device
                                        // without media, taken from is_media == 1 above.
                                        devicePretreatInfo.type = deviceOtherInfo.isSupportMedia() ? 1 : 0;
                                        list.add(devicePretreatInfo);
                                    }
                                }
                            }

                            // The native pretreat call runs on a background task so the callback
                            // thread is not blocked. It is skipped when no device qualifies.
                            // onSuccess below does not wait for it to finish.
                            if (!list.isEmpty()) {
                                new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {

                                    @SafeVarargs
                                    @Override
                                    protected final Void doInBackground(List<DevicePretreatInfo>... params) {
                                        DanaDevSession.pretreatDeviceConnect(params[0]);
                                        return null;
                                    }

                                }.execute(list);
                            }

                        }
                        // Success is reported even for an empty or missing body; the result then
                        // carries an empty list.
                        handler.onSuccess(new DeviceInfoResult(requestId, deviceOtherInfoList));
                    }
                } else {
                    // The session error state is checked before the caller hears of the failure,
                    // so a handler that reacts to the code already sees the updated session state.
                    catchSessionErrorState(data.code);
                    // 请求失败
                    PlatformResultHandler handleR = handler;
                    if (handleR != null) {
                        handleR.onCommandExecFailure(new DeviceInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                // Transport failures are handed over together with the request and this same
                // handler, with a fresh empty result carrying the request id.
                handlePortsUnreachException(request, new DeviceInfoResult(requestId), handler, this, error);
            }
        });
        // True means only that the request was queued; the server answer may still fail.
        return true;
    }


    /**
     * 设备指令上传，通用入口
     *
     * @param requestId 操作Id
     * @param deviceId 设备Id
     * @param cmdStr 命令码
     * @param subDeviceId 子设备Id
     * @param arg_int32 int32参数
     * @param arg_double double参数
     * @param arg_string String参数
     * @param arg_byte byte参数
     * @param handler 用户添加的监听器
     * @return 请求指令是否发出， true请求指令发出 false 失败
     */
    public boolean iotRunCmdV4(final int requestId, final String deviceId, final String cmdStr, String subDeviceId,
                               final List<Integer> arg_int32, final List<Double> arg_double, final List<String> arg_string, final List<byte[]> arg_byte,
                               final PlatformResultHandler handler) {

        // 参数的有效性判断
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmdStr)) {
            if (handler != null) {
                handler.onOtherFailure(new IotRunCmdResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        // Argument errors are reported first; the login state is checked only once both ids are
        // present.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new IotRunCmdResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        // An empty or null sub-device id targets the main device itself.
        if (TextUtils.isEmpty(subDeviceId)) {
            subDeviceId = deviceId;
        }
        Request request = new V4Request(V4_CMD_SERVER);
        request.setHttpBody(new JsonBody(new IotRunCmdRequest(requestId, deviceId, cmdStr, subDeviceId, arg_int32, arg_double, arg_string, arg_byte)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<IotRunCmdResponse> responseList = data.getBodyAsList(IotRunCmdResponse.class);
                        List<Integer> cmd_result_arg_int32 = new ArrayList<Integer>();
                        List<Double> cmd_result_arg_double = new ArrayList<Double>();
                        List<String> cmd_result_arg_string = new ArrayList<String>();
                        List<String> cmd_result_arg_byte = new ArrayList<String>();

                        // Only the first response entry is read; any further entries are ignored.
                        if (responseList != null && responseList.size() > 0) {
                            IotRunCmdResponse resInfo = responseList.get(0);
                            cmd_result_arg_int32 = resInfo.arg_int32;
                            cmd_result_arg_double = resInfo.arg_double;
                            cmd_result_arg_string = resInfo.arg_string;
                            cmd_result_arg_byte = resInfo.arg_byte;

                            // The argument lists are passed as the response holds them and may be
                            // null if the server omits a field.
                            handler.onSuccess(new IotRunCmdResult(requestId, resInfo.cmd_result, cmd_result_arg_int32, cmd_result_arg_double, cmd_result_arg_string, cmd_result_arg_byte));
                        } else {
                            // An empty body is still reported through onSuccess, with cmd_result 1
                            // and empty argument lists rather than nulls.
                            handler.onSuccess(new IotRunCmdResult(requestId, 1, cmd_result_arg_int32, cmd_result_arg_double, cmd_result_arg_string, cmd_result_arg_byte));
                        }
                    }
                } else {
                    catchSessionErrorState(data.code);
                    // 请求失败
                    PlatformResultHandler handleR = handler;
                    if (handleR != null) {
                        handleR.onCommandExecFailure(new IotRunCmdResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new IotRunCmdResult(requestId), handler, this, error);
            }
        });
        return true;
    }


    /**
     * 获取设备是否已经被添加 V4接口
     *
     * @param requestId 操作id
     * @param deviceIdList 设备id列表
     * @param start 获取信息的起始页号， 从1开始
     * @param size 一页个数
     * @param handler 用户添加的监听器
     * @return 请求指令是否发出， true请求指令发出 false 失败
     */
    public boolean deviceCheckIsAddedV4(final int requestId, final List<String> deviceIdList, final int start, final int size, final PlatformResultHandler handler) {
        // 参数的有效性判断
        if (deviceIdList == null || start < 1 || size < 1) {
            if (handler != null) {
                handler.onOtherFailure(new DeviceCheckIsAddedResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        // sessionid 验证
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeviceCheckIsAddedResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.DeviceCheckIsAddedRequest(requestId, deviceIdList, start, size)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<com.velravik.video.sdk.platform.response.v4.DeviceCheckIsAddedResponse> responseList = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.DeviceCheckIsAddedResponse.class);
                        List<DeviceCheckInfo> deviceCheckInfoList = new ArrayList<DeviceCheckInfo>();
                        // Each returned device is mapped in server order. The online state uses
                        // the v4 OnlineType, not the one used for the device map.
                        for (com.velravik.video.sdk.platform.response.v4.DeviceCheckIsAddedResponse resInfo : responseList) {
                            DeviceCheckInfo deviceCheckInfo = new DeviceCheckInfo();
                            deviceCheckInfo.setOwnerLikeName(resInfo.owner_like_name);
                            deviceCheckInfo.setOwnerName(resInfo.owner_name);
                            deviceCheckInfo.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(resInfo.online));
                            deviceCheckInfo.setDeviceId(resInfo.device_id);
                            deviceCheckInfo.setAddState(AddState.getType(resInfo.is_added));
                            deviceCheckInfo.setExistState(ExistState.getType(resInfo.is_exist));

                            String class_code = resInfo.class_code;
                            List<com.velravik.video.sdk.platform.constant.v4.ProductType> productCodeList = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                            // The same IPC plus SMART_LIGHT rule as in deviceInfoV4 applies, but
                            // there is no SYLPH renaming in this path.
                            if (productCodeList != null
                                    && productCodeList.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.IPC)
                                    && productCodeList.contains(com.velravik.video.sdk.platform.constant.v4.ProductType.SMART_LIGHT)) {
                                List<com.velravik.video.sdk.platform.constant.v4.ProductType> productList = new ArrayList<com.velravik.video.sdk.platform.constant.v4.ProductType>();
                                productList.add(com.velravik.video.sdk.platform.constant.v4.ProductType.FLOOR_LIGHT);
                                deviceCheckInfo.setProductTypes(productList);
                            }
                            else {
                                deviceCheckInfo.setProductTypes(productCodeList);
                            }

                            deviceCheckInfoList.add(deviceCheckInfo);
                        }
                        // The result list has one entry per response item, in server order.
                        handler.onSuccess(new DeviceCheckIsAddedResult(requestId, deviceCheckInfoList));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    // 请求失败
                    PlatformResultHandler handleR = handler;
                    if (handleR != null) {
                        handleR.onCommandExecFailure(new DeviceCheckIsAddedResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new DeviceCheckIsAddedResult(requestId), handler, this, error);
            }
        });
        return true;
    }

    /**
     * 获取设备上报数据，通用入口
     *
     * @param requestId 操作Id
     * @param deviceId 设备Id
     * @param cmdStr 命令码
     * @param handler 用户添加的监听器
     * @return 请求指令是否发出， true请求指令发出 false 失败
     */
    public boolean getDeviceReportDataV4(final int requestId, final String deviceId, final String cmdStr, final PlatformResultHandler handler) {

        // 参数的有效性判断
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(cmdStr)) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceReportDataResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceReportDataResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }
        Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new GetDeviceReportDataRequest(requestId, deviceId, cmdStr)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetDeviceReportDataResponse> responseList = data.getBodyAsList(GetDeviceReportDataResponse.class);
                        if (responseList != null && responseList.size() > 0) {
                            GetDeviceReportDataResponse resInfo = responseList.get(0);
                            // Only the first device_data entry of the first response is used;
                            // later report entries are dropped.
                            handler.onSuccess(new GetDeviceReportDataResult(requestId, resInfo.device_data.get(0).data_int32, resInfo.device_data.get(0).data_double, resInfo.device_data.get(0).data_string, resInfo.device_data.get(0).data_byte));
                        } else {
                            // Without a body, all four data fields are null rather than empty
                            // lists, unlike iotRunCmdV4.
                            handler.onSuccess(new GetDeviceReportDataResult(requestId, null, null, null, null));
                        }
                    }
                } else {
                    catchSessionErrorState(data.code);
                    // 请求失败
                    PlatformResultHandler handleR = handler;
                    if (handleR != null) {
                        handleR.onCommandExecFailure(new GetDeviceReportDataResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new GetDeviceReportDataResult(requestId), handler, this, error);
            }
        });
        return true;
    }

    /**
     * 设备ROM版本检查 V4接口
     *
     * @param requestId 操作id
     * @param deviceIdList 设备id列表
     * @param handler 用户添加的监听器
     * @return 请求指令是否发出， true请求指令发出 false 失败
     */
    public boolean deviceRomCheckV4(final int requestId, final List<String> deviceIdList, final PlatformResultHandler handler) {

        // 参数的有效性判断
        if (deviceIdList == null) {
            if (handler != null) {
                handler.onOtherFailure(new DeviceRomCheckResult(requestId), new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        // sessionid 验证
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new DeviceRomCheckResult(requestId), new HttpClientException(ClientException.LoginStatusError));
            }
            return false;
        }

        Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.DeviceRomCheckRequest(requestId, deviceIdList)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response response) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<com.velravik.video.sdk.platform.response.v4.DeviceRomCheckResponse> responseList = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.DeviceRomCheckResponse.class);
                        List<com.velravik.video.sdk.platform.entity.v4.DeviceRomInfo> deviceRomCheckInfoList = new ArrayList<com.velravik.video.sdk.platform.entity.v4.DeviceRomInfo>();
                        for (com.velravik.video.sdk.platform.response.v4.DeviceRomCheckResponse resInfo : responseList) {
                            com.velravik.video.sdk.platform.entity.v4.DeviceRomInfo deviceRomCheckInfo = new com.velravik.video.sdk.platform.entity.v4.DeviceRomInfo();
                            deviceRomCheckInfo.setDeviceId(resInfo.device_id);
                            // The main and Wi-Fi ROM states are converted separately, so a device
                            // may show different statuses for each.
                            deviceRomCheckInfo.setRomStatus(RomStatus.getType(resInfo.rom_status));
                            deviceRomCheckInfo.setRomVersion(resInfo.rom_ver);
                            deviceRomCheckInfo.setRomCurVersion(resInfo.rom_cur_ver);
                            deviceRomCheckInfo.setCreateTime(resInfo.create_time);
                            deviceRomCheckInfo.setChangeLog(resInfo.change_log);
                            deviceRomCheckInfo.setWifiDeviceId(resInfo.wifi_device_id);
                            deviceRomCheckInfo.setWifiRomStatus(RomStatus.getType(resInfo.wifi_rom_status));
                            deviceRomCheckInfo.setWifiRomVersion(resInfo.wifi_rom_ver);
                            deviceRomCheckInfo.setWifiRomCurVersion(resInfo.wifi_rom_cur_ver);
                            deviceRomCheckInfo.setWifiCreateTime(resInfo.wifi_create_time);
                            deviceRomCheckInfo.setWifiChangeLog(resInfo.wifi_change_log);
                            deviceRomCheckInfoList.add(deviceRomCheckInfo);
                        }
                        // The list keeps server order with one entry per returned device.
                        handler.onSuccess(new DeviceRomCheckResult(requestId, deviceRomCheckInfoList));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    // 请求失败
                    PlatformResultHandler handleR = handler;
                    if (handleR != null) {
                        handleR.onCommandExecFailure(new DeviceRomCheckResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException error, Response response) {
                handlePortsUnreachException(request, new DeviceRomCheckResult(requestId), handler, this, error);
            }
        });
        return true;
    }

    public boolean romUpdateV4(int requestId, String deviceId, boolean updateWifi, String wifiVersion, boolean updateRom, String romVersion, final PlatformResultHandler handler){
        // Parameters are checked before the login state. With a missing id and no login, the
        // caller gets ParameterException, not LoginStatusError. A version is required only for a
        // part whose update flag is set. The other version may be empty.
        if(TextUtils.isEmpty(deviceId)
                || (updateWifi && TextUtils.isEmpty(wifiVersion))
                || (updateRom && TextUtils.isEmpty(romVersion))){
            if(null != handler){
                handler.onOtherFailure(new RomUpdateResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new RomUpdateResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new V4Request(V4_CMD_SERVER);
        request.setHttpBody(new JsonBody(new RomUpdateRequest(requestId, deviceId, updateWifi, wifiVersion, updateRom, romVersion)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) {
                        RomUpdateResponse infoResult = data.getBody(RomUpdateResponse.class);
                        // A RomUpdate is delivered even when the body is missing. In that case it
                        // keeps its default fields, and no success flags are set from the server.
                        RomUpdate romUpdate = new RomUpdate();
                        if(null != infoResult){
                            romUpdate.setDeviceId(infoResult.device_id);
                            // A result code of 0 means that part updated. Any other value,
                            // including for a part that was not requested, reads as not
                            // successful.
                            romUpdate.setWifiUpdateSuccess(infoResult.update_wifi_result == 0);
                            romUpdate.setRomUpdateSuccess(infoResult.update_rom_result == 0);
                        }
                        handler.onSuccess(new RomUpdateResult(requestId, romUpdate));
                    }
                } else {
                    // The non-zero code goes to the session state check before the handler hears
                    // of the failure. Do not reorder these two calls, so the session reacts even
                    // when no handler is set.
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new RomUpdateResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // The request, the result shell and this callback are passed along, so the same
                // request can be handed back to this callback. Keep the request final and shared
                // for that reason.
                handlePortsUnreachException(request, new RomUpdateResult(requestId), handler, this, e);
            }

        });
        return true;
    }

    public boolean getDeviceCmdV4(int requestId, List<String> deviceIds, final PlatformResultHandler handler){
        // Null and empty lists are both rejected before any request is built.
        if(null == deviceIds || deviceIds.isEmpty()){
            if (handler != null)
                handler.onOtherFailure(new GetDeviceCmdResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new GetDeviceCmdResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody( new GetDeviceCmdRequest(requestId, deviceIds)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {

                if (data.code == 0) {
                    if (null != handler) {
                        List<GetDeviceCmdResponse> resList = data.getBodyAsList(GetDeviceCmdResponse.class);
                        List<DeviceCmdInfo> deviceCmdList = new ArrayList<>();
                        // Each server entry becomes one DeviceCmdInfo, kept in server order.
                        // Duplicate device ids are not merged.
                        for (GetDeviceCmdResponse resInfo : resList) {

                            DeviceCmdInfo info = new DeviceCmdInfo();
                            info.setDeviceId(resInfo.device_id);
                            String class_code = resInfo.class_code;
                            // The product code string is converted into a list of ProductType,
                            // both per device here and per command below. The two lists are set
                            // independently.
                            List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypeList = PlatfromArgUtil.handleDeviceProductCodeArg(class_code);
                            info.setProductType(productTypeList);
                            PlatfromArgUtil.handleDeviceProductConfigArg(info, resInfo.product_config);
                            info.setDeviceConfig(resInfo.device_config);

                            List<GetDeviceCmdResponse.Cmd> device_cmds = resInfo.device_cmds;

                            List<DeviceCmdInfo.DeviceCmd> deviceCmds = new ArrayList<>();
                            // A device without device_cmds still gets an empty command list, never
                            // null.
                            if (null != device_cmds) {
                                for (GetDeviceCmdResponse.Cmd cmd : device_cmds) {
                                    // DeviceCmd is an inner class of DeviceCmdInfo, so each
                                    // command is created through the info it belongs to.
                                    DeviceCmdInfo.DeviceCmd devcieCmd = info.new DeviceCmd();
                                    PlatfromArgUtil.handleDeviceCmdArg(devcieCmd, cmd.arg_type, cmd.arg_value);
                                    PlatfromArgUtil.handleDeviceRestrictCmdArg(devcieCmd, cmd.arg_value_restrict);
                                    // The command type and id are looked up together. The argument
                                    // value and its restriction are parsed separately, before that
                                    // lookup.
                                    SupportControlCmd supportControlCmd = SupportControlCmd.getSupportControlCmd(cmd.cmd_type, cmd.cmd_id);
                                    devcieCmd.setSupportCmd(supportControlCmd);

                                    String clazz_code = cmd.class_code;
                                    List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypes = PlatfromArgUtil.handleDeviceProductCodeArg(clazz_code);
                                    devcieCmd.setProdectType(productTypes);

                                    deviceCmds.add(devcieCmd);
                                }
                            }

                            info.setDeviceCmdList(deviceCmds);
                            deviceCmdList.add(info);
                        }
                        handler.onSuccess(new GetDeviceCmdResult(requestId, deviceCmdList));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new GetDeviceCmdResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceCmdResult(requestId), handler, this, e);
            }

        });
        return true;
    }

    public boolean getDeviceConfig(int requestId, List<String> deviceIds, final PlatformResultHandler handler){
        if(null == deviceIds || deviceIds.size() == 0){
            if (null != handler)
                handler.onOtherFailure(new GetDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler)
                handler.onOtherFailure(new GetDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody( new GetDeviceConfigRequest(requestId, deviceIds)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) {
                        List<DeviceConfig> deviceConfigs = new ArrayList<>();
                        List<GetDeviceConfigResponse> resp = data.getBodyAsList(GetDeviceConfigResponse.class);
                        // A null body list is treated like an empty one. onSuccess still fires,
                        // with no configs.
                        for (int i = 0; resp != null && i < resp.size(); i++) {
                            GetDeviceConfigResponse cfgRes = resp.get(i);
                            DeviceConfig deviceConfig = new DeviceConfig();
                            deviceConfig.setDeviceId(cfgRes.device_id);
                            deviceConfig.setDeviceConfig(cfgRes.device_config);
                            deviceConfigs.add(deviceConfig);
                        }
                        handler.onSuccess(new GetDeviceConfigResult(requestId, deviceConfigs));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new GetDeviceConfigResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceConfigResult(requestId), handler, this, e);
            }

        });
        return true;
    }

    public boolean setDeviceConfig(int requestId, String deviceId, String deviceConfig, final PlatformResultHandler handler){

        // Only the device id is checked. deviceConfig is sent as given, even if null or empty.
        if(TextUtils.isEmpty(deviceId)){
            if (handler != null)
                handler.onOtherFailure(new SetDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new SetDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody( new SetDeviceConfigRequest(requestId, deviceId, deviceConfig)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) {
                        // The set result carries the server code on both the success path and the
                        // failure path. The transport failure path below builds it without a code.
                        handler.onSuccess(new SetDeviceConfigResult(requestId, data.code));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new SetDeviceConfigResult(requestId, data.code), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetDeviceConfigResult(requestId), handler, this, e);
            }

        });
        return true;
    }

    public boolean getPrivateDeviceConfig(int requestId, List<String> deviceIds, final PlatformResultHandler handler){
        if(null == deviceIds || deviceIds.size() == 0){
            if (null != handler)
                handler.onOtherFailure(new GetPrivateDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }
        if (!isSessionLogin()) {
            if (null != handler)
                handler.onOtherFailure(new GetPrivateDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody( new GetPrivateDeviceConfigRequest(requestId, deviceIds)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) {
                        List<DeviceConfig> deviceConfigs = new ArrayList<>();
                        List<GetPrivateDeviceConfigResponse> resp = data.getBodyAsList(GetPrivateDeviceConfigResponse.class);
                        // Same handling as getDeviceConfig: a null body list gives a successful,
                        // empty config list.
                        for (int i = 0; resp != null && i < resp.size(); i++) {
                            GetPrivateDeviceConfigResponse cfgRes = resp.get(i);
                            DeviceConfig deviceConfig = new DeviceConfig();
                            deviceConfig.setDeviceId(cfgRes.device_id);
                            deviceConfig.setDeviceConfig(cfgRes.device_config);
                            deviceConfigs.add(deviceConfig);
                        }
                        handler.onSuccess(new GetPrivateDeviceConfigResult(requestId, deviceConfigs));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new GetPrivateDeviceConfigResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetPrivateDeviceConfigResult(requestId), handler, this, e);
            }

        });
        return true;
    }

    public boolean setPrivateDeviceConfig(int requestId, String deviceId, String deviceConfig, final PlatformResultHandler handler){

        // As with setDeviceConfig, only the id is validated. The config string is passed through.
        if(TextUtils.isEmpty(deviceId)){
            if (handler != null)
                handler.onOtherFailure(new SetPrivateDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new SetPrivateDeviceConfigResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }
        final Request request = new V4Request(V4_DEVICE_SERVER);
        request.setHttpBody(new JsonBody( new SetPrivateDeviceConfigRequest(requestId, deviceId, deviceConfig)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (null != handler) {
                        handler.onSuccess(new SetPrivateDeviceConfigResult(requestId, data.code));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new SetPrivateDeviceConfigResult(requestId, data.code), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetPrivateDeviceConfigResult(requestId), handler, this, e);
            }

        });
        return true;
    }


    public boolean getDeviceDataStatistics(int requestId, String deviceId, DataType dataType, long endTime, TimeUnit timeUnit, int queryTime, PlatformResultHandler handler){
        // dataType and timeUnit must be non-null because both are read below to choose the command
        // name, the data command and the offset. endTime and queryTime are not range-checked.
        if(TextUtils.isEmpty(deviceId)
                || dataType == null
                || timeUnit == null){
            if (null != handler)
                handler.onOtherFailure(new GetDeviceDataStatisticsResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            return false;
        }

        if (!isSessionLogin()) {
            if (handler != null)
                handler.onOtherFailure(new GetDeviceDataStatisticsResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            return false;
        }

        // At most one of day and hours is non-zero, so the request carries a single span. For
        // example, DAY with queryTime 7 sends day=7, hours=0. HOUR with 24 sends day=0, hours=24.
        int day = 0;
        int hours = 0;

        // the query span counts days or hours, depending on the unit
        if(timeUnit == TimeUnit.DAY){
            day = queryTime;
        } else {
            hours = queryTime;
        }

        final Request request = new V4Request(V4_DEVICE_SERVER);
        // The command name has to match the span field filled above. Both are chosen from the same
        // DAY test, so they cannot disagree.
        String cmdName = timeUnit == TimeUnit.DAY ? "GetDataArchiveDay" : "GetDataArchiveHour";
        String dataCmd = dataType.getCmd();
        // The offset comes from the data type, so the same device and command name can address
        // different series.
        int offset = dataType.getOffset();
        GetDataArchiveRequest archiveRequest = new GetDataArchiveRequest(requestId, cmdName, deviceId, dataCmd, offset, endTime, day, hours);
        request.setHttpBody(new JsonBody(archiveRequest));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {

                    GetDeviceDataStatisticsResponse response = data.getBody(GetDeviceDataStatisticsResponse.class);
                    if(null != response){
                        // The list is built even when no handler is set. A null metric_data gives
                        // an empty list, not a missing one.
                        ArrayList<DataStatistics> dataList = new ArrayList<>();
                        List<GetDeviceDataStatisticsResponse.MetricData> list = response.metric_data;
                        DataStatistics info;
                        if(null != list){
                            for(GetDeviceDataStatisticsResponse.MetricData metric : list){
                                // Each metric keeps its archive_time as sent. The order follows
                                // the server list, with no sorting.
                                info = new DataStatistics(metric.archive_time, metric.metric);
                                dataList.add(info);
                            }
                        }
                        if (null != handler) {
                            handler.onSuccess(new GetDeviceDataStatisticsResult(requestId, dataList));
                        }
                    } else {
                        if (null != handler) {
                            handler.onSuccess(new GetDeviceDataStatisticsResult(requestId));
                        }
                    }

                } else {
                    catchSessionErrorState(data.code);
                    if (null != handler)
                        handler.onCommandExecFailure(new GetDeviceDataStatisticsResult(requestId), data.code);
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceDataStatisticsResult(requestId), handler, this, e);
            }

        });
        return true;
    }

	/**
	 * 获取app说明书URL
	 *
	 * @param requestId
	 *            请求ID
	 * @param appType
	 *            app的类型
	 * @param appVersion
	 *            app的版本号
	 * @param handler
	 *            事件监听
	 * @return true，执行命令； false，不执行命令。
	 */
	public boolean getAppManualUrl(final int requestId, AppType appType, String appVersion,
			final PlatformResultHandler handler) {

		// An invalid argument fails synchronously. The handler is told before this method returns,
		// and no request is sent.
		if (TextUtils.isEmpty(appVersion) || appType == null) {
			if (handler != null) {
				handler.onOtherFailure(new GetAppManualUrlResult(requestId),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request req = new Request(SERVER);
		req.setHttpBody(new JsonBody(new GetAppManualUrlRequest(requestId, appType, appVersion)));
		// This method builds its client from the app context with the Apache client, while every
		// other method here uses the default executor from HttpAsyncExecutor.newInstance().
		VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);

		asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (handler != null) {
					if (data.code == 0) {
						List<GetAppManualUrlResponse> resps = data.getBodyAsList(GetAppManualUrlResponse.class);
						if (resps != null && resps.size() > 0) {
							GetAppManualUrlResponse r = resps.get(0);
							handler.onSuccess(new GetAppManualUrlResult(requestId, r.url));
						} else {
							// When the call succeeds but the body holds no entry, the caller still
							// gets onSuccess, with an empty URL rather than a failure. Callers
							// must test for an empty string, not for null.
							handler.onSuccess(new GetAppManualUrlResult(requestId, ""));
						}
					} else {
						// A nonzero code means the server answered but refused the command. The
						// raw code goes to the caller, and there is no session check on this path,
						// unlike the logged-in commands below.
						handler.onCommandExecFailure(new GetAppManualUrlResult(requestId), data.code);
					}

				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				// Transport failures are not reported directly. The request, a fresh result and
				// this same callback go to handlePortsUnreachException, so the callback object
				// must remain usable after onFailure.
				handlePortsUnreachException(req, new GetAppManualUrlResult(requestId), handler, this, exp);
			}
		});
		// A true return only means the request was queued. The outcome arrives later through the
		// handler, or not at all if the handler is null.
		return true;
	}

	/**
	 * 处理设备分享。
	 */
	public boolean handleUserDeviceShare(final int request_id, String device_id, String msg_id, HandleShareType type,
			final PlatformResultHandler handle) {

		// 参数判断
		if (TextUtils.isEmpty(device_id) || TextUtils.isEmpty(msg_id) || type == null) {
			if (handle != null) {
				handle.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// 会话检测
		if (!isSessionLogin()) {
			if (handle != null) {
				handle.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		// The share type goes to the server as its number from getNum(), not as the enum.
		request.setHttpBody(new JsonBody(new HandleUserDeviceShareRequest(request_id, device_id, type.getNum(), msg_id)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handle != null) {
					if (data.code == 0) {
						handle.onSuccess(new HandleUserDeviceShareResult(request_id));
					} else {
						// catchSessionErrorState runs before the caller's failure callback. Any
						// session state it updates is in place by the time the caller reacts to
						// the code.
						catchSessionErrorState(data.code);
						handle.onCommandExecFailure(new HandleUserDeviceShareResult(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new HandleUserDeviceShareResult(request_id), handle, this, exp);
			}
		});
		return true;
	}

	/**
	 * 获取未处理的分享消息列表。
	 */
	public boolean getUnHandleShares(final int request_id, int page, int page_size, final PlatformResultHandler handle) {

		// 参数判断
		if (page < 1 || page_size < 1) {
			if (handle != null) {
				handle.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// 会话检测
		if (!isSessionLogin()) {
			if (handle != null) {
				handle.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetUnHandledSharesRequest(request_id, page, page_size)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handle != null) {
					if (data.code == 0) {
						List<GetUnHandledSharesResponse> responses = data.getBodyAsList(GetUnHandledSharesResponse.class);
						// data.count is passed along with the page of items, so the caller can
						// work out how many pages remain. For example, a count of 45 with a
						// page_size of 20 gives 3 pages.
						handle.onSuccess(new GetUnHandleSharesResult(request_id, responses, data.count));
					} else {
						catchSessionErrorState(data.code);
						handle.onCommandExecFailure(new GetUnHandleSharesResult(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new GetUnHandleSharesResult(request_id), handle, this, exp);
			}
		});
		return true;
	}

	/**
	 * end_time and total_num are sent unchecked. Only the login state is verified before the
	 * request goes out.
	 */
	public boolean getSysMsgListV2(final int request_id, long end_time, int total_num, final PlatformResultHandler handle) {

		// 会话检测
		if (!isSessionLogin()) {
			if (handle != null) {
				handle.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetSysMsgListV2Request(request_id, end_time, total_num)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handle != null) {
					if (data.code == 0) {
						List<GetSysMsgListV2Response> sysMsgListV2Response = data.getBodyAsList(GetSysMsgListV2Response.class);
						List<SystemMsgNew> systemMsgNewList = new ArrayList<>();
						// The result list is built fresh for each response. If no message passes
						// the filter, the caller gets onSuccess with an empty list, not a failure.
						for(GetSysMsgListV2Response sysresponse : sysMsgListV2Response){
							// 只保留分享类消息
							if (sysresponse.msg_type == 1) {
								SystemMsgNew systemMsg = new SystemMsgNew();
								systemMsg.setCreate_time(sysresponse.create_time);
								// Only an is_read of exactly 1 counts as read; any other value is
								// mapped to unread.
								systemMsg.setIs_read(sysresponse.is_read==1?true:false);
								systemMsg.setMsg_body(sysresponse.msg_body);
								systemMsg.setMsg_id(sysresponse.msg_id);
								// msg_type and status arrive as raw numbers and are converted to
								// enums here, so the result carries SysMsgType and MsgStatus
								// values.
								systemMsg.setMsg_type(com.velravik.video.sdk.platform.constant.SysMsgType.geSysMsgType(sysresponse.msg_type));
								systemMsg.setMsgStatus(MsgStatus.getMsgStatus(sysresponse.status));
								systemMsgNewList.add(systemMsg);
							}
						}
						handle.onSuccess(new GetSysMsgListV2Result(request_id, systemMsgNewList));
					} else {
						handle.onCommandExecFailure(new GetSysMsgListV2Result(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new GetUnHandleSharesResult(request_id), handle, this, exp);
			}
		});
		return true;
	}



	public boolean getSysMsgAbstractV2(final int request_id, int page, int page_size, final PlatformResultHandler handler) {

		// 参数判断
		if (page < 1 || page_size < 1) {
			if (handler != null) {
				handler.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// 会话检测
		if (!isSessionLogin()) {
			if (handler != null) {
				handler.onOtherFailure(new HandleUserDeviceShareResult(request_id),
						new HttpClientException(HttpClientException.ClientException.LoginStatusError));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetSysMsgAbstractV2Request(request_id, page, page_size)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handler != null) {
					if (data.code == 0) {
						// The abstract is a single object read with getBody, not a list as in the
						// other query methods.
						GetSysMsgAbstractV2Response response = data.getBody(GetSysMsgAbstractV2Response.class);
						if (response == null || response.getLast_msg() == null) {
							return;
						}
						if (response.getLast_msg().msg_type == com.velravik.video.sdk.platform.constant.SysMsgType.SHARE) {
							handler.onSuccess(new GetSysMsgAbstractV2Result(request_id, response.getUnread_count(), response.getLast_msg()));
						}

						
					} else {
						handler.onCommandExecFailure(new GetSysMsgAbstractV2Result(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new GetSysMsgAbstractV2Result(request_id), handler, this, exp);
			}
		});

		return true;
	}

	/**
	 * Unlike the other message commands, marking a message as read does not check the login state
	 * first. Only an empty msg_id is refused locally.
	 */
	public boolean setSysMsgReadV2(final int request_id, String msg_id, final PlatformResultHandler handler) {
		// 参数判断

		if(TextUtils.isEmpty(msg_id)){
			if (handler != null) {
				handler.onOtherFailure(new SetSysMsgReadV2Result(request_id),
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}



		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SetSysMsgReadV2Request(request_id, msg_id)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handler != null) {
					if (data.code == 0) {
						handler.onSuccess(new SetSysMsgReadV2Result(request_id));
					} else {
						// The session error check runs here too, even though no login check
						// precedes this request.
						catchSessionErrorState(data.code);
						handler.onCommandExecFailure(new SetSysMsgReadV2Result(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new SetSysMsgReadV2Result(request_id), handler, this, exp);
			}
		});
		return true;
	}

	/**
	 *  上传位置
	 *
	 * @param request_id  请求id
	 * @param locationType 位置类型
	 * @param guid 物理身份
	 * @param location 地理位置坐标
	 * @param handler 事件监听
	 * @return
	 */
	public boolean setLocation(final int request_id, LocationType locationType, String guid, Location location, final PlatformResultHandler handler) {

		// setLocation sends its arguments as given, with no local validation and no login check,
		// so any rejection comes from the server as a nonzero code.
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new SetLocationRequest(request_id, locationType, guid, location)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handler != null) {
					if (data.code == 0) {
						handler.onSuccess(new SetLocationResult(request_id));
					} else {
						catchSessionErrorState(data.code);
						handler.onCommandExecFailure(new SetLocationResult(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new SetLocationResult(request_id), handler, this, exp);
			}
		});
		return true;
	}


	public boolean deleteSystemMsg(final int request_id, String msgId, DeleteMessageType type, final PlatformResultHandler handler) {
		final Request request = new Request(SERVER);
		// type.getType() is called while the request is being built. A null type therefore throws
		// on the caller's thread before anything is sent, and the handler is never called.
		request.setHttpBody(new JsonBody(new DeleteSystemMsgRequest(request_id, msgId, type.getType())));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handler != null) {
					if (data.code == 0) {
						DeleteSystemMsgResponse response = data.getBody(DeleteSystemMsgResponse.class);
						// The response's total is handed to the caller along with the delete
						// result.
						handler.onSuccess(new DeleteSystemMsgResult(request_id, response.total));
					} else {
						catchSessionErrorState(data.code);
						handler.onCommandExecFailure(new DeleteSystemMsgResult(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new DeleteSystemMsgResult(request_id), handler, this, exp);
			}
		});
		return true;
	}


	public boolean getMsgPushStatus(final int request_id, final PlatformResultHandler handler) {
		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new GetMsgPushStatusRequest(request_id)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handler != null) {
					if (data.code == 0) {
						GetMsgPushStatusResponse response = data.getBody(GetMsgPushStatusResponse.class);

						// The numeric status from the server is converted to a PushStatus through
						// PushStatus.getPushStatus before the caller sees it.
						handler.onSuccess(new GetMsgPushStatusResult(request_id, PushStatus.getPushStatus(response.status)));
					} else {
						catchSessionErrorState(data.code);
						handler.onCommandExecFailure(new GetMsgPushStatusResult(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new GetMsgPushStatusResult(request_id), handler, this, exp);
			}
		});
		return true;
	}


	public boolean setMsgPushStatus(final int request_id, PushStatus status, final PlatformResultHandler handler) {

		final Request request = new Request(SERVER);
		// The PushStatus enum is given to the request object as is, and the caller's value is sent
		// without any local check.
		request.setHttpBody(new JsonBody(new SetMsgPushStatusRequest(request_id, status)));
		HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {

				if (handler != null) {
					if (data.code == 0) {
						handler.onSuccess(new SetMsgPushStatusResult(request_id));
					} else {
						catchSessionErrorState(data.code);
						handler.onCommandExecFailure(new SetMsgPushStatusResult(request_id), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exp, Response res) {
				handlePortsUnreachException(request, new SetMsgPushStatusResult(request_id), handler, this, exp);
			}
		});
		return true;
	}
}
