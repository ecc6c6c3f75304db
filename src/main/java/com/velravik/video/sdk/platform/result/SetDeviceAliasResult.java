/*
 * Payload-free result for a device alias change; it records the request id and the setDeviceAlias
 * command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * 设置设备别名结果
 */
public class SetDeviceAliasResult extends PlatformResult {
    public SetDeviceAliasResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setDeviceAlias;
    }
}
