/*
 * Device-sharing result that stores only the request id and the PlatformCmd.shareDevice tag, both
 * set when it is constructed.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ShareDeviceResult extends PlatformResult{
    public  ShareDeviceResult(int requestId)
    {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.shareDevice;
    }
}
