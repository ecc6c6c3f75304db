/*
 * Result event that adds uid, linkageId and updateTime to BaseEvent's command, serial and result.
 * Each has a setter, so a handler can change it after construction.
 */
package com.zenlavex.homemate.event;

public class ActivateLinkageEvent extends BaseEvent {
    /**
     * Hides BaseEvent.uid. getUid and setUid here use this field, while BaseEvent's own uid, which
     * its toString prints, stays null.
     */
    private String uid;
    private String linkageId;
    private int updateTime;

    public ActivateLinkageEvent(int cmd, long serial, int result,String uid,String linkageId, int updateTime) {
        super(cmd, serial, result);
        this.uid=uid;
        this.linkageId=linkageId;
        this.updateTime = updateTime;
    }

    public String getLinkageId() {
        return linkageId;
    }

    public String getUid() {
        return uid;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setLinkageId(String linkageId) {
        this.linkageId = linkageId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }
}
