/*
 * Links a device to a group through plain fields. It also offers a static isEqual that treats two
 * members as the same when they name the same device, whatever their member id, group id or item
 * number.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

public class GroupMember extends BaseBo implements Serializable {

    private String groupMemberId; // 群组成员ID(uuid)
    private String deviceId; // 设备ID
    private String groupId; // 群组ID
    private int itemId; // 项编号

    /**
     * Compares only the device ids. If either argument is null it returns false, even when both
     * are null, whereas LinkageCondition.isEqual returns true for two nulls. The first member's
     * device id receives the equals call, so it must be set before calling.
     */
    public static boolean isEqual(GroupMember groupMember, GroupMember groupMember1) {
        if (groupMember ==null||groupMember1==null) {
            return false;
        }
        return groupMember.getDeviceId().equals(groupMember1.getDeviceId());

    }


    public String getDeviceId() {
        return deviceId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupMemberId() {
        return groupMemberId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupMemberId(String groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    @Override
    public String toString() {
        return "GroupMember{" +
                "groupMemberId='" + groupMemberId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", itemId=" + itemId +
                '}';
    }
}
