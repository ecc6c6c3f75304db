/*
 * Result of the getDeviceDetailInfo command, holding one DeviceDetailInfo for the request id.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceDetailInfo;

public class GetDeviceDetailInfoResult extends PlatformResult {

    private DeviceDetailInfo info;

    /**
     * With this form getDeviceDetailInfo returns null, so callers must handle a reply that carries
     * no detail.
     */
    public GetDeviceDetailInfoResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceDetailInfo;
    }

    public GetDeviceDetailInfoResult(int requestId, DeviceDetailInfo info) {
        this(requestId);
        this.info = info;
    }

    public DeviceDetailInfo getDeviceDetailInfo() {
        return info;
    }
}
