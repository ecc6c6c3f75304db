/*
 * Payload-free result that records only the request id and the setAccountSign command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class SetAccountSignResult extends PlatformResult {
    public SetAccountSignResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.setAccountSign;
    }
}
