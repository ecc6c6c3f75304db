/*
 * Holds one user's authority record: its own id, the user id, a level and a type as ints, and a
 * room number. Timestamps and delete state come from BaseBo.
 */
package com.zenlavex.homemate.bo;

/**
 * 用户权限信息
 *
 */
public class Authority extends BaseBo {

    private String authorityId;
    private String userId;
    /**
     * 用户权限级别
     */
    private int authorityLever;
    /**
     * 用户权限类型
     */
    private int authorityType;
    private String roomNo;

    public String getAuthorityId() {
        return authorityId;
    }

    public int getAuthorityLever() {
        return authorityLever;
    }

    public int getAuthorityType() {
        return authorityType;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }

    public void setAuthorityLever(int authorityLever) {
        this.authorityLever = authorityLever;
    }

    public void setAuthorityType(int authorityType) {
        this.authorityType = authorityType;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints the fields of this class and then appends BaseBo's toString, so one line shows both
     * the authority fields and the inherited uid, user name, flags and timestamps.
     */
    @Override
    public String toString() {
        return "Authority{" +
                "authorityId=" + authorityId +
                ", userId=" + userId +
                ", authorityLever=" + authorityLever +
                ", authorityType=" + authorityType +
                ", roomNo=" + roomNo +
                "} " + super.toString();
    }
}
