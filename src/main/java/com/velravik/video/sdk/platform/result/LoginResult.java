/*
 * Holds the session produced by a login request. The one-argument constructor chains with a null
 * session, so only the two-argument constructor sets the login command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Session;

/**
 * 登录结果
 */
public class LoginResult extends PlatformResult {
    /**
     * Session 具体内容请查看{@link Session}
     */
    private Session session;

    public LoginResult(int requestId) {
        this(requestId, null);
    }

    public LoginResult(int requestId, Session session) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.login;

        this.session = session;
    }

    /**
     * Null when the result was built without a session.
     */
    public Session getSession() {
        return session;
    }

}
