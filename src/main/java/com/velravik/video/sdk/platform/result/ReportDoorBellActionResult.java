/*
 * Payload-free result that keeps only the request id and the reportDoorBellAction command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ReportDoorBellActionResult extends PlatformResult {
    public ReportDoorBellActionResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.reportDoorBellAction;
    }
}
