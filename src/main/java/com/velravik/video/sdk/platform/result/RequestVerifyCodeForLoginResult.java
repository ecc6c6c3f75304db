/*
 * Payload-free result that records the request id and the requestVerifyCodeForLogin command,
 * nothing more.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class RequestVerifyCodeForLoginResult extends PlatformResult {
    public RequestVerifyCodeForLoginResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.requestVerifyCodeForLogin;
    }
}
