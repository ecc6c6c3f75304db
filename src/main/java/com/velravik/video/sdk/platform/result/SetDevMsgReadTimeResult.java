/*
 * Stores only the request id; no command value is assigned in this constructor.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;

public class SetDevMsgReadTimeResult extends PlatformResult {
    public SetDevMsgReadTimeResult(int requestId) {
        this.requestId = requestId;
    }
}
