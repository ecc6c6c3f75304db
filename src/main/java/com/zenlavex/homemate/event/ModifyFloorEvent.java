/*
 * Event raised when a floor is added or modified, carrying the Floor object with the command,
 * serial and result passed to BaseEvent.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Floor;

/**
 * 添加或者修改楼层信息时调用
 */
public class ModifyFloorEvent extends BaseEvent {
    private Floor floor;

    public ModifyFloorEvent(int command, long serial, int result, Floor floor) {
        super(command, serial, result);
        this.floor = floor;
    }

    public Floor getFloor() {
        return floor;
    }

    /**
     * Prints only the floor and leaves out BaseEvent's fields.
     */
    @Override
    public String toString() {
        return "ModifyFloorEvent{" +
                "floor=" + floor +
                '}';
    }
}
