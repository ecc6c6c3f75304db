/*
 * Wraps the response bean from a Velravik apply-service request together with the base event's
 * error code, message id and command.
 */
package com.zenlavex.homemate.event.velravik;

import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.velravik.VelravikApplyServiceResponeBean;

public class VelravikApplyServiceEven extends BaseEvent {

    private VelravikApplyServiceResponeBean mVelravikApplyServiceResponeBean;

    public VelravikApplyServiceEven(int errorCode, long msgId, int cmd, VelravikApplyServiceResponeBean velravikApplyServiceResponeBean) {
        super(errorCode, msgId, cmd);
        mVelravikApplyServiceResponeBean = velravikApplyServiceResponeBean;
    }

    /**
     * Returns the bean passed at construction, which is null if null was passed.
     */
    public VelravikApplyServiceResponeBean getVelravikApplyServiceResponeBean() {
        return mVelravikApplyServiceResponeBean;
    }

}
