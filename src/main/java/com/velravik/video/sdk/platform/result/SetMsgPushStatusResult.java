/*
 * Payload-free result tagged with PlatformCmd.setPushStatus, a command name that differs from the
 * class name, plus the request id.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetMsgPushStatusResult extends PlatformResult {
    public SetMsgPushStatusResult(int requestId) {
        this.reqCmd = PlatformCmd.setPushStatus;
        this.requestId = requestId;
    }
}
