package com.zenlavex.homemate.event.family;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * The family reply that CommandResponseHandler (or a failed send) posts on the EventBus.
 */
public class DeleteFamilyEvent extends BaseEvent {

    public DeleteFamilyEvent(BaseEvent baseEvent) {
        super(baseEvent);
    }
}
