/*
 * Event reporting a home name change, keeping the uid in its own field, which getUid returns, with
 * command, serial and result passed to BaseEvent.
 */
package com.zenlavex.homemate.event;

/**
 * @ClassName: ModifyHomeNameEvent
 */
public class ModifyHomeNameEvent extends BaseEvent {
    private String uid;

    public ModifyHomeNameEvent(String uid, int command, long serial, int result) {
        super(command, serial, result);
        this.uid = uid;
    }

    @Override
    public String getUid() {
        return uid;
    }
}
