/*
 * Result of the getDoorBellStateList command: DoolBellState entries plus a total count for the
 * request.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DoolBellState;

import java.util.List;

public class GetDoorBellStateListResult extends PlatformResult {
    private List<DoolBellState> list;
    private int total;

    /**
     * The list stays null and the total 0 until the three-argument form is used.
     */
    public GetDoorBellStateListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDoorBellStateList;
    }

    public GetDoorBellStateListResult(int requestId, List<DoolBellState> list, int total) {
        // Runs first so the request id and command are set before the payload fields.
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<DoolBellState> getDoolBellStateList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

}
