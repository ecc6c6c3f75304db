/*
 * Carries one InfoPushMsg as an event object; the message is set in the constructor and has no
 * setter.
 */
package com.zenlavex.homemate.event;

import com.zenlavex.homemate.model.push.InfoPushMsg;

public class InfoPushEvent {
    private InfoPushMsg infoPushMsg;

    public InfoPushEvent(InfoPushMsg infoPushMsg) {
        this.infoPushMsg = infoPushMsg;
    }

    public InfoPushMsg getInfoPushMsg() {
        return infoPushMsg;
    }
}
