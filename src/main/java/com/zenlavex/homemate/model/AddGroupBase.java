/*
 * Creates a group by sending an asynchronous command and handling the cmd 180 reply on the main
 * thread. The Group overload requires a non-empty uid and forwards the group's user name, name and
 * pic. On result 0 the returned group is inserted locally. The subclass gets the uid carried by
 * the event, since no uid is kept in a field.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Group;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.GroupDao;
import com.zenlavex.homemate.event.AddGroupEvent;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * 添加组基类
 */
public abstract class AddGroupBase extends BaseRequestController {

    private static final String TAG = AddGroupBase.class.getSimpleName();

    public abstract void onAddGroupResult(String uid, Group group, int result);

    private Context mContext;

    public AddGroupBase(Context context) {
        mContext = context;
    }

    @Override
    protected final void onAsyncException(String key, long serial, int result) {
        // The failure event carries the request key and a null group, and is posted without
        // remapping the result code.
        AddGroupEvent event = new AddGroupEvent(key, null, 180, serial,
                result);
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(AddGroupEvent event) {
        long reSerial = event.getSerial();
        // Only replies whose serial is pending and whose cmd is 180 are handled; others are
        // logged.
        if (needProcess(reSerial) && event.getCmd() == 180) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            Group group = event.getGroup();
            // Only result 0 inserts, so a failure's null group is never written.
            if (event.getResult() == 0) {
                GroupDao groupDao = new GroupDao();
                groupDao.insertData(group);
            }
            // uid comes from the event, because no start method stores one.
            onAddGroupResult(event.getUid(), group, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * 添加组
     */
    public void addGroup(Group group) {
        String uid = group.getUid();
        // A null or empty uid throws before any command is built or sent.
        if (StringUtil.isEmpty(uid)) {
            throw new NullPointerException("Group not set uid,please set it and try again.");
        }
        addGroup(uid, group.getUserName(), group.getGroupName(), group.getPic());
    }

    /**
     * 添加组，返回组信息
     */
    public void addGroup(String uid, String userName, String groupName, int pic) {
        Command command = CommandBuilder.buildGroupAdd(mContext, uid, userName, groupName, pic);
        doRequestAsync(mContext, this, command);
    }

}
