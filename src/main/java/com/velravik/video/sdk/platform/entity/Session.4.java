package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;
import com.velravik.video.sdk.platform.constant.RecordTotalDays;
import com.velravik.video.sdk.platform.constant.ShareActionType;
import com.velravik.video.sdk.platform.constant.ShareConfirmAction;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.RecordGetRequest;
import com.velravik.video.sdk.platform.request.RecordSetRequest;
import com.velravik.video.sdk.platform.request.UserDeviceServicesApplyRequest;
import com.velravik.video.sdk.platform.request.UserDeviceServicesGetRequest;
import com.velravik.video.sdk.platform.request.UserDeviceShareDelRequest;
import com.velravik.video.sdk.platform.request.UserDeviceShareRequest;
import com.velravik.video.sdk.platform.request.UserDevicesShareListRequest;
import com.velravik.video.sdk.platform.request.UserInfoRequest;
import com.velravik.video.sdk.platform.response.RecordGetResponse;
import com.velravik.video.sdk.platform.response.UserDeviceServicesGetResponse;
import com.velravik.video.sdk.platform.response.UserDevicesShareListResponse;
import com.velravik.video.sdk.platform.response.UserInfoResponse;
import com.velravik.video.sdk.platform.result.DeleteDeviceShareResult;
import com.velravik.video.sdk.platform.result.GetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.GetDeviceServicesListResult;
import com.velravik.video.sdk.platform.result.GetDeviceShareListResult;
import com.velravik.video.sdk.platform.result.GetUserInfoResult;
import com.velravik.video.sdk.platform.result.SetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.SetDeviceServiceResult;
import com.velravik.video.sdk.platform.result.ShareDeviceResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 平台会话及业务请求类
 */
public class Session {

    /**
     * Every request in this class is posted to this one address. The kind of operation is carried
     * only in the JSON body, not in the URL.
     */
    static String SERVER = Session.SERVER_PATH;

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

}
