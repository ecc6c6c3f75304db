/*
 * Wraps the Velravik device-share bean listing shared users, together with the base event's error
 * code, message id and command.
 */
package com.zenlavex.homemate.event.velravik;

import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.velravik.DeviceShareBean;

public class VelravikQueryShareUsersEvent extends BaseEvent {

    private DeviceShareBean mDeviceShareBean;

    public VelravikQueryShareUsersEvent(int errorCode, long msgId, int cmd,DeviceShareBean deviceShareBean) {
        super(errorCode, msgId, cmd);
        mDeviceShareBean =deviceShareBean;
    }

    /**
     * Returns the bean as passed to the constructor, with no copy made.
     */
    public DeviceShareBean getDeviceShareBean() {
        return mDeviceShareBean;
    }

}
