/*
 * Result of the getDeviceFeature command: a list of DeviceFeature entries tied to the request id,
 * with no count field.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceFeature;

import java.util.List;

public class GetDeviceFeatureResult extends PlatformResult {

    private List<DeviceFeature> list;

    /**
     * The list stays null here, and getDeviceFeature passes that null straight back.
     */
    public GetDeviceFeatureResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceFeature;
    }

    public GetDeviceFeatureResult(int requestId, List<DeviceFeature> list) {
        this(requestId);
        this.list = list;
    }

    public List<DeviceFeature> getDeviceFeature() {
        return list;
    }

}
