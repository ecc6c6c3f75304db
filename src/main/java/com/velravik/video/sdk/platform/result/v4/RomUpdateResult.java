/*
 * Carries the reply to the romUpdate command: the inherited request id and tag plus an optional
 * RomUpdate entity.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.RomUpdate;

public class RomUpdateResult extends PlatformResult {

    private RomUpdate romUpdate;

    public RomUpdateResult(int requestId) {
        this.requestId = requestId;

        reqCmd = PlatformCmd.romUpdate;
    }

    public RomUpdateResult(int requestId, RomUpdate romUpdate) {
        this(requestId);

        this.romUpdate = romUpdate;
    }

    /**
     * Null unless the two-argument constructor supplied a value.
     */
    public RomUpdate getRomUpdate() {
        return romUpdate;
    }
}
