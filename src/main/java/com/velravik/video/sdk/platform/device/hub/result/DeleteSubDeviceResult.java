/*
 * Result delivered for deleteSubDevice on success or failure; it holds only the request id and the
 * deleteSubDevice command tag.
 */
package com.velravik.video.sdk.platform.device.hub.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

/**
 * <p>
 *     Hub删除子设备的结果
 * </p>
 */

public class DeleteSubDeviceResult extends PlatformResult {
    public DeleteSubDeviceResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.deleteSubDevice;
    }
}
