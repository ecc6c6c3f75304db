package com.zenlavex.homemate.event;

/**
 * The reply to a clock sync (cmd 47) that CommandResponseHandler posts on the EventBus, with the
 * gateway's uid.
 */
public class ClockSyncEvent extends BaseEvent {

    public ClockSyncEvent(int cmd, long serial, int result, String uid) {
        super(cmd, serial, uid, result);
    }
}
