/*
 * Requests a family member's room permissions and passes the reply to a subclass.
 * queryFamilyRoomAuthority builds the command and starts the request. Replies and locally built
 * failures both arrive as a QueryFamilyRoomAuthroityEvent for command 234. The handler ends the
 * request, returns early when isUpdateData is true, and otherwise calls onQueryRoomAuthorityResult
 * and then the optional eventDataListener. Nothing is stored locally.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.family.QueryFamilyRoomAuthroityEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 查询家庭成员房间权限
 * (QueryFamilyRoomAuthroityEvent)
 */
public abstract class QueryFamilyRoomAuthority extends BaseRequestController {

    /**
     * 查询家庭成员房间权限
     *
     * @param familyId 家庭主键id
     * @param userId   家庭成员用户uid
     */
    public void queryFamilyRoomAuthority(String familyId, String userId) {
        // The builder receives userId first and familyId second, the reverse of this method's
        // parameter order.
        Command command = CommandBuilder.buildFamilyAuthorityQuery(userId, familyId);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // The failure event carries command 234 and no uid.
        EventBus.getDefault().post(new QueryFamilyRoomAuthroityEvent(new BaseEvent(234, serial, result)));
    }

    public final void onEventMainThread(QueryFamilyRoomAuthroityEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 234) {
            stopRequest(serial);
            if (isUpdateData(serial, event.getResult())) {
                return;
            }
            onQueryRoomAuthorityResult(event);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }

    /**
     * 查询家庭成员房间权限反馈
     *
     * @param event
     */
    public abstract void onQueryRoomAuthorityResult(BaseEvent event);

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }
}
