/*
 * Result of the getDeviceCollectionList command, holding string entries and a total. The total is
 * stored as passed, not taken from the list size, so a list of 3 entries can come with a total of
 * 10.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

public class GetDeviceCollectionListResult extends PlatformResult {
    private List<String> list;
    private int total;

    /**
     * Leaves the list null and the total 0.
     */
    public GetDeviceCollectionListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceCollectionList;
    }

    public GetDeviceCollectionListResult(int requestId, List<String> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<String> getCollectionList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
