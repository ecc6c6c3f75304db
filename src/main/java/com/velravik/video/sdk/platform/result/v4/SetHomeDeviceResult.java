/*
 * Payload-free reply for the setHomeDevice command; it records just the request id it answers and
 * the command tag.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetHomeDeviceResult extends PlatformResult {
    public SetHomeDeviceResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setHomeDevice;
    }
}
