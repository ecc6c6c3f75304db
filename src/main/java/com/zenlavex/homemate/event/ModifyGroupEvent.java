/*
 * Event reporting a group modification, keeping the uid in its own field, which getUid returns,
 * beside the command, serial and result passed to BaseEvent.
 */
package com.zenlavex.homemate.event;

/**
 * @ClassName: ModifyGroupEvent
 * @Description:修改组事件
 */
public class ModifyGroupEvent extends BaseEvent {
    private String uid;

    public ModifyGroupEvent(String uid, int command, long serial, int result) {
        super(command, serial, result);
        this.uid = uid;
    }

    @Override
    public String getUid() {
        return uid;
    }

    /**
     * Prints the uid, then BaseEvent's own text.
     */
    @Override
    public String toString() {
        return "ModifyGroupEvent{" +
                "uid='" + uid + '\'' +
                "} " + super.toString();
    }
}
