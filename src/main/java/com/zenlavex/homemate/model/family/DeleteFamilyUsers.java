/*
 * Sends a request to remove one member from a family and handles the DeleteFamilyUserEvent that
 * answers it. On result 0 the member row is deleted from FamilyUsersDao. The ID used comes from
 * the event itself, not from a stored field. The subclass and any eventDataListener then receive
 * the event for any result that reaches them.
 */
package com.zenlavex.homemate.model.family;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.FamilyUsersDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.family.DeleteFamilyUserEvent;
import com.zenlavex.homemate.model.BaseRequestController;

import de.greenrobot.event.EventBus;

public abstract class DeleteFamilyUsers extends BaseRequestController {
	public void deleteFamilyUsers(String familyUserId) {
		Command task = CommandBuilder
				.buildFamilyUserDelete(familyUserId);
		doRequestAsync(mContext, this, task);
	}


    /**
     * 删除家成员
     * @param baseEvent 删除家成员结果
     */
    public abstract void onDeleteFamilyMembersResult(BaseEvent baseEvent);

    @Override
    protected void onAsyncException(String currentUid, long serial, int reSerial) {
        // Uses code 202 and the request serial, both of which onEventMainThread requires before it
        // reacts.
        DeleteFamilyUserEvent baseEvent = new DeleteFamilyUserEvent(new BaseEvent(202, serial, currentUid, reSerial), null);
        EventBus.getDefault().post(baseEvent);
    }

    public final void onEventMainThread(DeleteFamilyUserEvent familyUserEvent) {
        long serial = familyUserEvent.getSerial();
        if (needProcess(serial) && familyUserEvent.getCmd() == 202) {
            stopRequest(serial);
            unregisterEvent(this);
            if (isUpdateData(serial,familyUserEvent.getResult())) return;
            int result = familyUserEvent.getResult();
            // Success is tested here as result 0, not through isSuccess as in the other family
            // controllers.
            if (result == 0) {
                FamilyUsersDao.getInstance().deleteFamilyUserByFamilyUserId(familyUserEvent.getFamilyUserId());
            }
            onDeleteFamilyMembersResult(familyUserEvent);
            if(eventDataListener != null){
                eventDataListener.onResultReturn(familyUserEvent);
            }
        }
    }

    /**
     * 取消所有请求以及消息监听。
     */
    public void stopRequestMessage(){
        stopRequest();
        unregisterEvent(this);
    }
}
