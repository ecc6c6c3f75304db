/*
 * Event reporting a room deletion, carrying the room id with the command, serial and result passed
 * to BaseEvent; the id cannot change after construction.
 */
package com.zenlavex.homemate.event;

/**
 * @ClassName: DeleteRoomEvent
 * @Description:删除房间事件
 *
 */
public class DeleteRoomEvent extends BaseEvent {
    private String roomId;

    public DeleteRoomEvent(int command, long serial, int result,String roomId) {
        super(command, serial, result);
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
