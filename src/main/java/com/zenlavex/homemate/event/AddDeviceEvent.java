/*
 * Result event that carries one Device, fixed at construction, next to BaseEvent's command, serial
 * and result; uid stays null.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Device;

public class AddDeviceEvent extends BaseEvent{

    private Device device;

    public AddDeviceEvent(int cmd, long serial, int result, Device device) {
        super(cmd, serial, result);

        this.device = device;
    }

    public Device getDevice() {
        return device;
    }


}
