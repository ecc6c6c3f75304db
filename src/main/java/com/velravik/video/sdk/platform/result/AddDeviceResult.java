/*
 * A result with no data of its own; its constructor writes the request id and the addDevice
 * command into the inherited base fields.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * function :  添加设备的结果
 *
 */
public class AddDeviceResult extends PlatformResult {

    public AddDeviceResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.addDevice;
    }
}
