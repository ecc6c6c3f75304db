/*
 * Payload-free result that records only the request id and the quiteFamily command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class QuiteFamilyResult extends PlatformResult {
    public QuiteFamilyResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.quiteFamily;
    }
}
