/*
 * Wraps the token bean from a Velravik get-token request together with the base event's error
 * code, message id and command.
 */
package com.zenlavex.homemate.event.velravik;

import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.velravik.VelravikGetTokenBean;

public class VelravikGetTokenEvent extends BaseEvent {

    private VelravikGetTokenBean mVelravikGetTokenBean;

    public VelravikGetTokenEvent(int errorCode, long msgId, int cmd,VelravikGetTokenBean velravikGetTokenBean) {
        super(errorCode, msgId, cmd);
        mVelravikGetTokenBean =velravikGetTokenBean;
    }

    /**
     * Returns the bean passed at construction; there is no setter, so it cannot be replaced later.
     */
    public VelravikGetTokenBean getVelravikGetTokenBean() {
        return mVelravikGetTokenBean;
    }

}
