/*
 * Summarizes messages for one device: the latest push message, a read time and an unread count,
 * set and read through plain accessors. Unlike the other entities here, it is not Serializable.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.entity.PushMsg;

public class DeviceMsgAbstractInfo {

    private String deviceId;

    private PushMsg lastMsg;

    private long readTime;

    private int unreadCount;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setLastestPushMsg(PushMsg lastMsg) {
        this.lastMsg = lastMsg;
    }

    public PushMsg getLastestPushMsg() {
        return this.lastMsg;
    }

    public void setReadTime(long millseconds) {
        this.readTime = millseconds;
    }

    public long getReadTime() {
        return this.readTime;
    }

    /**
     * The count is stored as given, with no lower bound, so a negative value is kept.
     */
    public void setUnReadCount(int count) {
        this.unreadCount = count;
    }

    public int getUnReadCount() {
        return this.unreadCount;
    }

}
