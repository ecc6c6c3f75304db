package com.zenlavex.homemate.event.family;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * The family reply that CommandResponseHandler (or a failed send) posts on the EventBus.
 */
public class JoinFamilyEvent extends BaseEvent {

    public JoinFamilyEvent(BaseEvent baseEvent) {
        super(baseEvent);
    }
}
