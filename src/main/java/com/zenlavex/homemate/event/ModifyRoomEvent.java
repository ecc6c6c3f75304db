package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Room;

/**
 * 修改房间事件，将修改房间的结果消息共享给各个监听者
 *
 */
public class ModifyRoomEvent extends BaseEvent {

    /** 房间对象 */
    private Room room;

    /**
     * 构建设置房间事件
     *
     * @param cmd       操作行为
     * @param serial    指令序列号
     * @param result    操作结果 0 成功；1失败
     * @param room      设置的房间对象
     */
    public ModifyRoomEvent(int cmd, long serial, int result, Room room) {
        // Listeners match the reply to its request through cmd and serial, and through result,
        // where 0 is success.
        super(cmd, serial, result);
        // The Room reference is kept as passed, so changes the caller makes to it later show
        // through getRoom.
        this.room = room;
    }

    /**
     * 获取设置的房间对象
     *
     * @return 设置的房间对象
     */
    public Room getRoom() {
        return room;
    }

    @Override
    public String toString() {
        // Only the room is printed here; cmd, serial and result are left out of this text.
        return "ModifyRoomEvent{" +
                "room=" + room +
                '}';
    }
}
