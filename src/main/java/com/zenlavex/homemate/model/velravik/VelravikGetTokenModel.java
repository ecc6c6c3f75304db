/*
 * Lazily created singleton that requests a token for a uid and user and saves it under the current
 * family. getToken sends the command from CommandBuilder.buildFamilyCodeRequest, and a failure is
 * posted on the default EventBus with code 148 and no bean. onEventMainThread stops the request
 * and unregisters for any matching reply, stores the token only on success, and informs the
 * listener whenever one is set.
 */
package com.zenlavex.homemate.model.velravik;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.camera.velravik.VelravikSharePreference;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.velravik.VelravikGetTokenEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public class VelravikGetTokenModel extends BaseRequestController {

    private static VelravikGetTokenModel instance;

    private VelravikGetTokenModel() {
    }

    public static VelravikGetTokenModel getInstance() {
        if (instance == null) {
            instance = new VelravikGetTokenModel();
        }
        return instance;
    }

    public void getToken(String uid, String userName) {
        Command command = CommandBuilder.buildFamilyCodeRequest(mContext, uid, userName);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        VelravikGetTokenEvent event = new VelravikGetTokenEvent(148, serial, result, null);
        EventBus.getDefault().post(event);
    }

    @SuppressWarnings("unused")
    public final void onEventMainThread(VelravikGetTokenEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 148) {
            stopRequest(reSerial);
            unregisterEvent(this);
            if (event.isSuccess()) {
                MyLogger.wlog().d(event.getVelravikGetTokenBean());
                VelravikGetTokenBean velravikGetTokenBean = event.getVelravikGetTokenBean();
                // The family id is read when the reply arrives, not when getToken was called.
                // Switching family in between files the token under the new family.
                String currentFamilyId = FamilyManage.getCurrentFamilyId();
                VelravikSharePreference.setVelravikAccessTokenByFamilyId(mContext, velravikGetTokenBean, currentFamilyId);
            }
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }
}
