/*
 * A result with no payload; its constructor stores the request id and sets the command to
 * deleteCloudService.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class DeleteCloudServiceResult extends PlatformResult {
    public DeleteCloudServiceResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.deleteCloudService;
    }
}
