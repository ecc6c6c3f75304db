/*
 * Requests the list of families for a user and passes the reply to a subclass. queryFamilys builds
 * the command and starts the request. Replies and failures both arrive as a QueryFamilyEvent for
 * command 201. The handler ends the request, returns early when isUpdateData is true, and
 * otherwise calls onQueryFamilysResult and then the optional eventDataListener.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.family.QueryFamilyEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 获取家庭列表
 * (QueryFamilyEvent)
 */
public abstract class QueryFamilys extends BaseRequestController {

    /**
     * 获取家庭列表
     *
     * @param userId useID
     */
    public void queryFamilys(String userId) {
        Command command = CommandBuilder.buildUserFamilyQuery(userId);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // The failure event carries command 201 and no uid, so it passes the handler's filter.
        EventBus.getDefault().post(new QueryFamilyEvent(new BaseEvent(201, serial, result)));
    }

    public final void onEventMainThread(QueryFamilyEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 201) {
            stopRequest(serial);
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
     * 获取家庭列表反馈
     *
     * @param event
     */
    public abstract void onQueryFamilysResult(BaseEvent event);

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }
}
