/*
 * The result of getChannelName, carrying the request id and the channel name, which may be null.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;

public class GetChannelNameResult extends DeviceResult{

    private String name;

    public GetChannelNameResult(int requestId) {
        // Delegates with a null name, so getChannelName returns null for a result built this way.
        this(requestId,null);
    }

    public GetChannelNameResult(int requestId,String name) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getChannelName;
        this.name = name;
    }

    public String getChannelName(){
        return this.name;
    }
}
