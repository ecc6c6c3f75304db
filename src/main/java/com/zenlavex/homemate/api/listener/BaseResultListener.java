package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.event.BaseEvent;

/**
 * The listener the API classes hand their callers: the reply event alone, or with the data the
 * API took out of it (one object, or several in an array).
 */
public interface BaseResultListener extends EventDataListener {

    interface DataListener {
        void onResultReturn(BaseEvent baseEvent, Object data);
    }

    interface DataListListener {
        void onResultReturn(BaseEvent baseEvent, Object[] datas);
    }
}
