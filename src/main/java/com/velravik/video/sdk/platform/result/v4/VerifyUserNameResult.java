/*
 * Reply for the verifyUserName command, carrying only the inherited request id and command tag,
 * with no payload.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class VerifyUserNameResult extends PlatformResult {

    public VerifyUserNameResult(int requestId) {
        this.requestId = requestId;

        reqCmd = PlatformCmd.verifyUserName;
    }
}
