/*
 * Result for a set-free-service request, holding only the request id and the setFreeService
 * command tag.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * SetFreeServiceResult
 *
 */
public class SetFreeServiceResult extends PlatformResult {

    public SetFreeServiceResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.setFreeService;

    }
}
