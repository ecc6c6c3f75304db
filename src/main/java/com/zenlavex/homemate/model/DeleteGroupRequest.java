/*
 * Sends group-delete commands and removes the group from GroupDao when a reply with code 0 or 26
 * arrives. One instance can have several requests in flight, so each group id is stored in
 * mGroupIds under a key built from uid and serial. The reply handler falls back to that map when
 * the event has no group id.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.GroupDao;
import com.zenlavex.homemate.event.DeleteGroupEvent;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 删除分组
 *
 */
public abstract class DeleteGroupRequest extends BaseRequestController {

    private static final String TAG = DeleteGroupRequest.class.getSimpleName();
    private Context mContext;
    private ConcurrentHashMap<String, String> mGroupIds = new ConcurrentHashMap<String, String>();

    public DeleteGroupRequest(Context context) {
        mContext = context;
    }

    public abstract void onDeleteGroupResult(String uid, String groupId, int result);

    /**
     * Example: uid "hub1" and serial 42 give the key "hub1_42".
     */
    private String getKey(String uid, long serial) {
        return uid + "_" + serial;
    }

    /*** 删除分组
     * @param uid      uid
     * @param userName userName
     * @param groupId  groupId
     */
    public void deleteGroup(String uid, String userName, String groupId) {
        Command command = CommandBuilder.buildGroupDelete(mContext, uid, userName, groupId);
        // Stored before sending, so both the reply handler and the failure path can find the group
        // id by uid and serial.
        mGroupIds.put(getKey(uid, command.getSerial()), groupId);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // Looks up the group id so the failure event also carries it.
        final String groupId = mGroupIds.get(getKey(uid, serial));
        // 182为删除分组命令
        EventBus.getDefault().post(new DeleteGroupEvent(uid, groupId, 182, serial, result));
    }

    public final void onEventMainThread(DeleteGroupEvent event) {
        final long serial = event.getSerial();
        if (needProcess(serial) && event.getCmd() == 182) {
            unregisterEvent(this);
            boolean updateData = isUpdateData(serial, event.getResult());
            if (updateData) {
                return;
            }
            stopRequest(serial);
            // 返回的groupId为空时，从本地记录中取值
            String groupId = event.getGroupId();
            int result = event.getResult();
            if (StringUtil.isEmpty(groupId)) {
                groupId = mGroupIds.get(getKey(event.getUid(), serial));
            }
            // 结果码26也按删除成功处理
            if (result == 0 || result == 26) {
                GroupDao groupDao = new GroupDao();
                // 删除分组信息
                groupDao.delGroup(groupId);
                // Both codes are reported to the callback as 0; the event passed to
                // eventDataListener keeps its original result.
                result = 0;
            }
            onDeleteGroupResult(event.getUid(), groupId, result);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." +
                    "reSerial:" + serial + ",serial:" + mSerials);
        }
    }
}
