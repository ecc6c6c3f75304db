package com.zenlavex.homemate.dispatcher;

import com.zenlavex.homemate.model.push.InfoPushMsg;

import de.greenrobot.event.EventBus;

/**
 * Hands pushed messages that the app shows itself (as a dialog or in a screen) to its
 * subscribers, on the EventBus.
 */
public class PushMessageDispatcher {
    private static final PushMessageDispatcher INSTANCE = new PushMessageDispatcher();

    public static PushMessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(InfoPushMsg pushMsg) {
        if (pushMsg != null) {
            EventBus.getDefault().post(pushMsg);
        }
    }
}
