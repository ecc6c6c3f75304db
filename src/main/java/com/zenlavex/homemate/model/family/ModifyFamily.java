/*
 * Renames a family on the server and mirrors the new name into local storage. modifyFamily stores
 * the family id and the new name, then builds and starts the request. Replies and failures both
 * arrive as a ModifyFamilyEvent for command 174. On a successful reply that carries a family
 * object, the handler writes the stored name to the local row. Every success posts a home view
 * refresh. The subclass callback and then the optional listener run last.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.event.family.ModifyFamilyEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 修改家庭
 * (ModifyFamilyEvent)
 */
public abstract class ModifyFamily extends BaseRequestController {
    /**
     * Both fields are set before the command is built and are read only in onEventMainThread. The
     * local rename therefore uses the values from the latest modifyFamily call.
     */
    private String familyId;
    private String familyName;

    /**
     * 修改家庭信息
     *
     * @param userId     修改人
     * @param familyId   修改的家庭ID
     * @param familyName 家庭名
     */
    public void modifyFamily(String userId, String familyId, String familyName) {
        this.familyId = familyId;
        this.familyName = familyName;
        Command command = CommandBuilder.buildFamilyModify(userId, familyId, familyName);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // The failure event passes null for the family, so the family check in the handler skips
        // the local rename for it.
        EventBus.getDefault().post(new ModifyFamilyEvent(
                new BaseEvent(174, serial, uid, result), null));
    }

    public final void onEventMainThread(ModifyFamilyEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 174) {
            stopRequest(serial);
            unregisterEvent(this);
            if (isUpdateData(serial, event.getResult())) {
                return;
            }
            if (event != null) {
                if (event.isSuccess()) {
                    if (event.getFamily() != null) {
                        // Writes the name sent in the request, not a name taken from the reply.
                        // The reply's family object only decides whether the write happens.
                        FamilyDao.getInstance().updateFamilyName(familyName, familyId);
                    }
                    // Posted on every success, whether or not the local row was updated.
                    EventBus.getDefault().post(new HomeViewRefreshEvent(2));
                }
            }

            onModifyFamilyResult(event);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }

    /**
     * 修改家庭反馈
     *
     * @param event
     */
    public abstract void onModifyFamilyResult(BaseEvent event);

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }
}
