/*
 * Completes a username and password login once UserAuthLoginHandler has a reply. doInBackground
 * waits for Session.SERVER to stop containing ".com". Then, on result code 0, it builds the static
 * Session and returns the parsed UserAuthResponse. onPostExecute uses that value and the stored
 * result. On success it starts the service, reports a LoginResult and saves the credentials to
 * "Velravik_Session"; otherwise it reports failure with the server code.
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
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;

class FinishUserAuthLoginTask extends SimpleTask<UserAuthResponse> {
    final UserAuthLoginHandler outer;
    private final BaseResponse result;
    private final String username;
    private final String password;
    private final AppType appType;
    private final PlatformResultHandler loginHandler;
    private final int requestId;

    FinishUserAuthLoginTask(UserAuthLoginHandler outer, BaseResponse result, String username, String password, AppType appType, PlatformResultHandler loginHandler, int requestId)
    {
        this.outer = outer;
        this.result = result;
        this.username = username;
        this.password = password;
        this.appType = appType;
        this.loginHandler = loginHandler;
        this.requestId = requestId;
    }

    /**
     * Returns null on any nonzero code, which later sends onPostExecute to its failure branch.
     */
    protected UserAuthResponse doInBackground()
    {
        // wait up to 4.5 s while SERVER still contains ".com"
        for (int i = 0; (i < 45) && (Session.SERVER.contains(".com")); i++) {
            SystemClock.sleep(100L);
        }
        // The check runs after the wait, so a failure is reported only once the loop has ended.
        if (result.code == 0) {
            UserAuthResponse userAuthResponse = result.getBody(UserAuthResponse.class);
            // The user id comes from the reply body; the username, password and app number come
            // from the caller's request.
            Session.session = new Session(username, password, userAuthResponse.user_id, appType.getNum(), SessionState.ONLINE);

            return userAuthResponse;
        }
        return null;
    }

    /**
     * Both result.code 0 and a non-null response are needed for the success branch.
     */
    protected void onPostExecute(UserAuthResponse response)
    {
        if ((result.code == 0) && (response != null)) {
            DanaLog.w("UserAuth success");
            Context context = Velravik.getContext();

            Intent service = new Intent(context, VelravikService.class);
            context.startService(service);
            if (loginHandler != null) {
                // The result wraps the same Session object that doInBackground stored statically.
                loginHandler.onSuccess(new LoginResult(requestId, Session.session));
            }
            // Writes the same four keys as the other login paths, overwriting any earlier login;
            // commit's result is only logged.
            SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("username", username);
            editor.putString("password", password);
            editor.putString("userid", response.user_id);
            editor.putInt("apptype", appType.getNum());
            boolean ret = editor.commit();
            DanaLog.d("session", "log :" + ret + "; username = " + username + ";userid = " + Session.userId);
        }
        else {
            DanaLog.w("UserAuth fail:" + result.code);

            if (loginHandler != null) {
                // The failure result holds only the request id; the server code is passed
                // alongside it.
                loginHandler.onCommandExecFailure(new LoginResult(requestId), result.code);
            }
        }
    }
}
