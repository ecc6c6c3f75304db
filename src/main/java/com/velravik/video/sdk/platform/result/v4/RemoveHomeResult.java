/*
 * Reply for the removeHome command; the constructor's single argument becomes the inherited
 * request id, and no payload exists.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class RemoveHomeResult extends PlatformResult {

    public RemoveHomeResult(int request) {
        this.requestId = request;

        this.reqCmd = PlatformCmd.removeHome;
    }
}
