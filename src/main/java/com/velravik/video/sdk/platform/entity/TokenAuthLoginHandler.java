/*
 * Receives the reply to a token login. Any parsed reply, whatever its code, goes to
 * FinishTokenAuthLoginTask along with the token pair, app type, caller and request id. That task
 * does the session creation, reporting and preference writes. A transport failure goes to
 * Session.handlePortsUnreachException together with the original request.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.LoginWithTokenAuthResult;
import com.velravik.video.sdk.utils.DanaLog;

class TokenAuthLoginHandler extends HttpModelHandler<BaseResponse> {
    private final Request request;
    private final int requestId;
    private final PlatformResultHandler loginHandler;
    private final String accessToken;
    private final String tokenSecret;
    private final AppType appType;

    TokenAuthLoginHandler(Request request, int requestId, PlatformResultHandler loginHandler, String accessToken, String tokenSecret, AppType appType)
    {
        this.request = request;
        this.requestId = requestId;
        this.loginHandler = loginHandler;
        this.accessToken = accessToken;
        this.tokenSecret = tokenSecret;
        this.appType = appType;
    }

    protected void onSuccess(BaseResponse result, Response httpResponse)
    {
        // No code check is made here; FinishTokenAuthLoginTask reports nonzero codes as failures.
        new FinishTokenAuthLoginTask(this, result, accessToken, tokenSecret, appType, loginHandler, requestId).execute();
    }

    protected void onFailure(HttpException exception, Response httpResponse)
    {
        DanaLog.e("UserAuth fail:" + exception);
        // Session receives this handler together with a LoginWithTokenAuthResult holding only the
        // request id.
        Session.handlePortsUnreachException(request, new LoginWithTokenAuthResult(requestId), loginHandler, this, exception);
    }
}
