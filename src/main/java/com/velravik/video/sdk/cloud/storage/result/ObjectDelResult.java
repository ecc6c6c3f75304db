/*
 * Result for an object delete request, holding only the request id and the objectDel command tag.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * ObjectDelResult
 *
 */
public class ObjectDelResult extends PlatformResult {

    public ObjectDelResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.objectDel;

    }
}
