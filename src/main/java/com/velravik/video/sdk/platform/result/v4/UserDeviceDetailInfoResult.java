/*
 * Reply for the userDeviceDetailInfo command, carrying the inherited request id and tag plus an
 * optional DeviceDetailInfo entity.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceDetailInfo;

public class UserDeviceDetailInfoResult extends PlatformResult {

    private DeviceDetailInfo deviceDetailInfo;

    public UserDeviceDetailInfoResult(int requestId) {
        this.requestId = requestId;

        reqCmd = PlatformCmd.userDeviceDetailInfo;
    }

    /**
     * Chains to the id-only constructor, then keeps the given entity reference.
     */
    public UserDeviceDetailInfoResult(int requestId, DeviceDetailInfo deviceDetailInfo) {
        this(requestId);

        this.deviceDetailInfo = deviceDetailInfo;
    }

    /**
     * Null when the id-only constructor was used.
     */
    public DeviceDetailInfo getDeviceDetailInfo() {
        return deviceDetailInfo;
    }
}
