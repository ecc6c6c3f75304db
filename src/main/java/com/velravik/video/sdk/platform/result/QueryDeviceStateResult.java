/*
 * Keeps the work states of queried devices and answers per-device lookups against that list.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.entity.DeviceWorkState;

import java.util.List;

/**
 * 查询设备状态
 */
public class QueryDeviceStateResult extends PlatformResult {
    /**
     * 设备的列表
     */
    private List<DeviceWorkState> list;
    /**
     * 查询列表中设备实际得到的总数
     */
    private int total;


    public QueryDeviceStateResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.queryDeviceState;
    }

    public QueryDeviceStateResult(int requestId, List<DeviceWorkState> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    /**
     * Scans the list in order and returns the state of the first entry whose id equals deviceId. A
     * null list, a null id or no match all give OFFLINE. For example, with entries for cam2 and
     * cam1, asking for cam1 returns cam1's state, and asking for cam3 returns OFFLINE.
     */
    public WorkState getDeviceState(String deviceId) {
        if (list == null || deviceId == null) {
            return WorkState.OFFLINE;
        }

        for (DeviceWorkState deviceWorkState : list) {
            if (deviceId.equals(deviceWorkState.getDeviceId())) {
                return deviceWorkState.getWorkState();
            }
        }

        return WorkState.OFFLINE;
    }
}
