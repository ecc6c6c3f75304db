/*
 * Deletes one or more remote-control bindings by id and reports the result to a subclass. The
 * single-id delete wraps the id in a list and delegates to the list form, which takes the user
 * name from UserCache. deleteInterface does the same with a user name supplied by the caller.
 * Replies arrive as RemoteBindEvent, and so do local failures, which onAsyncException posts with
 * action DELETE and command 30. Both follow the same filtered path through onEventMainThread to
 * onDeleteResult and the optional listener.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.bindaction.remote.RemoteBindEvent;
import com.zenlavex.homemate.event.bindaction.remote.RemoteBindEventAction;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除绑定
 *
 */
public abstract class DeleteRemoteBindRequest extends BaseRequestController {

    private final static String TAG = DeleteRemoteBindRequest.class.getSimpleName();

    private Context mContext;

    public DeleteRemoteBindRequest(Context context) {
        this.mContext = context;
    }


    /**
     * 删除绑定关系
     */
    public void delete(String uid, String remoteBindId) {
        // For example, delete(uid, "a") sends the same command as delete(uid, ["a"]).
        List<String> localIds = new ArrayList<>();
        localIds.add(remoteBindId);
        delete(uid, localIds);
    }

    /**
     * 删除绑定关系
     */
    public void delete(String uid, List<String> localIds) {
        String userName = UserCache.getCurrentUserName(mContext);
        Command cmd = CommandBuilder.buildRemoteIdsDelete(mContext, uid, userName, localIds);
        if (cmd != null) {
            doRequestAsync(mContext, this, cmd);
        }
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int resultCode) {
        RemoteBindEvent event = new RemoteBindEvent(
                RemoteBindEventAction.DELETE, uid, 30, serial, resultCode);
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(RemoteBindEvent event) {
        // ADD events use the same RemoteBindEvent type, so they reach this handler too and are
        // logged and dropped here.
        if (RemoteBindEventAction.DELETE != event.getAction()) {
            MyLogger.hlog().e("NRemoteBindEvent action is:" + event.getAction() + ",not " + RemoteBindEventAction.DELETE);
            return;
        }
        int cmd = event.getCmd();
        long serial = event.getSerial();
        if (!needProcess(serial) || cmd != 30) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + serial + ",serial:" + mSerials);
            return;
        }
        unregisterEvent(this);
        // When isUpdateData claims the result, the request is not stopped and the subclass is not
        // called.
        if (isUpdateData(serial, event.getResult())) {
            return;
        }
        stopRequest(serial);
        onDeleteResult(event.getUid(), event.getResult());

        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }


    /**
     * 删除绑定的结果回调
     *
     * @param result
     */
    public abstract void onDeleteResult(String uid, int result);

    /**
     * 直接删除绑定
     */
    public void deleteInterface(String uid, String userName, List<String> remoteBindIds) {
        // Unlike delete, this takes the user name as given instead of reading it from UserCache.
        Command cmd = CommandBuilder.buildRemoteIdsDelete(mContext, uid, userName, remoteBindIds);
        if (cmd != null) {
            doRequestAsync(mContext, this, cmd);
        }
    }
}
