/*
 * Background step of a device-auth login. It waits for Session.SERVER to stop containing ".com",
 * points the request at the current SERVER value and sends it through the executor. The reply goes
 * to a DevAuthLoginHandler that carries the login details and request id.
 */
package com.velravik.video.sdk.platform.entity;

import android.os.SystemClock;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

class DevAuthLoginTask extends SimpleTask<Void> {
    private final Request request;
    private final HttpAsyncExecutor asyncExcutor;
    private final String username;
    private final String password;
    private final AppType appType;
    private final PlatformResultHandler loginHandler;
    private final int requestId;

    DevAuthLoginTask(Request request, HttpAsyncExecutor asyncExcutor, String username, String password, AppType appType, PlatformResultHandler loginHandler, int requestId)
    {
        this.request = request;
        this.asyncExcutor = asyncExcutor;
        this.username = username;
        this.password = password;
        this.appType = appType;
        this.loginHandler = loginHandler;
        this.requestId = requestId;
    }

    /**
     * Returns null; the login outcome reaches the caller through DevAuthLoginHandler, not through
     * this return value.
     */
    protected Void doInBackground()
    {
        // wait up to 4.5 s while SERVER still contains ".com"
        for (int i = 0; (i < 45) && (Session.SERVER.contains(".com")); i++) {
            // If SERVER never loses ".com", the loop stops after 45 sleeps and the request is sent
            // to that value anyway.
            SystemClock.sleep(100L);
        }
        // SERVER is read after the wait, so any rewrite made during the wait is used.
        request.setUrl(Session.SERVER);
        asyncExcutor.execute(request, new DevAuthLoginHandler(this, username, password, appType, loginHandler, requestId, request));

        return null;
    }
}
