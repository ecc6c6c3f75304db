/*
 * Holds the session for a loginWithDevAuth request. The session form chains to the id-only form
 * for the tagging and then stores the session, which otherwise stays null.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Session;

public class LoginWithDevAuthResult extends PlatformResult {
    private Session session;

    public LoginWithDevAuthResult(int requestId){
        this.requestId = requestId;
        reqCmd = PlatformCmd.loginWithDevAuth;
    }
    public LoginWithDevAuthResult(int requetId,Session session){
        this(requetId);
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

}
