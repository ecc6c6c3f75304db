/*
 * Result of the getDeviceOtherInfo command, wrapping a list of DeviceOtherInfo entries for the
 * request.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceOtherInfo;

import java.util.List;

/**
 * 批量获取设备的一些辅助信息
 */
public class GetDeviceOtherInfoResult extends PlatformResult {
    private List<DeviceOtherInfo> deviceInfos;

    /**
     * Chains with a null list so that the command and request id are set in one place.
     */
    public GetDeviceOtherInfoResult(int requestId) {
        this(requestId, null);
    }

    /**
     * Stores the caller's list reference as it is, and getDeviceOtherInfos returns that same
     * reference.
     */
    public GetDeviceOtherInfoResult(int requestId, List<DeviceOtherInfo> deviceInfos) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceOtherInfo;
        this.deviceInfos = deviceInfos;
    }

    public List<DeviceOtherInfo> getDeviceOtherInfos() {
        return deviceInfos;
    }
}
