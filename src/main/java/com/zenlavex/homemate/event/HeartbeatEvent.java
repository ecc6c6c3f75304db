package com.zenlavex.homemate.event;

/**
 * The reply to a heartbeat (cmd 32) that CommandResponseHandler posts on the EventBus, with the
 * uid it was sent to (none for the server).
 */
public class HeartbeatEvent extends BaseEvent {

    public HeartbeatEvent(int cmd, long serial, int result, String uid) {
        super(cmd, serial, uid, result);
    }
}
