/*
 * Wraps one clothes horse status report together with the base event's error code, message id and
 * command.
 */
package com.zenlavex.homemate.event.clotheshorse;

import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseStatus;
import com.zenlavex.homemate.event.BaseEvent;

/** 晾衣架状态上报事件 */
public class ClotheShorseStatusReportEvent extends BaseEvent {

    private ClotheShorseStatus clotheShorseStatus;

    public ClotheShorseStatusReportEvent(ClotheShorseStatus clotheShorseStatus, int errorCode, long msgId, int cmd) {
        super(errorCode, msgId, cmd);
        this.clotheShorseStatus = clotheShorseStatus;
    }

    /**
     * Returns the status object passed at construction; there is no setter, so it is fixed for the
     * life of the event.
     */
    public ClotheShorseStatus getClotheShorseStatus() {
        return clotheShorseStatus;
    }
}
