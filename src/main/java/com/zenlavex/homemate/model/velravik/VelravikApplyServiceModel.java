/*
 * Lazily created singleton that sends an apply-service request and hands the reply to the
 * listener. applyService passes the type, uid, cmd, service type and log type to
 * CommandBuilder.buildApplyServiceAndBind. A failure is posted on the default EventBus as code 168
 * with a null response bean, so it reaches onEventMainThread.
 */
package com.zenlavex.homemate.model.velravik;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.velravik.VelravikApplyServiceEven;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public class VelravikApplyServiceModel extends BaseRequestController {

    private static VelravikApplyServiceModel instance;

    private VelravikApplyServiceModel() {
    }

    public static VelravikApplyServiceModel getInstance() {
        if (instance == null) {
            instance = new VelravikApplyServiceModel();
        }
        return instance;
    }

    public void applyService(int type, String uid, int cmd, String serviceType, int logtype) {
        Command command = CommandBuilder.buildApplyServiceAndBind(mContext, type, uid, cmd, serviceType, logtype);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        VelravikApplyServiceEven event = new VelravikApplyServiceEven(168, serial, result, null);
        EventBus.getDefault().post(event);
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(VelravikApplyServiceEven event) {
        long reSerial = event.getSerial();
        // Matched replies stop the request and unregister before the success check, so failures
        // still reach the listener. Only successful replies have their response bean logged.
        if (needProcess(reSerial) && event.getCmd() == 168) {
            stopRequest(reSerial);
            unregisterEvent(this);
            if (event.isSuccess()) {
                MyLogger.jLog().d(event.getVelravikApplyServiceResponeBean());
            }
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }
}
