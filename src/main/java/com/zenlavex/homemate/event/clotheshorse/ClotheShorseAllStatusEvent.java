/*
 * Carries a whole-status report for clothes horses, pairing the caller's list with the base
 * event's error code, message id and command.
 */
package com.zenlavex.homemate.event.clotheshorse;

import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseAllStatus;
import com.zenlavex.homemate.event.BaseEvent;

import java.util.ArrayList;

/** 晾衣架全状态上报事件 */
public class ClotheShorseAllStatusEvent extends BaseEvent {

    private ArrayList<ClotheShorseAllStatus> clotheShorseAllStatuses;

    public ClotheShorseAllStatusEvent(ArrayList<ClotheShorseAllStatus> clotheShorseAllStatuses, int errorCode, long msgId, int cmd) {
        super(errorCode, msgId, cmd);
        this.clotheShorseAllStatuses = clotheShorseAllStatuses;
    }

    /**
     * Returns the same list reference given to the constructor, so changes to it are seen by every
     * holder of this event.
     */
    public ArrayList<ClotheShorseAllStatus> getClotheShorseAllStatusList() {
        return clotheShorseAllStatuses;
    }
}
