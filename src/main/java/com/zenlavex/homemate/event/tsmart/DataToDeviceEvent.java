/*
 * Adds no fields of its own; the command, serial, uid and result go straight to BaseEvent.
 */
package com.zenlavex.homemate.event.tsmart;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * 发送数据到设备
 */

public class DataToDeviceEvent extends BaseEvent {


    public DataToDeviceEvent(int cmd, long serial, String uid, int result) {
        super(cmd, serial, uid, result);
    }
}
