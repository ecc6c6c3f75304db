package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.CloudRecordType;
import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.GetCloudServicesRequest;
import com.velravik.video.sdk.platform.request.GetDoorBellStateListRequest;
import com.velravik.video.sdk.platform.request.GetServicesPriceInfoRequest;
import com.velravik.video.sdk.platform.request.PushMsgAdvListRequest;
import com.velravik.video.sdk.platform.request.QueryDeviceStateRequest;
import com.velravik.video.sdk.platform.request.UserDelCloudServiceRequest;
import com.velravik.video.sdk.platform.request.UserDeviceGetRecordInfoRequest;
import com.velravik.video.sdk.platform.request.UserRecordListRequest;
import com.velravik.video.sdk.platform.response.GetCloudServicesResponse;
import com.velravik.video.sdk.platform.response.GetDoorBellStateListResponse;
import com.velravik.video.sdk.platform.response.GetServicesPriceInfoResponse;
import com.velravik.video.sdk.platform.response.PushMsgAdvListResponse;
import com.velravik.video.sdk.platform.response.QueryDeviceStateResponse;
import com.velravik.video.sdk.platform.response.UserDeviceGetRecordInfoResponse;
import com.velravik.video.sdk.platform.response.UserRecordListResponse;
import com.velravik.video.sdk.platform.result.DeleteCloudServiceResult;
import com.velravik.video.sdk.platform.result.GetCloudRecordListResult;
import com.velravik.video.sdk.platform.result.GetCloudRecordPlayInfoResult;
import com.velravik.video.sdk.platform.result.GetCloudServicePriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServicesResult;
import com.velravik.video.sdk.platform.result.GetDoorBellStateListResult;
import com.velravik.video.sdk.platform.result.GetSensorDevicePushListResult;
import com.velravik.video.sdk.platform.result.QueryDeviceStateResult;
import com.velravik.video.sdk.utils.DanaLog;
import java.util.ArrayList;
import java.util.List;

public class Session {


    static String SERVER = SERVER_PATH;
    private static String SERVER_PAY = "https://cloud-service.example:8083/apiv3/video_cloud_service";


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
}
