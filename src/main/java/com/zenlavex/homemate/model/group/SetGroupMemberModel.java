/*
 * Sends a group-member change as a series of pages, each a single command holding up to mGoodCount
 * add or delete entries, and waits for a report before sending the next page. setGroupMember
 * cancels any earlier run, splits the members into pages, registers with GroupMemberReportManager
 * and sends page 0. Each onSetGroupMemberReport merges the report's lists, records that page's
 * result, and either sends the next page or, on the last page, computes the overall result and
 * calls the subclass hooks and eventDataListener. onEventMainThread handles the direct command
 * response and passes a non-zero one on at once.
 */
package com.zenlavex.homemate.model.group;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.GroupMember;
import com.zenlavex.homemate.bo.SetGroupMemberFail;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.SetGroupMemberEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 设置组成员
 */
public abstract class SetGroupMemberModel extends BasePagedModel implements SetGroupMemberReportListener {
    private final String TAG = SetGroupMemberModel.class.getSimpleName();
    /**
     * ADD and DELETE tag each entry with its operation, so a single page can mix both kinds.
     */
    private final int ADD = 1;
    private final int DELETE = 2;
    /**
     * These lists gather report results across all pages and are cleared at the start of each
     * setGroupMember.
     */
    private List<GroupMember> mAddSuccessList = new ArrayList<>();
    private List<GroupMember> mDeleteSuccessList = new ArrayList<>();
    private List<SetGroupMemberFail> mAddFailList = new ArrayList<>();
    private List<SetGroupMemberFail> mDeleteFailList = new ArrayList<>();

    private GroupMemberReportManager mGroupMemberReport;
    /**
     * Maps each page index to that page's entries, each a one-entry map from ADD or DELETE to a
     * member. Every page is a subList view of one combined list.
     */
    private HashMap<Integer, List<HashMap<Integer, GroupMember>>> mGroupMemberMap;

    public SetGroupMemberModel(Context context) {
        super(context);
        mGroupMemberReport = new GroupMemberReportManager(context);
    }

    @Override
    protected final void onAsyncException(String uid, long sn, int errorCounter) {
        // The exception is turned into a SetGroupMemberEvent whose last argument is the result,
        // then posted on the default bus so it goes through onEventMainThread like a real
        // response.
        SetGroupMemberEvent event = new SetGroupMemberEvent(uid, 183, sn, errorCounter);
        EventBus.getDefault().post(event);
    }

    /**
     * 接收组成员设置结果
     *
     * @param event
     */
    public final void onEventMainThread(SetGroupMemberEvent event) {
        long reSerial = event.getSerial();
        // Only a response whose serial this model is waiting on, and whose cmd matches the one
        // used for these events, is handled.
        if (needProcess(reSerial) && event.getCmd() == 183) {
            unregisterEvent(this);
            int result = event.getResult();
            // When isUpdateData returns true, handling ends here and no page result is recorded.
            if (isUpdateData(reSerial, result)) {
                return;
            } else {
                stopRequest(reSerial);
            }
            // A zero result only reaches the per-page hook; moving to the next page waits for the
            // report.
            mResults.put(mCurrentIndex, result);
            String uid = event.getUid();
            onSetGroupMemberResult(uid, result, mCurrentIndex);
            // A non-zero response calls the overall hook at once and forwards the event to
            // eventDataListener.
            if (result != 0) {
                onSetGroupMemberResult(uid, result);
                event.setResult(result);
                if (eventDataListener != null) {
                    eventDataListener.onResultReturn(event);
                }
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial +
                    ",serial:" + mSerials);
        }
    }

    /**
     * 设置组成员结果回调
     *
     * @param uid    Uid
     * @param result 结果
     */
    public abstract void onSetGroupMemberResult(String uid, int result);

    /**
     * 每页设置组成员结果回调
     *
     * @param index 可以用于判断已经添加到哪个位置了
     */
    protected void onSetGroupMemberResult(String uid, int result, int index) {

    }

    protected void onSetReport(String uid, int result, List<GroupMember> addSuccessList, List<GroupMember> deleteSuccessList,
                               List<SetGroupMemberFail> addFailBinds, List<SetGroupMemberFail> deleteFailBinds) {

    }

