/*
 * Adds scene binds in pages of 40. addSceneBind cancels any earlier run, slices the list into
 * pages, registers this object with a SceneBindManager and sends page 0. An answer arrives either
 * as an AddSceneBindEvent accepted by serial or as a report from the manager. Both paths store the
 * page result, collect succeeded and failed binds, and send the next page only after the current
 * one has answered. After the last page the combined result goes to onAddSceneResult,
 * eventDataListener and onAddReport.
 */
package com.zenlavex.homemate.model.bind.scene;

import android.content.Context;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.SceneBindDao;
import com.zenlavex.homemate.event.AddSceneBindEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加场景关联任务
 *
 */
public abstract class SceneBindAdder extends BaseSceneBindTask implements SceneBindAddListener {
    private final String TAG = SceneBindAdder.class.getSimpleName();

    /**
     * Source of the add reports delivered to onSceneBindAddReport; it is registered for each run
     * and unregistered by cancel.
     */
    private SceneBindManager mSceneBindReport;

    /**
     * Maps a page index to the slice of the caller's list sent for that page.
     */
    private HashMap<Integer, List<SceneBind>> mSceneBindMap;

    /**
     * These two lists accumulate across all pages and are cleared at the start of each run.
     */
    private List<SceneBind> mSuccessSceneBinds = new ArrayList<>();
    private List<BindFail> mFailBindList = new ArrayList<>();


    public SceneBindAdder(Context context) {
        super(context);
        mSceneBindReport = new SceneBindManager(context);
    }

    public void addSceneBind(String userName, String sceneNo, List<SceneBind> sceneBinds) {
        // Stops any previous run first: cancel unregisters the manager and the event handler,
        // stops the request and clears mResults before the new state is set.
        cancel();
        mUserName = userName;
        mSceneNo = sceneNo;
        int size = sceneBinds.size();
        mCurrentIndex = 0;
        // Ceiling division: 95 binds give 95/40 = 2, plus 1 for the remainder 15, so 3 pages,
        // while 80 binds give exactly 2. An empty list gives 0 pages, and the first request is
        // then built from a null page.
        mTotalPage = size / mGoodCount;
        if (size % mGoodCount != 0)
            mTotalPage++;
        if (mResults != null)
            mResults.clear();
        mResults = new HashMap<>();

        mSceneBindMap = new HashMap<>();
        for (int i = 0; i < mTotalPage; i++) {
            List<SceneBind> list;
            if (i == mTotalPage - 1) {//最后一页
                // Pages are subList views of the caller's list, not copies.
                list = sceneBinds.subList(mGoodCount * i, size);
            } else {
                list = sceneBinds.subList(mGoodCount * i, mGoodCount * (i + 1));
            }
            mSceneBindMap.put(i, list);
        }
        mCurrentIndex = 0;
        mSuccessSceneBinds.clear();
        mFailBindList.clear();
        mIsCanceled = false;
        mSceneBindReport.acceptSceneBindAddReport(this);
        // Sends page 0; later pages are sent one at a time from the answer handlers.
        doSceneBind(mSceneBindMap.get(mCurrentIndex));
    }

    private void doSceneBind( List<SceneBind> sceneBinds) {
        Command command = CommandBuilder
                .buildSceneBindSave(mContext, mUserName, mSceneNo,
                        sceneBinds);
        doRequestAsync(mContext, this, command);
    }


    public void cancel() {
        MyLogger.kLog().d();
        mIsCanceled = true;
        if (mSceneBindReport != null) {
            mSceneBindReport.unacceptSceneBindAddReport();
        }
        unregisterEvent(this);
        reset();
    }


