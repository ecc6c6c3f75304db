/*
 * Holds the fields of one room (id, name, picture id, members, order) as public mutable fields
 * with matching getters and a toString for logging.
 */
package com.gl;

/**
 * 房间信息
 */
public final class RoomInfo {
    public int mRoomId;//房间Id
    public String mName;//房间名称
    public int mPicId;//图片Id
    public String mMembers;//成员
    public int mOrder;//排序

    //Constructor
    public RoomInfo(int roomId, String name, int picId, String members, int order) {
        // Arguments are stored as given with no checks. A null name or members is kept and
        // toString prints it as null.
        this.mRoomId = roomId;
        this.mName = name;
        this.mPicId = picId;
        this.mMembers = members;
        this.mOrder = order;
    }

    //Accessors
    public int getRoomId() {
        return mRoomId;
    }

    public String getName() {
        return mName;
    }

    public int getPicId() {
        return mPicId;
    }

    public String getMembers() {
        return mMembers;
    }

    public int getOrder() {
        return mOrder;
    }


    @Override
    public String toString() {
        // Builds text such as RoomInfo{mRoomId=3,mName=Kitchen,mPicId=1,mMembers=null,mOrder=0}
        // from the current field values.
        return "RoomInfo{" + "mRoomId=" + mRoomId + "," +
                "mName=" + mName + "," +
                "mPicId=" + mPicId + "," +
                "mMembers=" + mMembers + "," +
                "mOrder=" + mOrder + "}";
    }
}
