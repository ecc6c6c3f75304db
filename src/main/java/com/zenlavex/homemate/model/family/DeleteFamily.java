/*
 * Sends a delete-family request and handles the DeleteFamilyEvent that answers it on the main
 * thread. On success the handler removes that family from the local database and posts a home view
 * refresh. It then reports to the subclass and to any eventDataListener. An asynchronous failure
 * becomes a DeleteFamilyEvent with code 175 and the request serial, so the same handler reports
 * it.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.event.family.DeleteFamilyEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 描述:删除家请求操作
 */

public abstract class DeleteFamily extends BaseRequestController {
    /**
     * Set by deleteFamily so the success handler knows which local row to delete. A second
     * deleteFamily call before the first result arrives overwrites it.
     */
    public String familyId;

    public void deleteFamily(String userId, String familyId) {
        Command task = CommandBuilder.buildFamilyDelete(userId, familyId);
        this.familyId = familyId;
        doRequestAsync(mContext, this, task);
    }

    /**
     * 删除家的结果
     *
     * @param baseEvent 删除家的结果
     */
    public abstract void onDeleteFamilyResult(BaseEvent baseEvent);

    @Override
    protected void onAsyncException(String currentUid, long serial, int reSerial) {
        DeleteFamilyEvent baseEvent = new DeleteFamilyEvent(new BaseEvent(175, serial, currentUid, reSerial));
        EventBus.getDefault().post(baseEvent);
    }

    public final void onEventMainThread(DeleteFamilyEvent deleteFamilyEvent) {
        long serial = deleteFamilyEvent.getSerial();
        if (needProcess(serial) && deleteFamilyEvent.getCmd() == 175) {
            stopRequest(serial);
            unregisterEvent(this);
            // Returning here skips the local delete and both callbacks, although the request has
            // already been stopped and unregistered.
            if (isUpdateData(serial, deleteFamilyEvent.getResult())) return;
            if (deleteFamilyEvent.isSuccess()) {
                FamilyDao.getInstance().deleteFamily(familyId);
                EventBus.getDefault().post(new HomeViewRefreshEvent(2));
            }
            onDeleteFamilyResult(deleteFamilyEvent);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(deleteFamilyEvent);
            }
        }
    }

    /**
     * 取消所有请求以及消息监听。
     */
    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }
}
