/*
 * Holds the reply for the myUnionHomeDeviceListResult command tag, pairing the inherited request
 * id with an optional list of Device entries.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.List;

public class MyUnionHomeDeviceListResult extends PlatformResult {

    private List<Device> deviceList;

    public MyUnionHomeDeviceListResult(int requestId) {
        this.requestId = requestId;

        reqCmd = PlatformCmd.myUnionHomeDeviceListResult;
    }

    public MyUnionHomeDeviceListResult(int requestId, List<Device> deviceList) {
        this(requestId);

        this.deviceList = deviceList;
    }

    /**
     * Returns the list passed in, uncopied, or null if the id-only constructor built this object.
     */
    public List<Device> getMyUnionHomeDeviceList() {
        return deviceList;
    }

}
