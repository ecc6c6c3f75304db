/*
 * Reply for the setPrivateDeviceConfig command, optionally carrying a response code alongside the
 * inherited request id and tag.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetPrivateDeviceConfigResult extends PlatformResult {

    public SetPrivateDeviceConfigResult(int requestId) {
        this.reqCmd = PlatformCmd.setPrivateDeviceConfig;

        this.requestId = requestId;
    }

    public SetPrivateDeviceConfigResult(int requestId, int responseCode) {
        this(requestId);

        // Stored in the inherited errorCode field after chaining sets the tag and id.
        this.errorCode = responseCode;
    }
}
