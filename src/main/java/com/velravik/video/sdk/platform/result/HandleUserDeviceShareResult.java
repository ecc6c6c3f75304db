/*
 * Has no payload; the constructor records only the request id and the handleUserDeviceShare
 * command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class HandleUserDeviceShareResult extends PlatformResult {


    public HandleUserDeviceShareResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.handleUserDeviceShare;
    }
}
