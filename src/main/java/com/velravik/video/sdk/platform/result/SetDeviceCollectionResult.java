/*
 * Payload-free result for a device collection change; it keeps the request id and the
 * setDeviceCollection command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 设备收藏
 */
public class SetDeviceCollectionResult extends PlatformResult {
    public SetDeviceCollectionResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setDeviceCollection;
    }
}
