package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.comm.entity.PushMsg;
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
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.RecordType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.DeviceRomCheckRequest;
import com.velravik.video.sdk.platform.request.GetPushListRequest;
import com.velravik.video.sdk.platform.request.GetPushListV2Request;
import com.velravik.video.sdk.platform.request.PushSetReadRequest;
import com.velravik.video.sdk.platform.request.RecordListRequest;
import com.velravik.video.sdk.platform.request.UserGetLikeRequest;
import com.velravik.video.sdk.platform.request.UserSetLikeRequest;
import com.velravik.video.sdk.platform.response.DeviceRomCheckResponse;
import com.velravik.video.sdk.platform.response.GetPushListResponse;
import com.velravik.video.sdk.platform.response.GetPushListV2Response;
import com.velravik.video.sdk.platform.response.RecordListResponse;
import com.velravik.video.sdk.platform.response.UserGetLikeResponse;
import com.velravik.video.sdk.platform.result.CheckDeviceRomVersionResult;
import com.velravik.video.sdk.platform.result.GetDeviceCollectionListResult;
import com.velravik.video.sdk.platform.result.GetPushMsgListResult;
import com.velravik.video.sdk.platform.result.GetPushMsgListV2Result;
import com.velravik.video.sdk.platform.result.GetVideoRecordListResult;
import com.velravik.video.sdk.platform.result.SetDeviceCollectionResult;
import com.velravik.video.sdk.platform.result.SetPushMsgReadResult;
import java.util.ArrayList;
import java.util.List;

/**
 * Every request method here checks its parameters, then the login state, then posts a JSON body to
 * SERVER and reports the result through a PlatformResultHandler. A null handler is allowed on
 * every path.
 */
public class Session {

    static String SERVER = SERVER_PATH;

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
}
