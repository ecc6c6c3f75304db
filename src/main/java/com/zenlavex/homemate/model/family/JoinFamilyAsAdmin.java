/*
 * Follows the same request flow as JoinFamily for the admin query. joinFamilyAsAdmin builds the
 * command, stores the family id and sends it. Replies and async errors arrive as
 * JoinFamilyAsAdminEvent with command 232 and go to onJoinFamilyAsAdminResult, then to the
 * optional listener.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.family.JoinFamilyAsAdminEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 加入家庭管理类
 *
 */
public abstract class JoinFamilyAsAdmin extends BaseRequestController {

    private String familyId;

    public JoinFamilyAsAdmin() {
    }


    public void joinFamilyAsAdmin(String userId, String familyId) {
        Command cmd = CommandBuilder.buildFamilyAdminQuery(userId, familyId);
        this.familyId = familyId;
        doRequestAsync(mContext, this, cmd);
    }

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }

    @Override
    protected void onAsyncException(String userId, long serial, int errorCode) {
        JoinFamilyAsAdminEvent event = new JoinFamilyAsAdminEvent(new BaseEvent(232, serial, userId,
                errorCode));
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(JoinFamilyAsAdminEvent event) {
        long serial = event.getSerial();
        // The handler stops the matched request but stays registered; stopRequestMessage both
        // stops and unregisters.
        if (needProcess(serial) && event.getCmd() == 232) {
            stopRequest(serial);
            int result = event.getResult();
            // isUpdateData can consume the reply before either callback runs.
            if (isUpdateData(serial, result)) {
                return;
            }
            onJoinFamilyAsAdminResult(event);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }


    public abstract void onJoinFamilyAsAdminResult(BaseEvent event);


}
