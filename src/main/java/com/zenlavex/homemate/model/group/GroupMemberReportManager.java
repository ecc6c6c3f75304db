/*
 * Listens on the event bus for group-member set reports. On a successful report it writes the
 * added members through GroupMemberDao and deletes the removed ones, then passes all four lists to
 * a single SetGroupMemberReportListener. registerListener subscribes and sets the listener.
 * unregisterListener clears the listener and unsubscribes. stopReport only unsubscribes, so the
 * listener field stays set.
 */
package com.zenlavex.homemate.model.group;

import android.content.Context;

import com.zenlavex.homemate.bo.GroupMember;
import com.zenlavex.homemate.bo.SetGroupMemberFail;
import com.zenlavex.homemate.dao.GroupMemberDao;
import com.zenlavex.homemate.event.SetGroupMemberReportEvent;
import com.zenlavex.homemate.model.EventRegistrar;
import com.zenlavex.homemate.sharedPreferences.UpdateTimePrefs;
import com.zenlavex.homemate.util.MyLogger;

import java.util.List;

/**
 * 设置组成员上报管理
 */
public class GroupMemberReportManager extends EventRegistrar {

    private final static String TAG = GroupMemberReportManager.class.getSimpleName();
    private SetGroupMemberReportListener listener;

    /**
     * A null context is rejected here rather than failing later, when update-time prefs are read
     * with it.
     */
    public GroupMemberReportManager(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null.");
        } else {
            mContext = context;
        }
    }

    /**
     * 取消监听
     */
    public void unregisterListener() {
        listener = null;
        unregisterEventBus(this);
        MyLogger.commLog().d("unAcceptSetGroupMemberAddReport()");
    }

    /**
     * 注册事件.
     */
    public void registerListener(SetGroupMemberReportListener listener) {
        // Unsubscribing before subscribing lets a repeated call replace the listener without
        // registering this object twice.
        unregisterEventBus(this);
        registerEventBus(this);
        // Only one listener is held, and a new one replaces the old.
        this.listener = listener;
        MyLogger.commLog().d("acceptSetGroupMemberAddReport()");
    }

    /**
     * 停止组成员设置事件
     */
    public void stopReport() {
        unregisterEventBus(this);
        MyLogger.commLog().d("stop()");
    }

    /**
     * 接受到组成员设置返回
     *
     * @param event
     */
    public final void onEventMainThread(SetGroupMemberReportEvent event) {
        MyLogger.commLog().d("onEventMainThread()-event:" + event);
        long sn = event.getSerial();
        String uid = event.getUid();
        int result = event.getResult();
        MyLogger.jLog().d("uid=" + uid + "   result=" + result);
        long updatatime;
        long addUpdateTime = 0;
        long deleteUpdateTime = 0;
        List<GroupMember> addSuccessList = null;
        List<GroupMember> deleteSuccessList = null;
        List<SetGroupMemberFail> addFailBinds = null;
        List<SetGroupMemberFail> deleteFailBinds = null;
        // On a non-zero result the database is left alone, and the listener still gets called with
        // all four lists null.
        if (result == 0) {
            addSuccessList = event.getAddSuccessList();
            deleteSuccessList = event.getDeleteSuccessList();
            GroupMemberDao groupMemberDao = new GroupMemberDao();
            if (null != addSuccessList && !addSuccessList.isEmpty()) {
                // Added members are written with updateGroupMembers, while removed ones go through
                // delGroupMembers below.
                groupMemberDao.updateGroupMembers(addSuccessList);
                UpdateTimePrefs.getUpdateTime(mContext, uid);
                for (GroupMember groupMember : addSuccessList) {
                    updatatime = groupMember.getUpdateTime();
                    // Running maximum that starts at 0; members with update times 5 and 9 leave 9.
                    addUpdateTime = Math.max(addUpdateTime, updatatime);
                }
            }
            if (null != deleteSuccessList && !deleteSuccessList.isEmpty()) {
                groupMemberDao.delGroupMembers(deleteSuccessList);
                UpdateTimePrefs.getUpdateTime(mContext, uid);
                for (GroupMember groupMember : deleteSuccessList) {
                    updatatime = groupMember.getUpdateTime();
                    deleteUpdateTime = Math.max(deleteUpdateTime, updatatime);
                }
            }

            // The fail lists are read only for a successful report.
            addFailBinds = event.getAddFailBinds();
            deleteFailBinds = event.getDeleteFailBinds();
        }
        // The listener is null after unregisterListener, and then the event only updates the
        // database.
        if (listener != null) {
            listener.onSetGroupMemberReport(uid, result, addSuccessList, deleteSuccessList,
                    addFailBinds, deleteFailBinds);
        }
    }
}
