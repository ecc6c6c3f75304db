/*
 * Describes a change to a security warning named by secWarningId: its warning type, an update
 * time, and WarningMember entries split into three lists for members to add, modify and delete.
 * Direction, event id and command go to BaseEvent, while the rest is kept here. Every field
 * declared in this class has a setter, so a handler can replace the id, type, time or any list
 * after construction.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.WarningMember;

import java.util.List;

public class SetSecurityWarningEvent extends BaseEvent {
    private String secWarningId;
    private int warningType;
    private long updateTime;
    /**
     * Each of the three lists is a separate change set; none is checked, so null is stored as
     * given.
     */
    private List<WarningMember> warningMemberAddList;
    private List<WarningMember> warningMemberModifyList;
    private List<WarningMember> warningMemberDeleteList;

    /**
     * All three lists share one type, so order is the only thing that tells them apart: add first,
     * then modify, then delete.
     */
    public SetSecurityWarningEvent(int direction, long eventId, int cmd, String secWarningId, int warningType, long updateTime,
                                   List<WarningMember> warningMemberAddList,
                                   List<WarningMember> warningMemberModifyList,
                                   List<WarningMember> warningMemberDeleteList) {
        super(direction, eventId, cmd);
        this.secWarningId = secWarningId;
        this.warningType = warningType;
        this.updateTime = updateTime;
        this.warningMemberAddList = warningMemberAddList;
        this.warningMemberModifyList = warningMemberModifyList;
        this.warningMemberDeleteList = warningMemberDeleteList;
    }

    public String getSecWarningId() {
        return secWarningId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public List<WarningMember> getWarningMemberAddList() {
        return warningMemberAddList;
    }

    public List<WarningMember> getWarningMemberDeleteList() {
        return warningMemberDeleteList;
    }

    public List<WarningMember> getWarningMemberModifyList() {
        return warningMemberModifyList;
    }

    public int getWarningType() {
        return warningType;
    }

    public void setSecWarningId(String secWarningId) {
        this.secWarningId = secWarningId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * These setters swap the whole list reference rather than merging entries into the current
     * list.
     */
    public void setWarningMemberAddList(List<WarningMember> warningMemberAddList) {
        this.warningMemberAddList = warningMemberAddList;
    }

    public void setWarningMemberDeleteList(List<WarningMember> warningMemberDeleteList) {
        this.warningMemberDeleteList = warningMemberDeleteList;
    }

    public void setWarningMemberModifyList(List<WarningMember> warningMemberModifyList) {
        this.warningMemberModifyList = warningMemberModifyList;
    }

    public void setWarningType(int warningType) {
        this.warningType = warningType;
    }
}
