/*
 * Eagerly created singleton that requests distribution-box data and passes the reply to the
 * listener. queryDistributionBoxData hands its int serial argument to
 * CommandBuilder.buildAttributeQuery and starts the request. Failures are posted on the default
 * EventBus as an event with code 169 and null data, so they go through onEventMainThread like
 * replies.
 */
package com.zenlavex.homemate.model.controller;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.DistributionBoxDataQueryEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 配电箱数据装载
 */
public class DistributionBoxDataQueryModel extends BaseRequestController {

    private static DistributionBoxDataQueryModel instance = new DistributionBoxDataQueryModel();

    private DistributionBoxDataQueryModel() {
    }

    public static DistributionBoxDataQueryModel getInstance() {
        return instance;
    }

    public void queryDistributionBoxData(String uid, String userName, int serial) {
        Command command = CommandBuilder.buildAttributeQuery(mContext, uid, userName, serial);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        DistributionBoxDataQueryEvent event = new DistributionBoxDataQueryEvent(169, serial, uid, result,null);
        EventBus.getDefault().post(event);
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(DistributionBoxDataQueryEvent event) {
        long reSerial = event.getSerial();
        // Any event whose serial needProcess approves is accepted, with no command-code check.
        // When isUpdateData is true the method returns before stopRequest and the listener.
        if (needProcess(reSerial)) {
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }

            stopRequest(reSerial);

            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }
}
