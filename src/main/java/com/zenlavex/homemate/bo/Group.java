/*
 * Carries one group's id, name, owning room, group number and picture number as plain fields, read
 * and written only through getters and setters, with toString listing all five.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

public class Group extends BaseBo implements Serializable {

    private String groupId; // 群组ID(uuid)
    private String groupName; // 群组名称
    private String roomId; // 所属房间ID
    /**
     * The int fields default to 0 until set, so a group that was never given a number reports
     * groupNo 0.
     */
    private int groupNo; // 组号
    private int pic; // 图片

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupNo() {
        return groupNo;
    }

    public int getPic() {
        return pic;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNo(int groupNo) {
        this.groupNo = groupNo;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        // Unlike Linkage and LinkageCondition, this toString does not append super.toString().
        return "Group{" +
                "groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", roomId='" + roomId + '\'' +
                ", groupNo=" + groupNo +
                ", pic=" + pic +
                '}';
    }
}
