/*
 * Sends a request to create a family for a user and handles the AddFamilyEvent that answers it on
 * the main thread. addFamily builds the command and starts it asynchronously. If the request fails
 * asynchronously, onAsyncException posts an AddFamilyEvent with no result and the same serial, so
 * the same handler runs. On success the handler stores the returned family and posts a home view
 * refresh. It then reports the event to the subclass and to any eventDataListener.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.event.family.AddFamilyEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.sharedPreferences.UserCache;

import de.greenrobot.event.EventBus;

/**
 * 描述:新增家请求操作.
 */

public abstract class AddFamily extends BaseRequestController {

    public void addFamily(String userId, String familyName) {
        Command task = CommandBuilder.buildFamilyAdd(userId, familyName);
        doRequestAsync(mContext, this, task);
    }

    /**
     * 新增家的结果
     *
     * @param baseEvent 新增家的结果
     */
    public abstract void onAddFamilyResult(BaseEvent baseEvent);

    @Override
    protected void onAsyncException(String currentUid, long serial, int reSerial) {
        // Code 173 and the request serial must match what onEventMainThread checks, or this
        // failure event is ignored.
        AddFamilyEvent baseEvent = new AddFamilyEvent(new BaseEvent(173, serial, currentUid, reSerial), null);
        EventBus.getDefault().post(baseEvent);
    }

    public final void onEventMainThread(AddFamilyEvent baseEvent) {
        long serial = baseEvent.getSerial();
        if (needProcess(serial) && baseEvent.getCmd() == 173) {
            stopRequest(serial);
            unregisterEvent(this);
            // By this point stopRequest and unregisterEvent have already run. Returning here skips
            // the local insert, the refresh and both callbacks.
            if (isUpdateData(serial, baseEvent.getResult())) return;
            if (baseEvent != null && baseEvent.isSuccess()) {
                Family family = baseEvent.getFamily();
                if (family != null) {
                    // The stored row is tagged with the cached current user, not with the userId
                    // that was passed to addFamily.
                    family.setUserid(UserCache.getCurrentUserId(mContext));
                    FamilyDao.getInstance().insertData(family);
                }
                EventBus.getDefault().post(new HomeViewRefreshEvent(2));
            }
            onAddFamilyResult(baseEvent);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(baseEvent);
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
