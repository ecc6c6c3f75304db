/*
 * Deletes one remote-control binding by its id and mirrors the deletion in the local RemoteBindDao
 * store. deleteRemoteBind takes the user name from UserCache and sends the request only when a
 * command could be built. The reply comes back as NRemoteBindEvent, and so does the event
 * onAsyncException posts with command 221 and an empty id. The main-thread handler checks serial
 * and command and unregisters; on success it deletes the local row by the event's id, then informs
 * the listener.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.RemoteBindDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.bindaction.remote.NRemoteBindEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 按绑定id删除单个摇控器绑定关系
 */
public class DeleteRemoteBindByIdRequest extends BaseRequestController {

    private final static String TAG = DeleteRemoteBindByIdRequest.class.getSimpleName();

    private Context context;

    public DeleteRemoteBindByIdRequest(Context context) {
        this.context = context;
    }


    /**
     * 删除绑定关系
     */
    public void deleteRemoteBind(String uid, String remoteBindId) {
        String userName = UserCache.getCurrentUserName(context);
        Command cmd = CommandBuilder.buildRemoteBindIdDelete(context, uid, userName, remoteBindId);
        // A null command skips doRequestAsync, so nothing is sent.
        if (cmd != null) {
            doRequestAsync(context, this, cmd);
        }
    }


    @Override
    protected final void onAsyncException(String uid, long serial, int resultCode) {
        NRemoteBindEvent event = new NRemoteBindEvent(
                new BaseEvent(221, serial, uid, resultCode), "");
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(NRemoteBindEvent event) {
        long serial = event.getSerial();
        int cmd = event.getCmd();
        if (!needProcess(serial) || cmd != 221) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + serial + ",serial:" + mSerials);
            return;
        }
        unregisterEvent(this);
        if (isUpdateData(serial, event.getResult())) {
            return;
        }
        stopRequest(serial);
        // Only a successful reply removes the local binding; any other result leaves the store as
        // it was.
        if (event.isSuccess()) {
            new RemoteBindDao().delRemoteBind(event.getRemoteBindId());
        }
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }

}
