package com.zenlavex.homemate.event.lock;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * The reply to command 108 that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class AuthResendUnlockEvent extends BaseEvent {
    public AuthResendUnlockEvent(int cmd, long serial, String uid, int result) {
        super(cmd, serial, uid, result);
    }
}
