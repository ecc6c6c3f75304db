/*
 * Reply for the removeHomeDevice command with no data of its own beyond the inherited request id
 * and tag.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class RemoveHomeDeviceResult extends PlatformResult {

    public RemoveHomeDeviceResult(int requestId) {
        this.requestId = requestId;

        reqCmd = PlatformCmd.removeHomeDevice;
    }
}
