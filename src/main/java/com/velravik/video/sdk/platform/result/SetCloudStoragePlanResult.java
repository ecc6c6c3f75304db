/*
 * Payload-free result for the cloud storage plan request; it keeps the request id and the
 * setCloudStoragePlan command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 设置云存服务套餐
 */
public class SetCloudStoragePlanResult extends PlatformResult {
    public SetCloudStoragePlanResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.setCloudStoragePlan;
    }
}
