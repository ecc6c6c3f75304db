/*
 * Result of the getSceneDeviceWorkState command: DeviceWorkState entries and a count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceWorkState;

import java.util.List;

public class GetSceneDeviceWorkStateResult extends PlatformResult {
    private List<DeviceWorkState> list;
    /**
     * Read through getTotal. Only the three-argument constructor sets it; otherwise it stays 0.
     */
    private int count;

    public GetSceneDeviceWorkStateResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getSceneDeviceWorkState;
    }

    public GetSceneDeviceWorkStateResult(int requestId, List<DeviceWorkState> list, int count) {
        this(requestId);
        this.list = list;
        this.count = count;
    }

    /**
     * Returns the list given to the constructor, or null after the one-argument form.
     */
    public List<DeviceWorkState> getSceneDeviceStateList() {
        return list;
    }

    public int getTotal() {
        return count;
    }
}
