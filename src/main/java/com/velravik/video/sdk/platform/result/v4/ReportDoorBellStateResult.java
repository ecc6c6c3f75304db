/*
 * Reply for the reportDoorBellState command that records only which request it answers and the
 * command tag, both inherited fields.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

public class ReportDoorBellStateResult extends PlatformResult {

    public ReportDoorBellStateResult(int requestId) {
        this.requestId = requestId;

        reqCmd = PlatformCmd.reportDoorBellState;
    }
}
