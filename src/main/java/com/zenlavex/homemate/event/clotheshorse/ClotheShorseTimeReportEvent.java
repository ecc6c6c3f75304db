/*
 * Wraps a countdown reported for a clothes horse, together with the base event's error code,
 * message id and command.
 */
package com.zenlavex.homemate.event.clotheshorse;

import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseCountdown;
import com.zenlavex.homemate.event.BaseEvent;

public class ClotheShorseTimeReportEvent extends BaseEvent {

    private ClotheShorseCountdown clotheShorseTime;

    public ClotheShorseTimeReportEvent(ClotheShorseCountdown clotheShorseTime, int errorCode, long msgId, int cmd) {
        super(errorCode, msgId, cmd);
        this.clotheShorseTime = clotheShorseTime;
    }

    /**
     * Returns the countdown object passed at construction, as the same reference.
     */
    public ClotheShorseCountdown getClotheShorseTime() {
        return clotheShorseTime;
    }
}
