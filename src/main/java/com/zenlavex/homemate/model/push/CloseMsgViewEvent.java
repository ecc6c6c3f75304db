/*
 * Wraps one InfoPushMsg so it can be posted on EventBus as a request to close that message's view.
 */
package com.zenlavex.homemate.model.push;

import java.io.Serializable;

public class CloseMsgViewEvent implements Serializable {

    private InfoPushMsg infoPushMsg;

    public CloseMsgViewEvent(InfoPushMsg infoPushMsg) {
        this.infoPushMsg = infoPushMsg;
    }

    public InfoPushMsg getInfoPushMsg() {
        return infoPushMsg;
    }
}
