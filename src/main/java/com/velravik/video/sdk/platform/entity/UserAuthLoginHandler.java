/*
 * Receives the reply to a username and password login. Any parsed reply, whatever its code, goes
 * to FinishUserAuthLoginTask with the credentials, app type, caller and request id. That task
 * builds the session and reports the outcome. A transport failure goes to
 * Session.handlePortsUnreachException with the original request and this handler.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.utils.DanaLog;

class UserAuthLoginHandler extends HttpModelHandler<BaseResponse> {
    private final Request request;
    private final int requestId;
    private final PlatformResultHandler loginHandler;
    private final String username;
    private final String password;
    private final AppType appType;

    UserAuthLoginHandler(Request request, int requestId, PlatformResultHandler loginHandler, String username, String password, AppType appType)
    {
        this.request = request;
        this.requestId = requestId;
        this.loginHandler = loginHandler;
        this.username = username;
        this.password = password;
        this.appType = appType;
    }

    protected void onSuccess(BaseResponse result, Response httpResponse)
    {
        // The result is not inspected here; FinishUserAuthLoginTask decides between success and
        // failure from result.code.
        new FinishUserAuthLoginTask(this, result, username, password, appType, loginHandler, requestId).execute();
    }

    protected void onFailure(HttpException exception, Response httpResponse)
    {
        DanaLog.e("UserAuth fail:" + exception);
        // The LoginResult holds only the request id and is what the caller receives if Session
        // reports a failure.
        Session.handlePortsUnreachException(request, new LoginResult(requestId), loginHandler, this, exception);
    }
}
