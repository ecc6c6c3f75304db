/*
 * Event listing devices that can be unbound, held as an ArrayList of DeviceQueryUnbind entries
 * beside the command, serial and result passed to BaseEvent.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.DeviceQueryUnbind;

import java.util.ArrayList;

/**
 * Class describe:查询可解绑的设备事件.
 */
public class DeviceQueryUnbindEvent extends BaseEvent {
    private ArrayList<DeviceQueryUnbind> deviceQueryUnbinds;

    public DeviceQueryUnbindEvent(ArrayList<DeviceQueryUnbind> deviceQueryUnbinds, int command, long serial, int result) {
        super(command, serial, result);
        this.deviceQueryUnbinds = deviceQueryUnbinds;
    }

    /**
     * The getter's name differs from the field's, but it returns the same list instance the
     * constructor received.
     */
    public ArrayList<DeviceQueryUnbind> getDeviceUnbindList() {
        return deviceQueryUnbinds;
    }
}
