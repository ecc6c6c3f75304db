/*
 * Result of the getPushStatus command, carrying one PushStatus value for the request.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.PushStatus;

public class GetMsgPushStatusResult extends PlatformResult {

    private PushStatus status;

    public GetMsgPushStatusResult(int requestId, PushStatus status) {
        this.reqCmd = PlatformCmd.getPushStatus;
        this.requestId = requestId;
        this.status = status;
    }

    /**
     * The status stays null here, so getPushStatus returns null rather than any PushStatus value.
     */
    public GetMsgPushStatusResult(int requestId) {
        this.reqCmd = PlatformCmd.getPushStatus;
        this.requestId = requestId;
    }

    public PushStatus getPushStatus() {
        return status;
    }

}
