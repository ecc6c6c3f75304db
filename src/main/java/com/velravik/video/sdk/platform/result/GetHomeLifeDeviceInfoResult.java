/*
 * Result of the getHomeLifeDeviceInfo command, holding DeviceHomeLifeInfo entries, with a lookup
 * that picks one entry by device id.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceHomeLifeInfo;

import java.util.List;

public class GetHomeLifeDeviceInfoResult extends PlatformResult {
    private List<DeviceHomeLifeInfo> list;

    public GetHomeLifeDeviceInfoResult(int requestId) {
        this(requestId, null);
    }

    public GetHomeLifeDeviceInfoResult(int requestId, List<DeviceHomeLifeInfo> list) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getHomeLifeDeviceInfo;
        this.list = list;
    }

    public List<DeviceHomeLifeInfo> getDeviceSensorInfoList() {
        return list;
    }

    /**
     * Scans the list in order and returns the first entry whose device id equals the argument.
     * With entries for devices A, B and A, asking for A gives the first A. It returns null when
     * the list is null or no id matches. An entry whose device id is null throws
     * NullPointerException.
     */
    public DeviceHomeLifeInfo getDeviceSensorInfo(String deviceId) {
        if (list == null) {
            return null;
        }

        for (DeviceHomeLifeInfo info : list) {
            if (info.getDeviceId().equals(deviceId)) {
                return info;
            }
        }
        return null;
    }
}
