/*
 * Reports a Wi-Fi device data query to listeners, recording the user id, the paging position, a
 * last-update time and the names of the tables covered. Every value is fixed at construction and
 * exposed through getters. toString lists them, followed by the base event's text.
 */
package com.zenlavex.homemate.event;

import java.util.List;

/**
 * @Description :查询Wifi设备的状态、属性、定时、设备信息等数据结果（不包含传感器数据）
 */
public class QueryWifiDeviceDataEvent extends BaseEvent {

    private String userId;

    private int pageIndex;

    private int tPage;

    private long lastUpdateTime;

    private List<String> tableNames;

    /**
     * tPage comes before pageIndex in these parameters, the reverse of the field order; both are
     * ints, so swapped arguments compile without error.
     */
    public QueryWifiDeviceDataEvent(int cmd, long serial, int result, String userId, int tPage, int pageIndex, long lastUpdateTime, List<String> tableNames) {
        super(cmd, serial, result);
        this.userId = userId;
        this.tPage = tPage;
        this.pageIndex = pageIndex;
        this.lastUpdateTime = lastUpdateTime;
        this.tableNames = tableNames;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<String> getTableNames() {
        return tableNames;
    }

    public String getUserId() {
        return userId;
    }

    public int gettPage() {
        return tPage;
    }

    @Override
    public String toString() {
        return "QueryWifiDeviceDataEvent{" +
                "userId='" + userId + '\'' +
                ", pageIndex=" + pageIndex +
                ", tPage=" + tPage +
                ", lastUpdateTime=" + lastUpdateTime +
                ", tableNames=" + tableNames +
                "} " + super.toString();
    }
}
