/*
 * The result of getOrientation, carrying the request id and, optionally, the reported Orientation.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.constant.Orientation;

public class GetOrientaionResult extends DeviceResult{
    private Orientation orientaion;

    /**
     * Leaves the orientation null, so getOrientation returns null for results built without one.
     */
    public GetOrientaionResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getOrientation;
    }

    public GetOrientaionResult(int requestId, Orientation orientaion) {
        this(requestId);
        this.orientaion = orientaion;
    }

    public Orientation getOrientation(){
        return orientaion;
    }
}
