/*
 * Holds nothing beyond base fields; construction writes the request id and the deleteDevice
 * command to the inherited fields.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function : 删除设备的结果
 *
 */
public class DeleteDeviceResult extends PlatformResult {
    public DeleteDeviceResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.deleteDevice;
    }
}
