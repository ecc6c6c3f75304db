/*
 * Result of the getFamilyDeviceList command, wrapping a list of Device entries with no count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Device;

import java.util.List;

public class GetFamilyDeviceListResult extends PlatformResult {

    private List<Device> mDeviceList;

    /**
     * Delegates to the one-argument form for the command and request id, then stores the list,
     * which may be null.
     */
    public GetFamilyDeviceListResult(int requestId, List<Device> list) {
        this(requestId);
        mDeviceList = list;
    }

    public GetFamilyDeviceListResult(int requestId) {
        this.reqCmd = PlatformCmd.getFamilyDeviceList;
        this.requestId = requestId;
    }

    public List<Device> getDeviceList() {
        return mDeviceList;
    }
}
