package com.velravik.video.sdk.platform.entity;

import android.text.TextUtils;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.v4.CollectAction;
import com.velravik.video.sdk.platform.constant.v4.SuspendAction;
import com.velravik.video.sdk.platform.constant.v4.SysMsgType;
import com.velravik.video.sdk.platform.entity.v4.SysMsgInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.v4.GetSysPushListRequest;
import com.velravik.video.sdk.platform.request.v4.PushSetReadRequest;
import com.velravik.video.sdk.platform.request.v4.ReportDoorBellStateRequest;
import com.velravik.video.sdk.platform.request.v4.SetSuspendRequest;
import com.velravik.video.sdk.platform.request.v4.UserDeviceAddRequest;
import com.velravik.video.sdk.platform.request.v4.UserDeviceDelRequest;
import com.velravik.video.sdk.platform.request.v4.UserDeviceEditRequest;
import com.velravik.video.sdk.platform.request.v4.UserSetLikeRequest;
import com.velravik.video.sdk.platform.response.v4.GetSysPushListResponse;
import com.velravik.video.sdk.platform.result.v4.GetPushListResult;
import com.velravik.video.sdk.platform.result.v4.GetSysPushListResult;
import com.velravik.video.sdk.platform.result.v4.PushSetReadResult;
import com.velravik.video.sdk.platform.result.v4.ReportDoorBellStateResult;
import com.velravik.video.sdk.platform.result.v4.SetSuspendResult;
import com.velravik.video.sdk.platform.result.v4.SysPushSetReadRequest;
import com.velravik.video.sdk.platform.result.v4.SysPushSetReadResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceAddResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceDelResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceEditResult;
import com.velravik.video.sdk.platform.result.v4.UserSetLikeResult;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话
 */
public class Session {
    /**
     * Shared by every Session instance, since it is static; reportDoorBellStateV4 puts it into its
     * request body.
     */
    static String userId;

    /**
     * Device calls (add, edit, delete, like, suspend) go to this address; message calls go to
     * V4_MSG_SERVER. Both share the same host and CMS port and differ only in the path.
     */
    static String V4_DEVICE_SERVER = "https://" + "video-cms.example" + ":" + ServerPorts.CMS_SERVER_PORT + "" + Session.V4_DEVICE_SERVER_SUFFIX;
    /**
     * Message and doorbell calls all post to this single path; the request body decides which
     * operation the server runs.
     */
    static String V4_MSG_SERVER = "https://" + "video-cms.example" + ":" + ServerPorts.CMS_SERVER_PORT + "" + "/v4/user/msg";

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
        request.setHttpBody(new JsonBody(new PushSetReadRequest(requestId,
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
        request.setHttpBody(new JsonBody(new GetSysPushListRequest(requestId,
                page, pageSize)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // The body is read as a list only when code is 0; on any other code no entries
                    // are parsed.
                    List<GetSysPushListResponse> resList = data.getBodyAsList(GetSysPushListResponse.class);
                    List<SysMsgInfo> msgInfoList = new ArrayList<>();
                    // Each server entry becomes one SysMsgInfo in the same order, so an empty body
                    // gives an empty list and the handler still gets onSuccess.
                    for (GetSysPushListResponse resInfo : resList) {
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
        request.setHttpBody(new JsonBody(new ReportDoorBellStateRequest(requestId, pushId,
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
        request.setHttpBody(new JsonBody(new SysPushSetReadRequest(requestId, id)));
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
        request.setHttpBody(new JsonBody(new UserDeviceAddRequest(requestId, deviceId, likeName, location)));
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
        request.setHttpBody(new JsonBody(new UserDeviceEditRequest(requestId, deviceId, likeName)));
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
        request.setHttpBody(new JsonBody(new UserDeviceDelRequest(requestId, deviceId)));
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
        request.setHttpBody(new JsonBody(new UserSetLikeRequest(requestId, deviceId, action.getValue())));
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

}