    /**
     * 设置组成员
     *
     * @param uid           Uid
     * @param userName      用户名
     * @param groupId       组id
     * @param addMembers    添加组成员
     * @param deleteMembers 删除组成员
     */
    public void setGroupMember(String uid, String userName, String groupId, List<GroupMember> addMembers, List<GroupMember> deleteMembers) {
        // Cancelling first drops reports from any earlier run and stops its request before these
        // fields are overwritten.
        cancel();
        this.mUid = uid;
        this.mUserName = userName;
        this.mGroupId = groupId;
        mCurrentIndex = 0;

        // Adds come first, then deletes, so the earlier pages hold adds.
        List<HashMap<Integer, GroupMember>> list = new ArrayList<>();
        // 把清单转化为HashMap
        for (GroupMember addMember :
                addMembers) {
            HashMap<Integer, GroupMember> map = new HashMap<>();
            map.put(ADD, addMember);
            list.add(map);
        }
        for (GroupMember deleteMember :
                deleteMembers) {
            HashMap<Integer, GroupMember> map = new HashMap<>();
            map.put(DELETE, deleteMember);
            list.add(map);
        }

        int totalSize = list.size();
        // Page count. For example, 85 entries with a page size of 40 gives 2, and the remainder of
        // 5 makes 3 pages (0–39, 40–79, 80–84). Exactly 80 entries gives 2 pages. No entries gives
        // 0, which is raised to 1 so a single empty page is still sent.
        int totalPage = totalSize / mGoodCount;
        if (totalSize % mGoodCount != 0 || totalPage == 0) {
            totalPage++;
        }
        mTotalPage = totalPage;

        if (mResults != null) {
            mResults.clear();
        }
        mResults = new HashMap<>();

        mGroupMemberMap = new HashMap<>();
        for (int i = 0; i < totalPage; i++) {
            List<HashMap<Integer, GroupMember>> mGroupMembers;
            if (i == totalPage - 1) {
                // The last page runs to totalSize to take the remainder. With no entries this is
                // subList(0, 0), which is empty.
                mGroupMembers = list.subList(i * mGoodCount, totalSize);
            } else {
                mGroupMembers = list.subList(i * mGoodCount, (i + 1) * mGoodCount);
            }
            mGroupMemberMap.put(i, mGroupMembers);

        }
        mCurrentIndex = 0;
        mAddSuccessList.clear();
        mDeleteSuccessList.clear();
        mAddFailList.clear();
        mDeleteFailList.clear();
        this.mIsCanceled = false;
        // The report listener is registered before the first page is sent, so that page's report
        // is caught.
        mGroupMemberReport.registerListener(this);
        // Only page 0 is sent here; each later page is sent from onSetGroupMemberReport.
        doGroupMember(mGroupMemberMap.get(mCurrentIndex));
    }

    /**
     * 发送一页组成员设置请求
     *
     * @param groupMembers 本页的组成员
     */
    private void doGroupMember(List<HashMap<Integer, GroupMember>> groupMembers) {
        List<GroupMember> addMembers = new ArrayList<>();
        List<GroupMember> deleteMembers = new ArrayList<>();

        for (HashMap<Integer, GroupMember> map :
                groupMembers) {
            Set<Integer> set = map.keySet();
            for (int i :
                    set) {
                if (i == ADD) {
                    addMembers.add(map.get(i));
                }
                if (i == DELETE) {
                    deleteMembers.add(map.get(i));
                }
            }
        }

        Command command = CommandBuilder.buildGroupMemberSync(mContext, mUid, mUserName, mGroupId, addMembers, deleteMembers);
        // The direct response comes back through onEventMainThread, and the per-member outcome
        // comes through the report.
        doRequestAsync(mContext, this, command);
    }

    public void cancel() {
        MyLogger.kLog().d();
        // The flag is set first, so a report arriving during teardown is dropped by
        // onSetGroupMemberReport.
        this.mIsCanceled = true;
        if (mGroupMemberReport != null) {
            mGroupMemberReport.unregisterListener();
        }
        unregisterEvent(this);
        reset();
    }

    /**
     * onGroupMemberSetReport callback
     */
    @Override
    public final void onSetGroupMemberReport(String uid, int result, List<GroupMember> addSuccessList, List<GroupMember> deleteSuccessList,
                                             List<SetGroupMemberFail> addFailBinds, List<SetGroupMemberFail> deleteFailBinds) {
        MyLogger.kLog().i("onGroupMemberSetReport:" + "addSuccessList" + addSuccessList +
                "\ndeleteSuccessList:" + deleteSuccessList+"\nmIsCanceled:"+mIsCanceled+
                "\naddFailBinds:"+addFailBinds+"\ndeleteFailBinds:"+deleteFailBinds);
        if (mIsCanceled) {
            MyLogger.commLog().d("onGroupMemberSetReport()-canceled.");
            return;
        }

        if (addSuccessList != null && !addSuccessList.isEmpty()) {
            mAddSuccessList.addAll(addSuccessList);
        }

        if (deleteSuccessList != null && !deleteSuccessList.isEmpty()) {
            mDeleteSuccessList.addAll(deleteSuccessList);
        }

        if (addFailBinds != null && !addFailBinds.isEmpty()) {
            mAddFailList.addAll(addFailBinds);
        }
        if (deleteFailBinds != null && !deleteFailBinds.isEmpty()) {
            mDeleteFailList.addAll(deleteFailBinds);
        }
        // The report's result for the current page overwrites any response result stored under the
        // same index.
        mResults.put(mCurrentIndex, result);
        // On the last page, getResult gives 0 if any page succeeded. The new event carries serial
        // 0, and its result is replaced with that total.
        if (mCurrentIndex == mTotalPage - 1) {
            int totalResult = getResult();
            onSetGroupMemberResult(uid, totalResult);
            SetGroupMemberEvent event = new SetGroupMemberEvent(uid,183,0,result);
            event.setResult(totalResult);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
            onSetReport(uid, totalResult, mAddSuccessList, mDeleteSuccessList, mAddFailList, mDeleteFailList);
            if (mGroupMemberReport != null) {
                // Stops the bus subscription once all pages are done.
                mGroupMemberReport.stopReport();
            }
        } else {
            // The next page is sent only if it exists in mGroupMemberMap; otherwise the miss is
            // logged and nothing more is sent.
            mCurrentIndex++;
            if (mGroupMemberMap.containsKey(mCurrentIndex)) {
                doGroupMember(mGroupMemberMap.get(mCurrentIndex));
            } else {
                MyLogger.kLog().w("mGroupMemberMap:" + mGroupMemberMap + " not contain " + mCurrentIndex);
            }
        }

    }

}
