/*
 * Sends an administrator's change to a family member's device permissions and reports the result.
 * modifyDeviceAuthority hands the member row id, the family id and a list of ValueFlag entries to
 * the command builder and starts the request. It keeps no local state. Replies and failures both
 * arrive as a ModifyAuthroityDeviceEvent for command 237. The handler ends the request, returns
 * early when isUpdateData is true, and otherwise calls onModifyAuthroityDeviceResult and then the
 * optional eventDataListener.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.ValueFlag;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.family.ModifyAuthroityDeviceEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 管理员修改设备权限
 * (ModifyAuthroityDeviceEvent)
 */
public abstract class ModifyDeviceAuthority extends BaseRequestController {

    /**
     * 修改设备权限
     *
     * @param adminFamilyMemberId 管理帐号权限表ID(family_member)
     * @param familyId            家庭ID(family)
     * @param deviceAuthorities   设备权限集合
     */
    public void modifyDeviceAuthority(String adminFamilyMemberId, String familyId, List<ValueFlag> deviceAuthorities) {
        // The list goes to the builder as it was passed in. This method does not check it for null
        // or emptiness.
        Command command = CommandBuilder.buildDeviceAuthorityModify(adminFamilyMemberId, familyId, deviceAuthorities);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // The failure event uses command 237, matching the handler's filter, so local errors reach
        // the same callbacks as replies.
        EventBus.getDefault().post(new ModifyAuthroityDeviceEvent(237, serial, result));
    }

    public final void onEventMainThread(ModifyAuthroityDeviceEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 237) {
            stopRequest(serial);
            if (isUpdateData(serial, event.getResult())) {
                return;
            }
            onModifyAuthroityDeviceResult(event);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }

    /**
     * 修改设备权限
     *
     * @param event
     */
    public abstract void onModifyAuthroityDeviceResult(BaseEvent event);

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }
}
