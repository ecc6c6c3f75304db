/*
 * Lazily created singleton that looks up a list of user names and relays the result.
 * searchUserName builds the command from the names with CommandBuilder.buildAccessTokenUpload,
 * which takes no uid. Failures are posted on the default EventBus as code 137 with a null list, so
 * they reach onEventMainThread as well.
 */
package com.zenlavex.homemate.model.velravik;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.velravik.VelravikSearchUserNameEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.List;

public class VelravikSearchUserNameModel extends BaseRequestController {

    private static VelravikSearchUserNameModel instance;

    private VelravikSearchUserNameModel() {
    }

    public static VelravikSearchUserNameModel getInstance() {
        if (instance == null) {
            instance = new VelravikSearchUserNameModel();
        }
        return instance;
    }

    public void searchUserName(List<String> userNames) {
        Command command = CommandBuilder.buildAccessTokenUpload(mContext, userNames);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        VelravikSearchUserNameEvent event = new VelravikSearchUserNameEvent(137, serial, result, null);
        EventBus.getDefault().post(event);
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(VelravikSearchUserNameEvent event) {
        long reSerial = event.getSerial();
        // Only code 137 with an accepted serial is handled. stopRequest and unregisterEvent run
        // before the success check, and the name list is logged only on success.
        if (needProcess(reSerial) && event.getCmd() == 137) {
            stopRequest(reSerial);
            unregisterEvent(this);
            if (event.isSuccess()) {
                MyLogger.jLog().d(event.getUserNameList());
            }
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }
}
