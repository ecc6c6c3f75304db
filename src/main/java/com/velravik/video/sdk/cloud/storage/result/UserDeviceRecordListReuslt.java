/*
 * Result for a userDeviceRecordList request that carries the request id, the command tag, a list
 * of UserDeviceRecord entries and a count.
 */
package com.velravik.video.sdk.cloud.storage.result;

import com.velravik.video.sdk.cloud.storage.entity.UserDeviceRecord;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.List;

/**
 * UserDeviceRecordListReuslt
 */
public class UserDeviceRecordListReuslt extends PlatformResult {

    private int count;

    /**
     * With this constructor the list stays null and count stays at zero.
     */
    public UserDeviceRecordListReuslt(int requestId) {
        super();
        this.reqCmd = PlatformCmd.userDeviceRecordList;
        this.requestId = requestId;
    }

    private List<UserDeviceRecord> userDeviceRecordList;

    public List<UserDeviceRecord> getUserDeviceRecordList() {
        return userDeviceRecordList;
    }

    /**
     * count is stored as given and is not taken from the list's size, so the two values can
     * differ.
     */
    public UserDeviceRecordListReuslt(int requestId, List<UserDeviceRecord> userDeviceRecordList, int count) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.userDeviceRecordList;
        this.count = count;
        this.userDeviceRecordList = userDeviceRecordList;
    }

    public int getCount() {
        return count;
    }
}
