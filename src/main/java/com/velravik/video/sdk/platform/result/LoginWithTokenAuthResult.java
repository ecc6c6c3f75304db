/*
 * Holds the session for a LoginWithTokenAuth request. The two-argument constructor chains to the
 * one-argument one for the id and command; the session stays null when only the id is given.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Session;

public class LoginWithTokenAuthResult extends PlatformResult {
    private Session session;

    public LoginWithTokenAuthResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.LoginWithTokenAuth;
    }

    public LoginWithTokenAuthResult(int requestId, Session session) {
        this(requestId);
        this.session = session;
    }

    public Session getSession() {
        return session;
    }
}
