/*
 * Eagerly created singleton that starts a controller data query for a uid and user and relays the
 * reply to the listener. The command comes from CommandBuilder.buildCloudUidBind using the base
 * class context. Failures are posted on the default EventBus as a ControllerDataQueryEvent with
 * code 206 and null data, so they pass through the same onEventMainThread handler as real replies.
 */
package com.zenlavex.homemate.model.controller;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.ControllerDataQueryEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 集中器数据装载
 */
public class ControllerDataQueryModel extends BaseRequestController {

    private static ControllerDataQueryModel instance = new ControllerDataQueryModel();

    private ControllerDataQueryModel() {
    }

    public static ControllerDataQueryModel getInstance() {
        return instance;
    }

    public void queryControllerData(String uid, String userName) {
        Command command = CommandBuilder.buildCloudUidBind(mContext, uid, userName);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        ControllerDataQueryEvent event = new ControllerDataQueryEvent(new BaseEvent(206, serial, uid, result), null);
        EventBus.getDefault().post(event);
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(ControllerDataQueryEvent event) {
        long reSerial = event.getSerial();
        // The match is on serial alone, with no command-code check, so any
        // ControllerDataQueryEvent whose serial needProcess accepts is handled.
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
