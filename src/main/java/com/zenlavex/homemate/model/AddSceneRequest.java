/*
 * Sends an add-scene command and handles its reply. addScene builds the command through
 * CommandBuilder and sends it with doRequestAsync, and the reply arrives as an AddSceneEvent on
 * the main thread. A send failure is reposted as the same kind of event with cmd 191 and the error
 * code, so both failures and replies end in onEventMainThread. On result 0 the returned scene gets
 * the family's next sequence number and is stored through SceneDao. Only after that are the
 * subclass hook onAddSceneResult and any eventDataListener called.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.SceneDao;
import com.zenlavex.homemate.event.AddSceneEvent;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * 添加情景
 */
public abstract class AddSceneRequest extends BaseRequestController {
    private static final String TAG = AddSceneRequest.class.getSimpleName();
    private Context mContext;

    public AddSceneRequest(Context context) {
        mContext = context;
    }

    /**
     * 添加场景
     *
     * @param scene 情景
     */
    public void addScene(Scene scene) {
        // The scene must carry a uid or a NullPointerException is thrown. The uid is only checked
        // here; the command is built from the user name, family ID, scene name and pic.
        final String uid = scene.getUid();
        if (StringUtil.isEmpty(uid)) {
            throw new NullPointerException("Scene not set uid,please set it and try again.");
        }
        final String userName = scene.getUserName();
        final String familyId = scene.getFamilyId();
        final String sceneName = scene.getSceneName();
        final int pic = scene.getPic();
        addScene(userName, familyId, sceneName, pic);
    }

    /**
     * 添加场景
     *
     * @param userName  操作用户
     * @param familyId  操作家庭ID
     * @param sceneName 情景名称
     * @param pic       情景图标
     */
    public void addScene(String userName, String familyId, String sceneName, int pic) {
        Command command = CommandBuilder.buildSceneAdd(mContext, userName, familyId, sceneName, pic);
        doRequestAsync(mContext, this, command);
    }


    public abstract void onAddSceneResult(String uid, Scene scene, int result);

    @Override
    protected final void onAsyncException(String uid, long sendSerial, int errorCode) {
        // The scene passed on this path is null, so the handler only reads the scene's fields
        // inside the result 0 branch.
        EventBus.getDefault().post(new AddSceneEvent(uid, null, 191, sendSerial, errorCode));
    }

    /**
     * 接收添加结果
     *
     * @param event {@link AddSceneEvent}
     */
    public final void onEventMainThread(AddSceneEvent event) {
        final long eventSerial = event.getSerial();
        // Only events whose serial is still tracked and whose cmd is 191 are handled.
        // Unregistering comes before the isUpdateData check, so even the early return leaves this
        // instance off the bus.
        if (needProcess(eventSerial) && event.getCmd() == 191) {
            unregisterEvent(this);
            boolean isUpdateData = isUpdateData(eventSerial, event.getResult());
            if (isUpdateData) {
                return;
            }
            stopRequest(eventSerial);
            Scene scene = event.getScene();
            if (event.getResult() == 0) {
                SceneDao sceneDao = new SceneDao();
                // The new sequence is one above the family's highest stored one; if that maximum
                // is 4, the scene is saved with 5.
                int seq = sceneDao.selMaxSequence(scene.getFamilyId());
                scene.setSceneSequence(++seq);
                MyLogger.hlog().d("设置该情景sequence值为：" + scene.getSceneNo() + "-->" + scene.getSceneSequence());
                sceneDao.insertData(scene);
            }
            onAddSceneResult(event.getUid(), scene, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + eventSerial + ",serial:" + mSerials);
        }
    }

}
