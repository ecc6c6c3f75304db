/*
 * Sends an administrator's change to another family member's administration setting and reports
 * the result. modifyAdminAuthority builds the command from the member row id, the family id and
 * the setting, and starts it without keeping local state. Replies and failures both arrive as a
 * ModifyAdminAuthroityEvent for command 231. The handler ends the request and returns early when
 * isUpdateData is true. Otherwise it passes the event to onModifyAdminResult and then to
 * eventDataListener, touching no local table and posting no refresh.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.family.ModifyAdminAuthroityEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 管理员修改其他成员权限
 * (ModifyAdminAuthroityEvent)
 */
public abstract class ModifyAdminAuthority extends BaseRequestController {

    /**
     * 修改管理帐号的权限
     *
     * @param adminFamilyMemberId 管理帐号权限表ID(family_member)
     * @param familyId            家庭ID(family)
     * @param administration      管理权限
     */
    public void modifyAdminAuthority(String adminFamilyMemberId, String familyId, int administration) {
        Command command = CommandBuilder.buildFamilyAdminSet(adminFamilyMemberId, familyId, administration);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // Built straight from command, serial and result with no uid. The 231 must match the
        // filter in onEventMainThread, or the failure is never handled.
        EventBus.getDefault().post(new ModifyAdminAuthroityEvent(
                231, serial, result));
    }

    public final void onEventMainThread(ModifyAdminAuthroityEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 231) {
            stopRequest(serial);
            if (isUpdateData(serial, event.getResult())) {
                return;
            }
            onModifyAdminResult(event);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }

    /**
     * 修改管理权限
     *
     * @param event
     */
    public abstract void onModifyAdminResult(BaseEvent event);

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }
}
