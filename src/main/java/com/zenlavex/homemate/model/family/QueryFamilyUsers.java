/*
 * Requests the member list of one family and passes the reply to a subclass. queryFamilyUsers
 * builds the command from the user and family ids and starts the request. Replies and failures
 * both arrive as a QueryFamilyUsersEvent for command 179. The handler ends the request and
 * unregisters, returns early when isUpdateData is true, and otherwise calls onQueryFamilysResult
 * and then the optional listener.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.family.QueryFamilyUsersEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 查询家庭中的成员列表
 * (QueryFamilyUsersEvent)
 */
public abstract class QueryFamilyUsers extends BaseRequestController {

    /**
     * 获取家庭中的成员列表
     *
     * @param userId   用户ID
     * @param familyId 家庭ID
     */
    public void queryFamilyUsers(String userId, String familyId) {
        Command command = CommandBuilder.buildFamilyMemberQuery(userId, familyId);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // The failure event carries command 179 and no uid, matching the handler's filter.
        EventBus.getDefault().post(new QueryFamilyUsersEvent(new BaseEvent(179, serial, result)));
    }

    public final void onEventMainThread(QueryFamilyUsersEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 179) {
            stopRequest(serial);
            unregisterEvent(this);
            if (isUpdateData(serial, event.getResult())) {
                return;
            }
            onQueryFamilysResult(event);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }

    /**
     * 查询家庭成员反馈
     *
     * @param event
     */
    public abstract void onQueryFamilysResult(BaseEvent event);

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }
}
