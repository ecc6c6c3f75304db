/*
 * Deletes scene binds in pages of 40 with the same paging scheme. delete copies the caller's list,
 * cancels any earlier run, slices the copy into pages, registers with a SceneBindManager and sends
 * page 0. Each DeleteSceneBindEvent that passes the serial and command checks first removes the
 * returned ids from the local SceneBindDao. It then feeds onDeleteSceneBindDeleteReport, which is
 * also the manager's report callback. That method collects ids and failures, sends the next page,
 * and after the last page hands the combined result to onDeleteResult, eventDataListener and
 * onSceneBindDeleteReport.
 */
package com.zenlavex.homemate.model.bind.scene;

import android.content.Context;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.SceneBindDao;
import com.zenlavex.homemate.event.DeleteSceneBindEvent;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 多个联动删除
 *
 */
public abstract class SceneBindDeleter extends BaseSceneBindTask implements SceneBindDeleteListener{
    private static final String TAG = SceneBindDeleter.class.getSimpleName();

    private SceneBindManager mSceneBindReport;


    /**
     * Maps a page index to a subList view of mSceneBinds.
     */
    private HashMap<Integer, List<SceneBind>> mSceneBindMap;


    private List<SceneBind> mSceneBinds = new ArrayList<>();
    /**
     * Ids of deleted binds and the failures, accumulated over all pages of one run.
     */
    private List<String> mSuccessSceneBinds = new ArrayList<>();
    private List<BindFail> mFailBindList = new ArrayList<>();


    public SceneBindDeleter(Context context) {
        super(context);
        mSceneBindReport = new SceneBindManager(context);
    }

    private void doDelete(List<SceneBind> sceneBinds) {
        // The user name in the command comes from UserCache, not from mUserName. When the builder
        // returns null, no request is sent for that page.
        Command command = CommandBuilder.buildSceneBindDelete(mContext, mSceneNo, UserCache.getCurrentUserName(mContext), sceneBinds);
        if (command != null) {
            doRequestAsync(mContext, this, command);
        }
    }


    public void cancel() {
        MyLogger.kLog().d();
        mIsCanceled = true;
        if (mSceneBindReport != null) {
            mSceneBindReport.unacceptSceneBindDeleteReport();
        }
        unregisterEvent(this);
        reset();
    }

    /**
     * Wraps one bind in a new list and deletes it as a one-page run for the current user.
     */
    public void delete(SceneBind sceneBind, String sceneNo) {
        List<SceneBind> sceneBinds = new ArrayList<>();
        mSceneNo = sceneNo;
        sceneBinds.add(sceneBind);
        delete(UserCache.getCurrentUserName(mContext), sceneBinds, sceneNo);
    }

    public void delete(List<SceneBind> sceneBinds, String sceneNo) {
        delete(UserCache.getCurrentUserName(mContext), sceneBinds, sceneNo);
    }

    public void delete(String userName, List<SceneBind> sceneBinds, String sceneNo) {
        // Starts a fresh list for this run, so no list passed in by the caller is emptied.
        mSceneBinds = new ArrayList<>();
        // The caller's list is copied, and the pages below are views of the copy.
        mSceneBinds.addAll(sceneBinds);
        mSceneNo = sceneNo;
        // cancel() leaves mSceneNo and mSceneBinds as set above while it stops the previous run
        // and clears mResults.
        cancel();
        mUserName = userName;
        int size = sceneBinds.size();
        mCurrentIndex = 0;
        // Ceiling division: 41 binds give 1 full page of 40 plus a last page of 1.
        mTotalPage = size / mGoodCount;
        if (size % mGoodCount != 0)
            mTotalPage++;
        if (mResults != null)
            mResults.clear();
        mResults = new HashMap<>();

        mSceneBindMap = new HashMap<>();
        for (int i = 0; i < mTotalPage; i++) {
            List<SceneBind> sceneList;
            if (i == mTotalPage - 1) {//最后一页
                sceneList = mSceneBinds.subList(mGoodCount * i, size);
            } else {
                sceneList = mSceneBinds.subList(mGoodCount * i, mGoodCount * (i + 1));
            }
            mSceneBindMap.put(i, sceneList);
        }
        mCurrentIndex = 0;
        mSuccessSceneBinds.clear();
        mFailBindList.clear();
        mIsCanceled = false;
        // Registers for manager reports before sending page 0, so that a report for the first page
        // can be routed here.
        mSceneBindReport.acceptSceneBindDeleteReport(this);
        doDelete(mSceneBindMap.get(mCurrentIndex));
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // Command 24 is one of the two codes onEventMainThread accepts, so a failed request can be
        // handled as an answer with null lists.
        EventBus.getDefault().post(new DeleteSceneBindEvent(24, serial, result,
                "", null, null));
    }

