package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.v4.UserRegistType;
import com.velravik.video.sdk.platform.constant.v4.VerifyType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.GetDevMsgAbstractRequest;
import com.velravik.video.sdk.platform.request.GetDevMsgListRequest;
import com.velravik.video.sdk.platform.request.SetDevMsgReadTimeRequest;
import com.velravik.video.sdk.platform.request.v4.DelHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.GetDevicePushListRequest;
import com.velravik.video.sdk.platform.request.v4.GetPushListRequest;
import com.velravik.video.sdk.platform.request.v4.UserRegCheckRequest;
import com.velravik.video.sdk.platform.request.v4.UserRegistRequest;
import com.velravik.video.sdk.platform.request.v4.VerifyUserNameRequest;
import com.velravik.video.sdk.platform.response.GetDevMsgAbstractResponse;
import com.velravik.video.sdk.platform.response.GetDevMsgListResponse;
import com.velravik.video.sdk.platform.response.v4.GetDevicePushListResponse;
import com.velravik.video.sdk.platform.response.v4.GetPushListResponse;
import com.velravik.video.sdk.platform.result.GetDevMsgAbstractResult;
import com.velravik.video.sdk.platform.result.GetDevMsgListResult;
import com.velravik.video.sdk.platform.result.SetDevMsgReadTimeResult;
import com.velravik.video.sdk.platform.result.v4.DelHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.GetDevicePushListReuslut;
import com.velravik.video.sdk.platform.result.v4.GetPushListResult;
import com.velravik.video.sdk.platform.result.v4.UserRegCheckResult;
import com.velravik.video.sdk.platform.result.v4.UserRegistResult;
import com.velravik.video.sdk.platform.result.v4.VerifyUserNameResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {

    static String V4_HOME_SERVER = "https://platform-api.example:" + ServerPorts.CMS_SERVER_PORT
            + Session.V4_HOME_SERVER_SUFFIX;
    static String V4_REG_SERVER = "https://platform-api.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/reg";
    static String V4_MSG_SERVER = "https://platform-api.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";
    static String SERVER = Session.SERVER_PATH;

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
            String userName, String verifyCode, VerifyType type,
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
        request.setHttpBody(new JsonBody(new VerifyUserNameRequest(requestId, phoneCode,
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
        request.setHttpBody(new JsonBody(new UserRegCheckRequest(requestId, phoneCode, userName,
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
        request.setHttpBody(new JsonBody(new GetPushListRequest(requestId, deviceKey, areaGuid,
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
                        List<GetPushListResponse> resList = data.getBodyAsList(GetPushListResponse.class);
                        List<PushMsg> msgInfoList = new ArrayList<>();

                        for (GetPushListResponse resInfo : resList) {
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
}
