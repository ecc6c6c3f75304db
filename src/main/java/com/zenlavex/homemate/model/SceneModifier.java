/*
 * Sends a save request for one scene's name and icon and, on a successful reply, writes the same
 * values into the local scene table. modifyScene stores the scene number, name and picture, builds
 * the save command and sends it asynchronously. The reply handler then uses those stored values
 * rather than data from the event. Send failures are posted as a command 192 event, so the same
 * handler reports them to onModifySceneResult and the optional eventDataListener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.SceneDao;
import com.zenlavex.homemate.event.ModifySceneEvent;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * @Description:编辑情景的
 */
public abstract class SceneModifier extends BaseRequestController {
    private static final String TAG = SceneModifier.class.getSimpleName();
    /**
     * Written by modifyScene and read by the main-thread reply handler, hence volatile; a second
     * call before the reply replaces them.
     */
    private volatile String mSceneName;
    private volatile int mPic;
    private volatile String mSceneNo;
    private Context mContext;

    /**
     * @param context context
     */
    public SceneModifier(Context context) {
        this.mContext = context;
    }

    public void modifyScene(Scene scene) {
        // Only the uid is checked; the command itself is built from user name, number, name,
        // picture and time.
        if (StringUtil.isEmpty(scene.getUid())) {
            throw new NullPointerException("Scene not set uid,please set it and try again.");
        }
        // The update time is cast to int, dropping anything the int range cannot hold.
        modifyScene(scene.getUserName(), scene.getSceneNo(), scene.getSceneName(), scene.getPic(), (int) scene.getUpdateTime());
    }

    public void modifyScene(String userName, String sceneNo, String sceneName, int pic,
                            int iconUpdateTime) {
        mSceneNo = sceneNo;
        mSceneName = sceneName;
        mPic = pic;
        Command command = CommandBuilder.buildSceneSave(mContext, userName, sceneNo, sceneName, pic,
                iconUpdateTime);
        doRequestAsync(mContext, this, command);
    }

    /**
     * 修改情景结果
     *
     * @param uid    用户标识
     * @param result 结果码，0：成功，非0：失败
     */
    public abstract void onModifySceneResult(String uid, int result);

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        EventBus.getDefault().post(new ModifySceneEvent(uid, 192, serial, result));
    }

    public final void onEventMainThread(ModifySceneEvent event) {
        long reSerial = event.getSerial();
        if (!needProcess(reSerial) || event.getCmd() != 192) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:"
                    + reSerial + ",serial:" + mSerials);
            return;
        }
        // Unregistering happens once the event is matched and before isUpdateData, so no later
        // events reach this object even when isUpdateData ends processing here.
        unregisterEvent(this);
        if (isUpdateData(reSerial, event.getResult())) {
            return;
        }
        stopRequest(reSerial);
        if (event.getResult() == 0) {
            SceneDao sceneDao = new SceneDao();
            // The row is updated from the stored values, keyed by the scene number.
            sceneDao.updScene(mSceneNo, mSceneName, mPic);
        }
        onModifySceneResult(event.getUid(), event.getResult());
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }
}