    /**
     * 删除场景关联 回调
     *
     * @param sceneBinds    返回的当前分页中的，删除的关联的ID
     * @param failBindList
     */
    @Override
    public final void onDeleteSceneBindDeleteReport(String uid, int result, List<String> sceneBinds, List<BindFail> failBindList) {
        MyLogger.kLog().i("sceneBindIds:" + sceneBinds + ",failBindList:" + failBindList+",mIsCanceled:"+mIsCanceled);
        // Reports that arrive after cancel() are ignored.
        if (mIsCanceled) {
            return;
        }
        if (sceneBinds != null && !sceneBinds.isEmpty()) {
            mSuccessSceneBinds.addAll(sceneBinds);
        }
        if (failBindList != null && !failBindList.isEmpty()) {
            mFailBindList.addAll(failBindList);
        }
        // The code is stored under the page that was in flight. For example, codes {0:3, 1:0} fold
        // to 0, because getResult returns the first 0, 71 or 26 it finds.
        mResults.put(mCurrentIndex, result);
        //如果已经是最后一页了，就是完成了。
        if (mCurrentIndex == mTotalPage - 1) {
            int totalResult=getResult();
            onDeleteResult(uid, totalResult, mSuccessSceneBinds, mFailBindList);
            // This event carries the ids and failures of all pages; the total result is set below.
            DeleteSceneBindEvent event = new DeleteSceneBindEvent(24, 0, result, mSceneNo, mSuccessSceneBinds, mFailBindList);
            event.setResult(totalResult);
            //事件通知序列号为0
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
            onSceneBindDeleteReport(uid, totalResult, mSuccessSceneBinds, mFailBindList);
            if (mSceneBindReport != null) {
                mSceneBindReport.stopReceiving();
            }
        }else{
            // Otherwise the index advances and the next page is sent. A missing index is only
            // logged, which leaves the run without a final callback.
            mCurrentIndex++;
            if(mSceneBindMap.containsKey(mCurrentIndex)){
                doDelete(mSceneBindMap.get(mCurrentIndex));
            }else{
                MyLogger.kLog().w("mSceneBindMap:"+mSceneBindMap+" not contain "+mCurrentIndex);
            }
        }
    }

    /**
     * @param result     所有分页汇总后的结果
     * @param successSceneBindIds 所有分页中删除成功的关联的ID
     * @param failBindList
     */
    public void onSceneBindDeleteReport(String uid, int result, List<String> successSceneBindIds, List<BindFail> failBindList) {
        //回调 序列号为0
    }

    public abstract void onDeleteResult(String uid, int result, List<String> sceneBindIds,
                                        List<BindFail> failBindList);



    /**
     * Event path for page answers: local deletion happens here, before the shared report handler
     * advances the pages.
     */
    public final void onEventMainThread(DeleteSceneBindEvent event) {
        long reSerial = event.getSerial();
        // Besides matching the serial, the command must be 196 or 24; events with another command are
        // logged as a serial mismatch.
        if (needProcess(reSerial) && (event.getCmd() == 196 || event.getCmd() == 24)) {
            unregisterEvent(this);
            // When isUpdateData returns true, nothing is deleted locally and the page does not
            // advance.
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            int result = event.getResult();
            List<String> sceneBindIds = event.getSuccessList();
            //如果是删除成功了。就去本地删除
            if (!CollectionUtils.isEmpty(sceneBindIds)) {
                SceneBindDao sceneBindDao = new SceneBindDao();
                // Deletes from the local store by id for any result code, as long as ids came
                // back.
                sceneBindDao.delSceneBindsByIds(sceneBindIds);
            }
            onDeleteSceneBindDeleteReport(event.getUid(), result, event.getSuccessList(), event.getFailList());
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial
                    + ",serial:" + mSerials);
        }
    }
}
