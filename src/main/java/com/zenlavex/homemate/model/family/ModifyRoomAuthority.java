/*
 * Sends an administrator's change to one member's permission on one room and reports the result.
 * modifyRoomAuthority passes the member row id, family id, room id and permission value to the
 * command builder and starts the request. It keeps no local state. Replies and failures both
 * arrive as a ModifyAuthroityRoomEvent for command 236. The handler ends the request, returns
 * early when isUpdateData is true, and otherwise calls onModifyAuthorityRoomResult and then the
 * optional eventDataListener.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.family.ModifyAuthroityRoomEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 管理员修改房间权限
 * (ModifyAuthroityRoomEvent)
 */
public abstract class ModifyRoomAuthority extends BaseRequestController {


    /**
     * @param adminFamilyMemberId 家庭成员表ID
     * @param familyId            家庭表ID
     * @param roomId              房间表ID
     * @param roomAuthority       房间权限
     */
    public void modifyRoomAuthority(String adminFamilyMemberId, String familyId, String roomId, int roomAuthority) {
        Command command = CommandBuilder.buildRoomAuthoritySet(adminFamilyMemberId, familyId, roomId, roomAuthority);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // The failure event passes -1 and null for its last two arguments, together with command
        // 236, which the handler filters on.
        EventBus.getDefault().post(new ModifyAuthroityRoomEvent(236, serial, result, -1, null));
    }

    public final void onEventMainThread(ModifyAuthroityRoomEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 236) {
            stopRequest(serial);
            if (isUpdateData(serial, event.getResult())) {
                return;
            }
            onModifyAuthorityRoomResult(event);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }

    /**
     * 管理员修改房间权限
     * @param event
     */
    public abstract void onModifyAuthorityRoomResult(BaseEvent event);

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }
}
