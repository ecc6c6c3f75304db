/*
 * Renames a scene group and changes its picture, then updates the local group row once the server
 * agrees. Both modifyGroup overloads end in the five-argument one, which stores the id, name and
 * picture in volatile fields and sends the command. The answer is a ModifyGroupEvent with command
 * 181, and onAsyncException posts one on send failure, so both cases share onEventMainThread. That
 * handler writes the stored fields to GroupDao on result 0 and then reports the uid and result.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Group;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.GroupDao;
import com.zenlavex.homemate.event.ModifyGroupEvent;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * @Description:修改场景
 */
public abstract class ModifyGroup extends BaseRequestController {
    private static final String TAG = ModifyGroup.class.getSimpleName();

    private volatile String mGroupId;
    private volatile String mGroupName;
    private volatile int mPic;
    private Context mContext;


    public ModifyGroup(Context context) {
        mContext = context;
    }

    /**
     * modifyGroup结果返回
     *
     * @param uid    网关uid
     * @param result 结果
     */
    public abstract void onModifyGroupResult(String uid, int result);

    /**
     * 修改场景
     *
     * @param group 场景对象
     */
    public void modifyGroup(Group group) {
        String uid = group.getUid();
        // A Group without a uid fails at once with NullPointerException, and nothing is sent.
        if (StringUtil.isEmpty(uid)) {
            throw new NullPointerException("Group not set uid,please set it and try again.");
        }
        modifyGroup(uid, group.getUserName(), group.getGroupId(), group.getGroupName(), group.getPic());
    }

    /**
     * 修改场景
     *  @param uid       网关uid
     * @param userName 用户名
     * @param groupId   groupId
     * @param groupName groupName
     * @param pic       pic
     */
    public void modifyGroup(String uid, String userName, String groupId, String groupName, int pic) {
        // These fields feed the database update in onEventMainThread, so a second call before the
        // reply makes the first reply store the second call's values.
        mGroupId = groupId;
        mGroupName = groupName;
        mPic = pic;
        Command command = CommandBuilder.buildGroupUpdate(mContext, uid, userName, groupId, groupName, pic);
        doRequestAsync(mContext, this, command);
    }

    /**
     * 修改失败返回：发送异常
     *
     * @param uid    网关uid
     * @param serial 流水号
     * @param result 错误码
     */
    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        EventBus.getDefault().post(new ModifyGroupEvent(uid, 181, serial, result));
    }

    public final void onEventMainThread(ModifyGroupEvent event) {
        long reSerial = event.getSerial();
        // Events with another controller's serial or another command are only logged, and the
        // registration stays in place.
        if (needProcess(reSerial) && event.getCmd() == 181) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) return;
            stopRequest(reSerial);
            GroupDao groupDao = new GroupDao();
            // The local group row is updated only when the result is 0, and before the callback runs.
            if (event.getResult() == 0) {
                groupDao.updGroup(event.getUid(), mGroupId, mGroupName, mPic);
            }
            // The callback gets no serial, so a caller running several requests on one instance
            // cannot tell which reply this is.
            onModifyGroupResult(event.getUid(), event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }
}
