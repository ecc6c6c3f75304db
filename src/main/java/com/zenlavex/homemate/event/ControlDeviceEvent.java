package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Action;

/**
 * 描述: 控制设备事件。
 */
public class ControlDeviceEvent extends BaseEvent {
    /**
     * This hides BaseEvent.uid; super.uid stays null because the constructor does not pass uid to
     * super.
     */
    private String uid;
    private Action action;

    /**
     * Constructs a new controlDeviceEvent
     *
     * @param uid    user ID
     * @param cmd    instruction
     * @param serial serial number
     * @param result result
     */
    public ControlDeviceEvent(String uid, int cmd, long serial, int result) {
        super(cmd, serial, result);
        this.uid = uid;

    }

    /**
     * Constructs a new controlDeviceEvent
     *
     * @param uid    user ID
     * @param cmd    instruction
     * @param serial serial number
     * @param result result
     * @param action Control parameters
     */
    public ControlDeviceEvent(String uid, int cmd, long serial, int result, Action action) {
        // This delegates first, so action is set after uid.
        this(uid, cmd, serial, result);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // super.toString() prints a null uid, because only this class's uid field is assigned.
        return "ControlDeviceEvent{" +
                "uid='" + uid + '\'' +
                ", action=" + action +
                "} " + super.toString();
    }
}
