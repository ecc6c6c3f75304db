/*
 * Result of setting a clothes horse's time, carrying the uid it applies to.
 */
package com.zenlavex.homemate.event.clotheshorse;

import com.zenlavex.homemate.event.BaseEvent;

/** 设置晾衣架时间事件 */
public class ClotheshorseTimeSetEvent extends BaseEvent {
    private String uid;

    public ClotheshorseTimeSetEvent(String uid, int errorCode, long msgId, int cmd) {
        super(errorCode, msgId, cmd);
        this.uid = uid;
    }

    /**
     * Returns this class's own uid field, set in the constructor, rather than any uid kept by the
     * base event.
     */
    @Override
    public String getUid() {
        return uid;
    }
}
