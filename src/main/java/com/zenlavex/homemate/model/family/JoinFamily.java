/*
 * Base for a family-join query. joinFamily builds the command, stores the family id and sends it
 * asynchronously. Replies, and errors from onAsyncException, come back as a JoinFamilyEvent with
 * command 226. The handler matches by serial and stops the request. On success it posts
 * HomeViewRefreshEvent(2), then calls onJoinFamilyResult and the optional listener.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.event.family.JoinFamilyEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 加入家庭管理类
 *
 */
public abstract class JoinFamily extends BaseRequestController {

    private String familyId;

    public JoinFamily() {
    }


    public void joinFamily(String userId, String familyId) {
        Command cmd = CommandBuilder.buildFamilyJoinQuery(userId, familyId);
        this.familyId = familyId;
        doRequestAsync(mContext, this, cmd);
    }

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }

    @Override
    protected void onAsyncException(String userId, long serial, int errorCode) {
        JoinFamilyEvent event = new JoinFamilyEvent(new BaseEvent(226, serial, userId,
                errorCode));
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(JoinFamilyEvent event) {
        long serial = event.getSerial();
        // Unlike InviteFamily, this handler does not unregister itself, so the object stays
        // subscribed until stopRequestMessage is called.
        if (needProcess(serial) && event.getCmd() == 226) {
            stopRequest(serial);
            int result = event.getResult();
            // A reply consumed by isUpdateData skips the refresh event and both callbacks.
            if (isUpdateData(serial, result)) {
                return;
            }
            if (event.isSuccess()) {
                EventBus.getDefault().post(new HomeViewRefreshEvent(2));
            }
            onJoinFamilyResult(event);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }


    public abstract void onJoinFamilyResult(BaseEvent event);


}
