/*
 * Result of changing a room's authorization: the base event holds error code, message id and
 * command, and this class adds the room id and its authorization flag.
 */
package com.zenlavex.homemate.event.family;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * 修改房间授权信息返回的event
 */
public class ModifyAuthroityRoomEvent extends BaseEvent {
    /**
     * Protected and mutable, like roomId, so subclasses or later callers may overwrite it after
     * construction.
     */
    protected int isAuthorized;
    protected String roomId;

    public ModifyAuthroityRoomEvent(int errorCode, long msgId, int cmd,int isAuthorized,String roomId) {
        super(errorCode, msgId, cmd);
        this.isAuthorized =isAuthorized;
        this.roomId = roomId;
    }

    public int getIsAuthorized() {
        return isAuthorized;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setIsAuthorized(int isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

}
