/*
 * Modifies scene binds in pages of 40. modify slices the caller's list, registers with a
 * SceneBindManager and sends page 0, one request per page. An accepted ModifySceneBindEvent
 * updates the returned binds in the local SceneBindDao and then calls onSceneBindModifyReport,
 * which is also the manager's report callback. That method collects results, sends the next page,
 * and after the last page passes the combined result to onModifySceneBindResult, eventDataListener
 * and onModifyReport.
 */
package com.zenlavex.homemate.model.bind.scene;

import android.content.Context;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.SceneBindDao;
import com.zenlavex.homemate.event.ModifySceneBindEvent;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:修改场景关联
 */

public abstract  class SceneBindModifier extends BaseSceneBindTask implements  SceneBindModifyListener{
    private static final String TAG = SceneBindModifier.class.getSimpleName();

    private SceneBindManager mSceneBindReport;
    /**
     * Scene number that doModify uses when building each page's command; it is kept apart from the
     * base mSceneNo.
     */
    private String sceneNo;


    private HashMap<Integer, List<SceneBind>> mSceneBindMap;

    private List<SceneBind> mSuccessSceneBinds = new ArrayList<>();
    private List<BindFail> mFailBindList = new ArrayList<>();


    public SceneBindModifier(Context context) {
        super(context);
        mSceneBindReport = new SceneBindManager(context);
    }


    /**
     * 修改场景关联
     *
     * @param sceneNo   场景no
     * @param userName  用户名
     * @param sceneBinds 需要修改的关联条件集合
     */
    public void modify(String sceneNo, String userName, List<SceneBind> sceneBinds) {
        // Unlike the add and delete tasks, this method does not call cancel() first. It resets the
        // paging state and the accumulated lists itself.
        this.sceneNo = sceneNo;
        mUserName = userName;
        int size = sceneBinds.size();
        mCurrentIndex = 0;
        // Ceiling division: 120 binds give exactly 3 pages of 40, and 121 give 4 with a last page
        // of 1.
        mTotalPage = size / mGoodCount;
        if (size % mGoodCount != 0)
            mTotalPage++;
        if (mResults != null)
            mResults.clear();
        mResults = new HashMap<>();

        mSceneBindMap = new HashMap<>();
        for (int i = 0; i < mTotalPage; i++) {
            List<SceneBind> newSceneBind;
            if (i == mTotalPage - 1) {//最后一页
                // Pages are subList views of the caller's list.
                newSceneBind = sceneBinds.subList(mGoodCount * i, size);
            } else {
                newSceneBind = sceneBinds.subList(mGoodCount * i, mGoodCount * (i + 1));
            }
            mSceneBindMap.put(i, newSceneBind);
        }
        mCurrentIndex = 0;
        mSuccessSceneBinds.clear();
        mFailBindList.clear();
        mIsCanceled = false;
        // Registers for manager reports before the first request goes out.
        mSceneBindReport.acceptSceneBindModifyReport(this);
        doModify(mSceneBindMap.get(mCurrentIndex));
    }

    private void doModify(List<SceneBind> sceneBinds) {
        Command command = CommandBuilder.buildSceneBindModify(mContext, sceneNo, mUserName, sceneBinds);
        doRequestAsync(mContext, this, command);
    }


    public void cancel() {
        MyLogger.kLog().d();
        mIsCanceled = true;
        if (mSceneBindReport != null) {
            mSceneBindReport.unacceptSceneBindModifyReport();
        }
        unregisterEvent(this);
        reset();
    }


    /**
     * 修改联动关联的回调
     *
     * @param userName uid
     * @param result    结果
     * @param sceneBinds 成功的
     * @param failBindList 失败的
     */
    @Override
    public final void onSceneBindModifyReport(String userName, int result, List<SceneBind> sceneBinds, List<BindFail> failBindList) {
        MyLogger.kLog().i("onScene successBindList:" + sceneBinds + ",failBindList:" + failBindList+",mIsCanceled:"+mIsCanceled);
        // Reports that arrive after cancel() are dropped without recording a result.
        if (mIsCanceled) {
            return;
        }
        if (sceneBinds != null && !sceneBinds.isEmpty()) {
            mSuccessSceneBinds.addAll(sceneBinds);
        }
        if (failBindList != null && !failBindList.isEmpty()) {
            mFailBindList.addAll(failBindList);
        }
        // The code is stored for the page in flight, and getResult then folds all pages, so {0:71,
        // 1:4} gives 71.
        mResults.put(mCurrentIndex, result);
        //如果已经是最后一页了，就是完成了。
        if (mCurrentIndex == mTotalPage - 1) {
            int totalResult=getResult();
            onModifySceneBindResult(userName, totalResult, mSuccessSceneBinds, mFailBindList);
            // The event is built with serial 0 and the last page's code, which setResult then
            // replaces with the folded total.
            ModifySceneBindEvent event = new ModifySceneBindEvent(195,0, result, "", mSuccessSceneBinds, mFailBindList);
            event.setResult(totalResult);
            //事件通知序列号为0
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
            onModifyReport(userName, totalResult, mSuccessSceneBinds, mFailBindList);
            if (mSceneBindReport != null) {
                mSceneBindReport.stopReceiving();
            }
        }else{
            // Otherwise the index advances and the next page is sent. A missing index is only
            // logged, and no final callback follows.
            mCurrentIndex++;
            if(mSceneBindMap.containsKey(mCurrentIndex)){
                doModify(mSceneBindMap.get(mCurrentIndex));
            }else{
                MyLogger.kLog().w("mSceneBindMap:"+mSceneBindMap+" not contain "+mCurrentIndex);
            }
        }
    }

    protected void onModifyReport(String userName, int result, List<SceneBind> sceneBinds, List<BindFail> failBindList) {
        //回调 序列号为0
    }

    public abstract void onModifySceneBindResult(String userName, int result, List<SceneBind> sceneBinds, List<BindFail> failBindList) ;

    @Override
    protected final void onAsyncException(String uid, long reSerial, int result) {
        // Posts command 195 so that onEventMainThread, which drops every other command, can handle
        // the failure. The event carries the base mSceneNo rather than the sceneNo field.
        EventBus.getDefault().post(new ModifySceneBindEvent(195, reSerial,
                result, mSceneNo, null, null));
    }

    public final void onEventMainThread(ModifySceneBindEvent event) {
        long reSerial = event.getSerial();
        // Rejected events are logged and ignored, and the event registration is left in place.
        if (!needProcess(reSerial) || (event.getCmd() != 195)) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
            return;
        }
        unregisterEvent(this);
        // When isUpdateData returns true, the DAO is not updated and the page does not advance.
        if (isUpdateData(reSerial, event.getResult())) {
            return;
        }
        stopRequest(reSerial);
        MyLogger.kLog().d(event);
        int result = event.getResult();
        String userName = event.getUid();
        // Local rows are updated for any result code, as long as binds came back.
        List<SceneBind> sceneBinds = event.getSuccessList();
        if (!CollectionUtils.isEmpty(sceneBinds)) {
            SceneBindDao sceneBindDao = new SceneBindDao();
            sceneBindDao.updateListData(sceneBinds);
        }
        onSceneBindModifyReport(userName, result, event.getSuccessList(), event.getFailList());
    }
}
