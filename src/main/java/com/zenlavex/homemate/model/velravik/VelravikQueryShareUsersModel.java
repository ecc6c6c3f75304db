/*
 * Lazily created singleton that requests the share users of a uid and relays the answer.
 * queryShareUsers builds the command with CommandBuilder.buildUidOptionalQuery. Failures are
 * posted on the default EventBus as code 198 with no share data, so they pass through
 * onEventMainThread.
 */
package com.zenlavex.homemate.model.velravik;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.velravik.VelravikQueryShareUsersEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public class VelravikQueryShareUsersModel extends BaseRequestController {

    private static VelravikQueryShareUsersModel instance;

    private VelravikQueryShareUsersModel() {
    }

    public static VelravikQueryShareUsersModel getInstance() {
        if (instance == null) {
            instance = new VelravikQueryShareUsersModel();
        }
        return instance;
    }

    public void queryShareUsers(String uid) {
        Command command = CommandBuilder.buildUidOptionalQuery(mContext, uid);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        VelravikQueryShareUsersEvent event = new VelravikQueryShareUsersEvent(198, serial, result, null);
        EventBus.getDefault().post(event);
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(VelravikQueryShareUsersEvent event) {
        long reSerial = event.getSerial();
        // A matching reply with code 198 first stops the request and unregisters. The
        // DeviceShareBean is logged only on success, and the listener gets every matching reply.
        if (needProcess(reSerial) && event.getCmd() == 198) {
            stopRequest(reSerial);
            unregisterEvent(this);
            if (event.isSuccess()) {
                MyLogger.jLog().d(event.getDeviceShareBean());
            }
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }
}
