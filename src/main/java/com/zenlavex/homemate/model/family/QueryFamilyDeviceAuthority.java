/*
 * Requests a family member's device control permissions and passes the reply to a subclass.
 * queryFamilyDeviceAuthority builds the command and starts the request. Replies and locally built
 * failures both arrive as a QueryFamilyDeviceAuthroityEvent for command 235. The handler ends the
 * request, returns early when isUpdateData is true, and otherwise calls
 * onQueryDeviceAuthorityResult and then the optional eventDataListener. Nothing is stored locally.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.family.QueryFamilyDeviceAuthroityEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 查询家庭成员控制设备权限
 * (QueryFamilyDeviceAuthroityEvent)
 */
public abstract class QueryFamilyDeviceAuthority extends BaseRequestController {

    /**
     * 查询家庭成员设备控制权限
     *
     * @param familyId 家庭主键id
     * @param userId   家庭成员用户uid
     */
    public void queryFamilyDeviceAuthority(String familyId, String userId) {
        // The builder receives userId first and familyId second, the reverse of this method's
        // parameter order.
        Command command = CommandBuilder.buildFamilyRoomAuthorityQuery(userId, familyId);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // The failure event carries command 235 and no uid, so it passes the same command filter
        // as a reply.
        EventBus.getDefault().post(new QueryFamilyDeviceAuthroityEvent(
                new BaseEvent(235, serial, result)));
    }

    public final void onEventMainThread(QueryFamilyDeviceAuthroityEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 235) {
            stopRequest(serial);
            if (isUpdateData(serial, event.getResult())) {
                return;
            }
            onQueryDeviceAuthorityResult(event);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }

    /**
     * 查询家庭成员设备权限反馈
     *
     * @param event
     */
    public abstract void onQueryDeviceAuthorityResult(BaseEvent event);

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }
}
