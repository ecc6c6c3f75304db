/*
 * Changes a member's nickname within a family and mirrors it into the local family user table.
 * modifyFamilyMember stores the member row id and the nickname, then builds and starts the
 * request. Replies and failures both arrive as a ModifyFamilyMemberEvent for command 207. The
 * handler ends the request and unregisters, and returns early when isUpdateData is true. On
 * success it updates the local row, then calls onModifyMemberFamilyResult and the optional
 * listener.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.FamilyUsersDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.family.ModifyFamilyMemberEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

/**
 * 修改家庭成员(在家庭中的成员昵称)
 * (ModifyFamilyMemberEvent)
 */
public abstract class ModifyFamilyMember extends BaseRequestController {


    /**
     * Kept only so the event handler can apply the change locally. A newer call before the reply
     * overwrites both.
     */
    private String familyUserid;
    private String nickNameInFamily;

    /**
     * 修改家庭成员(在家庭中的成员昵称)
     *
     * @param familyUserid ：家庭成员表ID
     * @param nickName     新名字
     */
    public void modifyFamilyMember(String familyUserid, String nickName) {
        this.familyUserid = familyUserid;
        this.nickNameInFamily = nickName;
        Command command = CommandBuilder.buildFamilyUserNicknameSet(familyUserid, nickName);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // Passes null as the event data along with command 207, so failures reach the subclass
        // callback through the same filter as replies.
        EventBus.getDefault().post(new ModifyFamilyMemberEvent(
                new BaseEvent(207, serial, uid, result), null));
    }


    public final void onEventMainThread(ModifyFamilyMemberEvent event) {
        long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 207) {
            stopRequest(serial);
            unregisterEvent(this);
            if (isUpdateData(serial, event.getResult())) {
                return;
            }
            if (event.isSuccess()) {
                // Uses the stored id and nickname rather than values from the reply. The update
                // runs before the subclass callback and only for a successful reply.
                FamilyUsersDao.getInstance().updFamilyUserName(familyUserid, nickNameInFamily);
            }
            onModifyMemberFamilyResult(event);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        }
    }

    /**
     * 修改家庭中的成员反馈
     *
     * @param event {@linkplain com.zenlavex.homemate.event.family.ModifyFamilyMemberEvent}
     */
    public abstract void onModifyMemberFamilyResult(BaseEvent event);

    public void stopRequestMessage() {
        stopRequest();
        unregisterEvent(this);
    }
}
