/*
 * Makes registration with the default EventBus idempotent. Registering an object that is already
 * registered, or unregistering one that is not, does nothing, so callers need not track the
 * current state. Each call checks isRegistered first.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import de.greenrobot.event.EventBus;

public class EventRegistrar {
    private static final String TAG = EventRegistrar.class.getSimpleName();
    protected Context mContext;
    /**
     * 注册事件
     *
     * @param eventRegistrar 需注册事件的对象
     */
    protected void registerEventBus(EventRegistrar eventRegistrar) {
        if (!EventBus.getDefault().isRegistered(eventRegistrar)) {
            EventBus.getDefault().register(eventRegistrar);
        }
    }

    /**
     * 解除注册事件
     *
     * @param eventRegistrar 需解除注册事件的对象
     */
    protected void unregisterEventBus(EventRegistrar eventRegistrar) {
        if (EventBus.getDefault().isRegistered(eventRegistrar)) {
            EventBus.getDefault().unregister(eventRegistrar);
        }
    }
}
