/*
 * Result event carrying one Room, set only in the constructor, with BaseEvent's command, serial
 * and result; uid stays null.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Room;

/**
 * Description:添加房间的事件
 */
public class AddRoomEvent extends BaseEvent {
    /**
     * 房间信息
     */
    private Room room;

    public AddRoomEvent(int cmd, long serial, int result, Room room) {
        super(cmd, serial, result);
        this.room = room;
    }

    public Room getRoom() {
        return room;
    }
}
