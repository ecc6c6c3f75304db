/*
 * Base for sending a family-member add request and delivering its reply. inviteFamily builds the
 * command with CommandBuilder and sends it asynchronously. The reply, or an error posted by
 * onAsyncException, arrives as an InviteFamilyEvent on the main thread. There the handler matches
 * it by serial and command 176, stops that request, unregisters from the event bus, then calls
 * onInviteFamilyResult followed by the optional eventDataListener.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.family.InviteFamilyEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 管理员邀请用户加入家庭
 *
 */
public abstract class InviteFamily extends BaseRequestController {

    public InviteFamily() {
    }


    public void inviteFamily(String userName, String userId, String familyId, int addAuthority, List<Room> addRoomList, List<Device> addDeviceList) {
        Command cmd = CommandBuilder.buildFamilyMemberAdd(userName, userId, familyId, addAuthority, addRoomList, addDeviceList);
        doRequestAsync(mContext, this, cmd);

    }

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }

    @Override
    protected void onAsyncException(String userId, long serial, int errorCode) {
        // Failures are wrapped in the same event type and command, so the main-thread handler
        // processes them like a server reply; the two trailing fields are left null.
        InviteFamilyEvent event = new InviteFamilyEvent(new BaseEvent(176, serial, userId,
                errorCode), null, null);
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(InviteFamilyEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 176) {
            stopRequest(serial);
            unregisterEvent(this);
            int result = event.getResult();
            // When isUpdateData consumes the reply, neither the subclass callback nor the listener
            // runs, though the request is already stopped and unregistered.
            if (isUpdateData(serial, result)) {
                return;
            }
            onInviteFamilyResult(event);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }


    public abstract void onInviteFamilyResult(BaseEvent event);


}
