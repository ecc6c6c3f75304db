/*
 * Reply for the setDeviceConfig command; the second constructor also records a response code.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetDeviceConfigResult extends PlatformResult {
    public SetDeviceConfigResult(int requestId) {
        this.reqCmd = PlatformCmd.setDeviceConfig;

        this.requestId = requestId;
    }

    public SetDeviceConfigResult(int requestId, int responseCode) {
        this(requestId);

        // The response code is stored in the inherited errorCode field after chaining sets the tag
        // and id.
        this.errorCode = responseCode;
    }
}
