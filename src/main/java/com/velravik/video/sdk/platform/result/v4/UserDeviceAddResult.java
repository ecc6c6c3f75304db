/*
 * Payload-free reply for the userDeviceAdd command, setting only the inherited request id and
 * command tag.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class UserDeviceAddResult extends PlatformResult {

    public UserDeviceAddResult(int requestId) {
        this.requestId = requestId;

        reqCmd = PlatformCmd.userDeviceAdd;
    }
}
