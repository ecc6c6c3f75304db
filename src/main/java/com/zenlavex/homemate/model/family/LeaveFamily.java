/*
 * Asks the server to remove a user from a family. On success it deletes that family from local
 * storage and refreshes the home view. leaveFamily records the family id and then starts the
 * request. The reply and any failure from onAsyncException both come back as a LeaveFamilyEvent
 * with command 203. The handler ends the request and unregisters, and returns early when
 * isUpdateData is true. Only after that does it run the local delete, the refresh,
 * onLeaveFamilyResult and the optional listener, in that order.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.event.family.LeaveFamilyEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 退出家庭
 * (LeaveFamilyEvent)
 */
public abstract class LeaveFamily extends BaseRequestController {
    /**
     * Read back in the event handler to choose the local family to delete. A second leaveFamily
     * call before the first reply overwrites it, so the delete then uses the newer id.
     */
    private String familyId;

    /**
     * 退出家庭
     *
     * @param userId
     * @param familyId
     */
    public void leaveFamily(String userId, String familyId) {
        Command command = CommandBuilder.buildFamilyLeave(userId, familyId);
        this.familyId = familyId;
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        EventBus.getDefault().post(new LeaveFamilyEvent(
                new BaseEvent(203, serial, uid, result)));
    }

    public final void onEventMainThread(LeaveFamilyEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 203) {
            stopRequest(serial);
            unregisterEvent(this);
            if (isUpdateData(serial, event.getResult())) {
                return;
            }
            if (event.isSuccess()) {
                // The delete runs before onLeaveFamilyResult, so the subclass callback is reached
                // after local storage has been changed.
                FamilyDao.getInstance().deleteFamily(familyId);
                EventBus.getDefault().post(new HomeViewRefreshEvent(2));
            }
            onLeaveFamilyResult(event);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }

    /**
     * 退出家庭反馈
     *
     * @param event
     */
    public abstract void onLeaveFamilyResult(BaseEvent event);

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }
}
