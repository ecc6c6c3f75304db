/*
 * Models a room with its id, name, floor, type, display order, default flag and image, on top of
 * the uid, delete flag and update time held by BaseBo. Two rooms count as equal when their roomId
 * strings match, whatever their other fields hold.
 */
package com.zenlavex.homemate.bo;

/**
 * 房间类
 *
 */
public class Room extends BaseBo {
    /**
     * 房间id
     */
    private String roomId;
    /**
     * 房间名字
     */
    private String roomName;
    /**
     * 楼层id
     */
    private String floorId;

    /**
     * 房间类型
     */
    private int roomType;

    /**
     * 排序位置
     */
    private int sequence = Integer.MAX_VALUE;
    /**
     * 是否默认房间
     */
    private boolean isDefaultRoom;


    /**
     * 图片
     */
    private String imgUrl;

    public Room() {
    }

    /**
     * sequence keeps Integer.MAX_VALUE and isDefaultRoom stays false unless they are set later. In
     * an ascending order, a room never given a position therefore sorts after every explicitly
     * placed room.
     */
    public Room(String uid, String userName, String roomId, String roomName, String floorId, int roomType
            , int delFlag, Long updateTime) {
        setUid(uid);
        setDelFlag(delFlag);
        setUpdateTime(updateTime);
        this.roomId = roomId;
        this.roomName = roomName;
        this.floorId = floorId;
        this.roomType = roomType;
    }

    /**
     * The argument is cast to Room with no type check, and roomId is read from this instance. The
     * method therefore expects a Room or null as its argument and a non-null roomId on this
     * object; a null argument gives false.
     */
    @Override
    public boolean equals(Object object) {
        Room room = (Room) object;
        return room != null && roomId.equals(room.getRoomId());
    }

    public String getFloorId() {
        return floorId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getSequence() {
        return sequence;
    }

    public boolean isDefaultRoom() {
        return isDefaultRoom;
    }

    public void setDefaultRoom(boolean isDefaultRoom) {
        this.isDefaultRoom = isDefaultRoom;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public String toString() {
        return "Room{" +
                "roomId='" + roomId + '\'' +
                ", roomName='" + roomName + '\'' +
                ", floorId='" + floorId + '\'' +
                ", roomType=" + roomType +
                ", sequence=" + sequence +
                ", isDefaultRoom=" + isDefaultRoom +
                ", imgUrl='" + imgUrl + '\'' +
                "} " + super.toString();
    }
}
