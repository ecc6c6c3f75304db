package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * Receives the reply event of one request (BaseRequestController.setEventDataListener).
 */
public interface EventDataListener {
    void onResultReturn(BaseEvent baseEvent);
}
