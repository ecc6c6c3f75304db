/*
 * Holds nothing beyond base fields; construction writes the request id and sets the command to
 * deleteDeviceShare.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 删除设备分享关系的结果
 *
 */
public class DeleteDeviceShareResult extends PlatformResult {
    public DeleteDeviceShareResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.deleteDeviceShare;
    }
}
