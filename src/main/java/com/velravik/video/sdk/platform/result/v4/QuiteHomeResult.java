/*
 * Reply for the quiteHome command that carries no payload, only the inherited command tag and
 * request id.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class QuiteHomeResult extends PlatformResult {

    public QuiteHomeResult(int requestId) {
        this.reqCmd = PlatformCmd.quiteHome;

        this.requestId = requestId;
    }
}
