/*
 * Result of the getDeviceAddState command, pairing a list of DeviceAddState entries with a
 * separate total. getDeviceState returns the whole list, not a single state.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceAddState;

import java.util.List;

public class GetDeviceAddStateResult extends PlatformResult {
    private List<DeviceAddState> list;

    private int total;

    public GetDeviceAddStateResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceAddState;
    }

    public GetDeviceAddStateResult(int requestId, List<DeviceAddState> list,
                                   int total) {
        // Delegates first so the request id and command are set exactly as in the one-argument
        // form, then stores the list and total as given.
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<DeviceAddState> getDeviceState() {
        return list;
    }

    public int getTotal() {
        return total;
    }

}
