/*
 * Result of the getDeviceShareList command. It holds the requested device ids, a map from each
 * device id to its list of share strings, and a total. The lighter constructors chain to the
 * four-argument one with a null map and a total of 0.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;
import java.util.Map;

public class GetDeviceShareListResult extends PlatformResult {
    private Map<String, List<String>> map;
    private List<String> deviceIds;
    private int total;

    public GetDeviceShareListResult(int requestId) {
        this(requestId, null, null, 0);
    }

    public GetDeviceShareListResult(int requestId, List<String> deviceIds) {
        this(requestId, deviceIds, null, 0);
    }

    public GetDeviceShareListResult(int requestId, List<String> deviceIds, Map<String, List<String>> map, int total) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceShareList;
        this.map = map;
        this.total = total;
        this.deviceIds = deviceIds;
    }

    public Map<String, List<String>> getAllShareData() {
        return map;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    /**
     * Looks up one device's share list. It returns null for an id that is not in the map. It
     * throws NullPointerException when no map was supplied, as with the one- and two-argument
     * constructors.
     */
    public List<String> getShareData(String deviceId) {
        return map.get(deviceId);
    }

    public int getTotal() {
        return total;
    }
}
