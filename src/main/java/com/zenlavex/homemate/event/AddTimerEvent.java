package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.Timing;

/**
 * The reply that CommandResponseHandler posts on the EventBus: cmd, serial and result, with what its poster puts in.
 */
public class AddTimerEvent extends BaseEvent {
    private Timing timing;

    public AddTimerEvent(int cmd, long serial, int result, Timing timing) {
        super(cmd, serial, result);
        this.timing = timing;
    }

    public Timing getTiming() {
        return timing;
    }
}
