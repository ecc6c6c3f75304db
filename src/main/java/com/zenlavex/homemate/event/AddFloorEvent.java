/*
 * Result event carrying one Floor, set only by the constructor, alongside BaseEvent's command,
 * serial and result.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Floor;

/**
 * Description:添加楼层事件
 */
public class AddFloorEvent extends BaseEvent {
    /** 楼层信息 */
    private Floor floor;

    public AddFloorEvent(int cmd, long serial, int result,Floor floor) {
        super(cmd, serial, result);
        this.floor = floor;
    }


    public Floor getFloor() {
        return floor;
    }
    
}
