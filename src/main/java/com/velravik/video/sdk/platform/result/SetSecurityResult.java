/*
 * Result for a security-set request: the constructor stores the caller's request id and tags it
 * with PlatformCmd.securitySet, and it carries nothing else.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetSecurityResult extends PlatformResult{
    public SetSecurityResult(int requestId)
    {
        this.reqCmd = PlatformCmd.securitySet;
        this.requestId = requestId;
    }
}
