/*
 * Handles the reply to a device-auth login request. On result code 0 it builds the static Session,
 * starts VelravikService, reports a LoginWithDevAuthResult to the caller and saves the credentials
 * to preferences. On any other code it reports a command failure carrying that code. Transport
 * failures go to Session.handlePortsUnreachException. Unlike the token and user-auth handlers, the
 * success work runs inside onSuccess itself and not in a separate task.
 */
package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.response.UserAuthResponse;
import com.velravik.video.sdk.platform.result.LoginWithDevAuthResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;

class DevAuthLoginHandler extends HttpModelHandler<BaseResponse> {
    final DevAuthLoginTask outer;
    private final String username;
    private final String password;
    private final AppType appType;
    private final PlatformResultHandler loginHandler;
    /**
     * Put into each LoginWithDevAuthResult built here, so the caller can match a reply to its
     * call.
     */
    private final int requestId;
    /**
     * Kept so that the failure path can pass the same request to
     * Session.handlePortsUnreachException.
     */
    private final Request request;

    DevAuthLoginHandler(DevAuthLoginTask outer, String username, String password, AppType appType, PlatformResultHandler loginHandler, int requestId, Request request)
    {
        this.outer = outer;
        this.username = username;
        this.password = password;
        this.appType = appType;
        this.loginHandler = loginHandler;
        this.requestId = requestId;
        this.request = request;
    }

    protected void onSuccess(BaseResponse result, Response httpResponse)
    {

        // Code 0 is the only success signal; any other code skips session creation.
        if (result.code == 0) {
            UserAuthResponse userAuthResponse = result.getBody(UserAuthResponse.class);

            // Replaces the static Session.session, so later readers see this login's user id and
            // app number with state ONLINE.
            Session.session = new Session(username, password, userAuthResponse.user_id, appType.getNum(), SessionState.ONLINE);


            if ((result.code == 0) && (userAuthResponse != null)) {
                DanaLog.w("UserAuth success");
                Context context = Velravik.getContext();
                Intent service = new Intent(context, VelravikService.class);
                // The service start is requested before the caller's onSuccess runs.
                context.startService(service);
                if (loginHandler != null) {
                    loginHandler.onSuccess(new LoginWithDevAuthResult(requestId, Session.session));
                }
                // The "Velravik_Session" preference file gets username, password, userid and
                // apptype. commit writes synchronously and returns whether it worked, and that
                // result is only logged.
                SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("username", username);
                editor.putString("password", password);
                editor.putString("userid", userAuthResponse.user_id);
                editor.putInt("apptype", appType.getNum());
                boolean ret = editor.commit();
                DanaLog.d("session", "log :" + ret + "; username = " + username + ";userid = " + Session.userId);
            }
        }
        else {
            DanaLog.w("UserAuth fail:" + result.code);
            // The failure result holds only the request id; the server code is passed as a
            // separate argument.
            if (loginHandler != null)
                loginHandler.onCommandExecFailure(new LoginWithDevAuthResult(requestId), result.code);
        }
    }

    protected void onFailure(HttpException exception, Response httpResponse)
    {
        DanaLog.e("UserAuth fail:" + exception);
        // Session receives the request, a result holding requestId, the caller's handler and this
        // handler, and decides how to react to the exception.
        Session.handlePortsUnreachException(request, new LoginWithDevAuthResult(requestId), loginHandler, this, exception);
    }
}
