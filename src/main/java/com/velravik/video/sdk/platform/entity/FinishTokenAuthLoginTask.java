/*
 * Completes a token login once TokenAuthLoginHandler has a reply. doInBackground waits for
 * Session.SERVER the same way the other login tasks do. Then, on result code 0, it builds the
 * static Session from the access token, token secret and returned user id, and returns the parsed
 * body. onPostExecute uses that return value and the stored result. On success it starts the
 * service, reports success and saves the token pair to preferences; otherwise it reports a failure
 * with the server code.
 */
package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.response.UserAuthResponse;
import com.velravik.video.sdk.platform.result.LoginWithTokenAuthResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;

class FinishTokenAuthLoginTask extends SimpleTask<UserAuthResponse> {
    final TokenAuthLoginHandler outer;
    private final BaseResponse result;
    private final String accessToken;
    private final String tokenSecret;
    private final AppType appType;
    private final PlatformResultHandler loginHandler;
    private final int requestId;

    FinishTokenAuthLoginTask(TokenAuthLoginHandler outer, BaseResponse result, String accessToken, String tokenSecret, AppType appType, PlatformResultHandler loginHandler, int requestId)
    {
        this.outer = outer;
        this.result = result;
        this.accessToken = accessToken;
        this.tokenSecret = tokenSecret;
        this.appType = appType;
        this.loginHandler = loginHandler;
        this.requestId = requestId;
    }

    /**
     * Returns null for a nonzero code, and onPostExecute then takes the failure branch.
     */
    protected UserAuthResponse doInBackground()
    {
        // wait up to 4.5 s while SERVER still contains ".com"
        for (int i = 0; (i < 45) && (Session.SERVER.contains(".com")); i++) {
            SystemClock.sleep(100L);
        }
        // The wait runs before this check, so failed logins are delayed by the same loop as
        // successful ones.
        if (result.code == 0) {
            UserAuthResponse userAuthResponse = result.getBody(UserAuthResponse.class);
            // The token and secret fill the username and password slots of Session.
            Session.session = new Session(accessToken, tokenSecret, userAuthResponse.user_id, appType.getNum(), SessionState.ONLINE);

            return userAuthResponse;
        }
        return null;
    }

    /**
     * Success needs both code 0 and a non-null response; either one missing leads to the failure
     * report.
     */
    protected void onPostExecute(UserAuthResponse response)
    {
        if ((result.code == 0) && (response != null)) {
            DanaLog.w("UserAuth success");
            Context context = Velravik.getContext();
            Intent service = new Intent(context, VelravikService.class);
            context.startService(service);
            if (loginHandler != null) {
                loginHandler.onSuccess(new LoginWithTokenAuthResult(requestId, Session.session));
            }
            SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // The token pair is stored under the same "username" and "password" keys that the
            // password logins use, so the file holds whichever login succeeded last.
            editor.putString("username", accessToken);
            editor.putString("password", tokenSecret);
            editor.putString("userid", response.user_id);
            editor.putInt("apptype", appType.getNum());
            boolean ret = editor.commit();
            // This log reads the static Session.username and Session.userId, not the local token.
            DanaLog.d("session", "log :" + ret + "; username = " + Session.username + ";userid = " + Session.userId);
        }
        else {
            DanaLog.w("UserAuth fail:" + result.code);
            if (loginHandler != null)
                loginHandler.onCommandExecFailure(new LoginWithTokenAuthResult(requestId), result.code);
        }
    }
}
