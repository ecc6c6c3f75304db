/*
 * Payload-free result that records only the request id and the sendHearbit command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SendHearbitResult extends PlatformResult {
    public SendHearbitResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.sendHearbit;
    }
}
