/*
 * Result for a cloud order check request, holding only the request id and the userOrderCloudCheck
 * command tag.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class UserOrderCloudCheckResult extends PlatformResult {

    public UserOrderCloudCheckResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.userOrderCloudCheck;

    }
}
