/*
 * Receives scene-bind add, modify and delete reports from the event bus. For each report it first
 * acknowledges it with returnResult, then on success writes the changes through SceneBindDao, and
 * only then passes the result to whichever listeners are set. The accept and unaccept methods and
 * stopReceiving all share a single bus registration of this object.
 */
package com.zenlavex.homemate.model.bind.scene;

import android.content.Context;

import com.zenlavex.homemate.api.listener.OnSceneBindFinishListener;
import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.dao.SceneBindDao;
import com.zenlavex.homemate.event.DeleteSceneBindReportEvent;
import com.zenlavex.homemate.event.SceneBindReportEvent;
import com.zenlavex.homemate.model.base.BaseAppToGatewayOrServer;
import com.zenlavex.homemate.util.MyLogger;

import java.util.List;

/**
 * Routes scene-bind report events from the event bus to up to four listeners. All accept methods
 * share one registration of this object, so an unaccept call unregisters it only once no listener
 * is left.
 */
public class SceneBindManager extends BaseAppToGatewayOrServer {
    private static final String logTag = SceneBindManager.class.getSimpleName();

    /**
     * Gets every report type: adds and modifies through onSceneBindFinish with an isAdd flag, and
     * deletes through onDeleteSceneBindFinish. No unaccept method clears it, so once set it blocks
     * the other unaccept calls from unregistering.
     */
    private OnSceneBindFinishListener finishListener;
    private SceneBindAddListener addReportListener;
    private SceneBindModifyListener modifyReportListener;
    private SceneBindDeleteListener deleteReportListener;

    public SceneBindManager(Context mContext) {
        if (mContext == null) {
            throw new NullPointerException("Context is null.");
        }
        this.mContext = mContext;
    }

    /**
     * Sets up the OnSceneBindFinishListener object.
     */
    public void acceptSceneBindData(OnSceneBindFinishListener listener) {
        // Unregistering before registering keeps a single registration when several accept methods
        // are called in turn.
        unregisterEvent(this);
        registerEvent(this);
        this.finishListener = listener;
        MyLogger.commLog().d("acceptSceneBindData()");
    }

    /**
     * @param listener 接收添加绑定的上报
     */
    public void acceptSceneBindAddReport(SceneBindAddListener listener) {
        unregisterEvent(this);
        registerEvent(this);
        this.addReportListener = listener;
        MyLogger.commLog().d("acceptSceneBindAddReport()");
    }

    /**
     * Clears only the add listener; the object is unregistered only when no other listener
     * remains, so the finish, modify and delete listeners keep receiving events.
     */
    public void unacceptSceneBindAddReport() {
        this.addReportListener = null;
        if (finishListener == null && modifyReportListener == null && deleteReportListener == null) unregisterEvent(this);
        MyLogger.commLog().d("unAcceptSceneBindAddReport()");
    }

    /**
     * @param listener 接收删除绑定的上报
     */
    public void acceptSceneBindDeleteReport(SceneBindDeleteListener listener) {
        unregisterEvent(this);
        registerEvent(this);
        this.deleteReportListener = listener;
        MyLogger.commLog().d("acceptSceneBindDeleteReport()");
    }

    /**
     * @param listener 接收修改绑定的上报
     */
    public void acceptSceneBindModifyReport(SceneBindModifyListener listener) {
        unregisterEvent(this);
        registerEvent(this);
        this.modifyReportListener = listener;
        MyLogger.commLog().d("acceptSceneBindModifyReport()");
    }

    /**
     * Same rule as the add variant: registration survives while the finish, add or delete listener
     * is still set.
     */
    public void unacceptSceneBindModifyReport() {
        this.modifyReportListener = null;
        if (finishListener == null && addReportListener == null && deleteReportListener == null) unregisterEvent(this);
        MyLogger.commLog().d("unAcceptSceneBindModifyReport()");
    }

    /**
     * Registration survives while the finish, add or modify listener is still set.
     */
    public void unacceptSceneBindDeleteReport() {
        this.deleteReportListener = null;
        if (finishListener == null && addReportListener == null && modifyReportListener == null) unregisterEvent(this);
        MyLogger.commLog().d("unAcceptSceneBindDeleteReport()");
    }

    /**
     * Stops delivery but leaves every listener field set, so any later accept call resumes
     * delivery to all of them.
     */
    public void stopReceiving() {
        unregisterEvent(this);
        MyLogger.commLog().d("stop()");
    }

    public final void onEventMainThread(SceneBindReportEvent event) {
        MyLogger.commLog().d("onEventMainThread()-event:" + event);
        long serial = event.getSerial();
        String uid = event.getUid();
        int result = event.getResult();
        int cmd = event.getCmd();
        MyLogger.jLog().d("uid=" + uid + "   result=" + result);
        // The acknowledgement always uses 0 as its last argument, whatever result the report
        // carries, and it happens before the database write.
        returnResult(uid, cmd, serial, 0);
        // cmd 39 为添加绑定的上报，其余按修改绑定处理
        boolean isAdd = cmd == 39;
        SceneBindDao sceneBindDao;
        List<SceneBind> sceneBinds = null;
        List<BindFail> failBinds = null;
        // A non-zero result skips the database write and passes null lists to the listeners. On
        // success, an empty list of successful binds is not written but is still passed on.
        if (result == 0) {
            sceneBinds = event.getSuccessSceneBinds();
            sceneBindDao = new SceneBindDao();
            if (sceneBinds != null && !sceneBinds.isEmpty()) {
                sceneBindDao.setSceneBinds(sceneBinds);
            }
            failBinds = event.getFailBinds();
        }
        if (finishListener != null) {
            finishListener.onSceneBindFinish(uid, isAdd, result, sceneBinds, failBinds);
        }
        // The add and modify listeners are mutually exclusive for one report, while the finish
        // listener gets both kinds.
        if (addReportListener != null && isAdd) {
            addReportListener.onSceneBindAddReport(uid, result, sceneBinds, failBinds);
        }
        if (modifyReportListener != null && !isAdd) {
            modifyReportListener.onSceneBindModifyReport(uid, result, sceneBinds, failBinds);
        }
    }

    public final void onEventMainThread(DeleteSceneBindReportEvent event) {
        long serial = event.getSerial();
        String uid = event.getUid();
        int result = event.getResult();
        int cmd = event.getCmd();
        MyLogger.jLog().d("uid=" + uid + "   result=" + result);
        returnResult(uid, cmd, serial, 0);
        SceneBindDao sceneBindDao;
        List<String> sceneBindIds = null;
        List<BindFail> failBinds = null;
        // Deleted IDs are removed locally only when the report succeeds; on failure both listeners
        // see null ID and failure lists.
        if (result == 0) {
            sceneBindIds = event.getSceneBindIds();
            sceneBindDao = new SceneBindDao();
            if (sceneBindIds != null && !sceneBindIds.isEmpty()) {
                sceneBindDao.delSceneBinds(sceneBindIds);
            }
            failBinds = event.getFailBinds();
        }
        if (finishListener != null) {
            finishListener.onDeleteSceneBindFinish(uid, result, sceneBindIds, failBinds);
        }
        if (deleteReportListener != null) {
            deleteReportListener.onDeleteSceneBindDeleteReport(uid, result, sceneBindIds, failBinds);
        }
    }
}
