/*
 * Reports the result of a clothes horse control command: the base event keeps error code, message
 * id and command, while this class sets the uid and an optional device id.
 */
package com.zenlavex.homemate.event.clotheshorse;

import com.zenlavex.homemate.event.BaseEvent;

public class ClotheShorseControlEvent extends BaseEvent {

    private String deviceId;


    /**
     * Assigns uid, a field not declared in this class, so the value is kept by the inherited field
     * rather than by a field here.
     */
    public ClotheShorseControlEvent(String uid, int errorCode, long msgId, int cmd) {
        super(errorCode, msgId, cmd);
        this.uid = uid;
    }

    /**
     * Chains to the four-argument constructor first, so uid and the base fields are set before
     * deviceId.
     */
    public ClotheShorseControlEvent(String uid, int errorCode, long msgId, int cmd, String deviceId) {
        this(uid, errorCode, msgId, cmd);
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        return "ClotheShorseControlEvent{" +
                ", deviceId=" + deviceId +
                '}';
    }
}
