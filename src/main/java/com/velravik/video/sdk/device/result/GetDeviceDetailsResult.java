/*
 * The result of getDeviceDetails, carrying the request id and, when supplied, the device details.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.DeviceDetails;

public class GetDeviceDetailsResult extends DeviceResult {

    private DeviceDetails details;

    /**
     * Sets only the id and the command; details stays null, and getDeviceDetails returns null.
     */
    public GetDeviceDetailsResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getDeviceDetails;
    }

    public GetDeviceDetailsResult(int requestId, DeviceDetails details) {
        this(requestId);
        this.details = details;
    }

    public DeviceDetails getDeviceDetails(){
        return details;
    }
}
