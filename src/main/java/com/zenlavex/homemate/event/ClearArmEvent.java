/*
 * Result event that passes cmd, serial, uid and result straight to BaseEvent.
 */
package com.zenlavex.homemate.event;

public class ClearArmEvent extends BaseEvent {
    private String deviceId;

    public ClearArmEvent(int cmd, long serial, String uid, int result) {
        super(cmd, serial, uid, result);
    }
}
