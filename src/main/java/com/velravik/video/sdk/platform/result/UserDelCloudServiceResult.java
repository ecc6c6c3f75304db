package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * Result of this request, tagged with PlatformCmd.deleteCloudService; it holds no payload.
 */
public class UserDelCloudServiceResult extends PlatformResult {
    public UserDelCloudServiceResult(int requestId)
    {
        // Callers identify the result by the request id together with the command tag below.
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.deleteCloudService;
    }
}