    public final void onEventMainThread(AddSceneBindEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial)) {
            unregisterEvent(this);
            // When isUpdateData returns true the handler stops here, before the result is
            // recorded.
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            int result = event.getResult();
            mResults.put(mCurrentIndex, result);
            String uid = event.getUid();
            // The per-page hook is called before the cancel check, so it still fires for a
            // cancelled run.
            onAddSceneBindResult(uid, result, mCurrentIndex);

            if (mIsCanceled) {
                MyLogger.wlog().e("onSceneBindAddReport()-canceled.");
                return;
            }
            // The succeeded binds are written to the local SceneBindDao only for code 0 or 71. The
            // lists below are collected for any code.
            List<SceneBind> sceneBinds = null;
            // 添加成功.
            if (result == 0 || result == 71) {
                sceneBinds = event.getSuccessList();
                SceneBindDao sceneBindDao = new SceneBindDao();
                if (sceneBinds != null && !sceneBinds.isEmpty()) {
                    sceneBindDao.setSceneBinds(sceneBinds);
                }
            }
            if (event.getSuccessList() != null && !event.getSuccessList().isEmpty())
                mSuccessSceneBinds.addAll(event.getSuccessList());
            if (event.getFailList() != null && !event.getFailList().isEmpty())
                mFailBindList.addAll(event.getFailList());
            // On the last page getResult folds the stored page codes; for example, pages {0:5,
            // 1:71} give 71. That total replaces the last page's code in the event passed on.
            if (mCurrentIndex == mTotalPage - 1) {
                result=getResult();
                onAddSceneResult(uid,result,mSuccessSceneBinds,mFailBindList);
                AddSceneBindEvent event2=new AddSceneBindEvent(194,reSerial,event.getResult(),event.getSceneNo(),mSuccessSceneBinds,mFailBindList);
                event2.setResult(result);
                if(eventDataListener!=null){
                    eventDataListener.onResultReturn(event2);
                }
                onAddReport(uid,result,mSuccessSceneBinds,mFailBindList);
            }else{
                // Otherwise the index advances and the next page is sent. A missing page index is
                // only logged and ends the run without a final callback.
                mCurrentIndex++;
                if(mSceneBindMap.containsKey(mCurrentIndex)){
                    doSceneBind(mSceneBindMap.get(mCurrentIndex));
                }else{
                    MyLogger.kLog().w("mSceneBindMap:"+mSceneBindMap+" not contain "+mCurrentIndex);
                }
            }
        } else {
            MyLogger.wlog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial
                    + ",serial:" + mSerials);
        }
    }

    protected void onAddReport(String uid, int result, List<SceneBind> successBindList,
                               List<BindFail> failBindList) {
        //回调 序列号为0
    }

    protected void onAddSceneBindResult(String uid, int result, int currentIndex) {

    }

    public abstract void onAddSceneResult(String uid, int result, List<SceneBind> successBindList,
                                          List<BindFail> failBindList);

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // A failed request becomes an AddSceneBindEvent with the same serial and null lists, so
        // that onEventMainThread can handle it like an answer.
        EventBus.getDefault().post(new AddSceneBindEvent(194, serial,
                result, "", null, null));
    }

    @Override
    public final void onSceneBindAddReport(String uid, int result, List<SceneBind> sceneBinds,
                                     List<BindFail> failBindList) {
        MyLogger.kLog().i("onSceneBindAddReport:" + sceneBinds + "\nfailBindList:" + failBindList+"\nmIsCanceled:"+mIsCanceled);
        // Reports that arrive after cancel() are dropped.
        if (mIsCanceled) {
            MyLogger.commLog().e("onSceneBindAddReport()-canceled.");
            return;
        }
        if (sceneBinds != null && !sceneBinds.isEmpty()) {
            mSuccessSceneBinds.addAll(sceneBinds);
        }
        if (failBindList != null && !failBindList.isEmpty()) {
            mFailBindList.addAll(failBindList);
        }
        mResults.put(mCurrentIndex,result);
        if (mCurrentIndex ==mTotalPage-1) {
            int totalResult=getResult();
            //上报 添加主动回调
            onAddSceneResult(uid, totalResult, mSuccessSceneBinds, mFailBindList);
            // The serial is 0 here, unlike the event built in onEventMainThread, which reuses the
            // request serial.
            AddSceneBindEvent event=new AddSceneBindEvent(194, 0, result, "", mSuccessSceneBinds, mFailBindList);
            event.setResult(totalResult);
            //事件通知序列号为0
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
            //回调，报告
            onAddReport(uid, totalResult, mSuccessSceneBinds, mFailBindList);
            if (mSceneBindReport != null) {
                mSceneBindReport.stopReceiving();
            }
        }else{
            mCurrentIndex++;
            if(mSceneBindMap.containsKey(mCurrentIndex)){
                doSceneBind(mSceneBindMap.get(mCurrentIndex));
            }else{
                MyLogger.kLog().w("mSceneBindMap:"+mSceneBindMap+" not contain "+mCurrentIndex);
            }
        }
    }


}
