/*
 * Result of the getPublicDeviceList command: Device entries, a total and the GetType of the
 * request. Unlike the device-list result, it has no error fields and no constructor without a
 * type.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;

import java.util.List;

public class GetPublicDeviceListResult extends PlatformResult {
    private List<Device> list;

    private GetType getType;

    private int total;

    /**
     * Chains with a null list and a total of 0 but keeps the type, so the reply still shows which
     * kind of fetch it answers.
     */
    public GetPublicDeviceListResult(int requestId, GetType getType) {
        this(requestId, getType, null, 0);
    }

    public GetPublicDeviceListResult(int requestId, GetType getType, List<Device> list, int total) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getPublicDeviceList;
        this.list = list;
        this.total = total;
        this.getType = getType;
    }

    public List<Device> getDeviceList() {
        return list;
    }

    public GetType getType() {
        return getType;
    }

    public int getTotal() {
        return total;
    }

}
