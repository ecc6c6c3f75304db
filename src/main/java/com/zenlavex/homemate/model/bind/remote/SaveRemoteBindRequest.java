/*
 * Adds one remote-control binding and, on success, inserts the binding returned in the reply into
 * RemoteBindDao. addRemoteBind sends the command asynchronously with this object as the handler.
 * Replies reach the main-thread handler, and so does the event onAsyncException posts with command
 * 219 and an empty RemoteBind. The handler filters by serial and command and unregisters before
 * acting.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.RemoteBindDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.bindaction.remote.NRemoteBindEvent;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 添加摇控器绑定请求
 */
public class SaveRemoteBindRequest extends BaseRequestController {
    private Context context;

    public SaveRemoteBindRequest(Context context) {
        this.context = context;
    }


    /**
     * 添加摇控器绑定
     */
    public void addRemoteBind(String uid, String userName, RemoteBind remoteBind) {
        Command cmd = CommandBuilder.buildRemoteBindAdd(context, uid, userName, remoteBind);
        doRequestAsync(context, this, cmd);
    }


    @Override
    protected final void onAsyncException(String uid, long serial, int resultCode) {
        NRemoteBindEvent nRemoteBindEvent = new NRemoteBindEvent(
                new BaseEvent(219, serial, uid, resultCode), new RemoteBind());
        EventBus.getDefault().post(nRemoteBindEvent);
    }

    public final void onEventMainThread(NRemoteBindEvent event) {
        long serial = event.getSerial();
        int cmd = event.getCmd();
        if (!needProcess(serial) || cmd != 219) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + serial + ",serial:" + mSerials);
            return;
        }
        unregisterEvent(this);
        // A result claimed by isUpdateData skips both the insert and the listener.
        if (isUpdateData(serial, event.getResult())) {
            return;
        }
        // Here the local insert happens before stopRequest, unlike the modify and delete-by-id
        // requests, which stop first.
        if (event.isSuccess()) {
            new RemoteBindDao().insertData(event.getRemoteBind());
        }
        stopRequest(serial);
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }


}
