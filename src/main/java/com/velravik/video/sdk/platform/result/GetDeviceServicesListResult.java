/*
 * Result of the getDeviceServicesList command: DeviceService entries plus a total. The
 * single-argument constructor delegates to the full one.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceService;

import java.util.List;

public class GetDeviceServicesListResult extends PlatformResult {
    private List<DeviceService> list;

    private int total;

    /**
     * Gives a null list and a total of 0 through the same path as the full constructor.
     */
    public GetDeviceServicesListResult(int requestId) {
        this(requestId, null, 0);
    }

    public GetDeviceServicesListResult(int requestId, List<DeviceService> list, int total) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceServicesList;
        this.list = list;
        this.total = total;
    }

    public List<DeviceService> getDeviceServiceList() {
        return list;
    }

    /**
     * Returns the count as passed in, not the size of the list.
     */
    public int getTotal() {
        return total;
    }
}
