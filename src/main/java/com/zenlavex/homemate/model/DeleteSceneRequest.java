/*
 * Deletes a scene on the server and then locally. delete builds the command, remembers the scene
 * number under a key made from the gateway uid and the command's serial, and sends it.
 * onAsyncException and the reply handler both look the scene number up again by that key when they
 * need it. The handler acts only on command 193 with a serial passing needProcess. When the result
 * is 0 or 26 it deletes the scene and every scene bind tied to it.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.SceneBindDao;
import com.zenlavex.homemate.dao.SceneDao;
import com.zenlavex.homemate.event.DeleteSceneEvent;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ConcurrentHashMap;

/**
 * <br/>
 * 删除情景请求。通过{@link #delete(String, String, String, int)}发起请求，
 * 并通过{@link #onDeleteSceneResult(String, String, int)}回调结果。
 */
public abstract class DeleteSceneRequest extends BaseRequestController {
    private static final String TAG = DeleteSceneRequest.class.getSimpleName();
    private Context mContext;
    /**
     * Maps uid_serial keys, for example "gw1_17" for uid gw1 and serial 17, to scene numbers, so
     * several deletes can be pending at once.
     */
    private ConcurrentHashMap<String, String> mSceneIds = new ConcurrentHashMap<>();

    public DeleteSceneRequest(Context context) {
        mContext = context;
    }

    private String getKey(String uid, long serial) {
        return uid + "_" + serial;
    }

    /**
     * 删除情景请求。
     *
     * @param uid     uid
     * @param appUid  appUid
     * @param sceneNo 情景编号
     * @param type    情景类型
     */
    public void delete(String uid, String appUid, String sceneNo, int type) {
        Command command = CommandBuilder.buildSceneExecute(mContext, appUid, sceneNo, type);
        mSceneIds.put(getKey(uid, command.getSerial()), sceneNo);
        doRequestAsync(mContext, this, command);
    }

    /**
     * 删除情景结果回调
     *
     * @param uid     网关uid
     * @param sceneNo 情景编号
     * @param result  返回结果
     */
    public abstract void onDeleteSceneResult(String uid, String sceneNo, int result);

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // Recovers the scene number so the failure event still names the scene.
        String sceneNo = mSceneIds.get(getKey(uid, serial));
        DeleteSceneEvent event = new DeleteSceneEvent(uid, sceneNo, 193, serial, result);
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(DeleteSceneEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 193) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            String sceneNo = event.getSceneNo();
            MyLogger.wlog().i("delete scene success sceneNo = " + sceneNo);
            int result = event.getResult();
            // If the reply carries no scene number, it is taken from the map using the event's uid
            // and serial.
            if (StringUtil.isEmpty(sceneNo)) {
                String uid = event.getUid();
                sceneNo = mSceneIds.get(getKey(uid, reSerial));
            }
            if (result == 0 || result == 26) {
                SceneDao sceneDao = new SceneDao();
                sceneDao.delScene(sceneNo);
                SceneBindDao sceneBindDao = new SceneBindDao();
                for (SceneBind sceneBind : sceneBindDao.selSceneBindsByScene(sceneNo)) {
                    sceneBindDao.delSceneBind(sceneBind.getSceneBindId());
                }
                // 26 is reported to the subclass as 0, but the event passed to eventDataListener
                // keeps its original result.
                result = 0;
            }
            String uid = event.getUid();
            onDeleteSceneResult(uid, sceneNo, result);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }

}
