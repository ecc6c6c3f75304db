/*
 * Replaces a remote-control binding by sending a command built from the binding to be changed. On
 * success it drops that binding's old row from RemoteBindDao and inserts the binding returned in
 * the reply. The binding is kept in a field so the main-thread handler can find its id when the
 * reply arrives. onAsyncException posts an NRemoteBindEvent with command 220 and no binding, so
 * failures take the same path.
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
 * 修改摇控器绑定请求
 */
public class ModifyRemoteBindRequest extends BaseRequestController {
    private Context context;
    private RemoteBind remoteBind;//需要修改的摇控器绑定关系

    public ModifyRemoteBindRequest(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        this.context = context;
    }


    /**
     * 修改绑定
     */
    public void modifyRemoteBind(String uid, String userName, RemoteBind remoteBind) {
        Command cmd = CommandBuilder.buildRemoteBindDelete(context, uid, userName, remoteBind);
        doRequestAsync(context, this, cmd);
        // Holds the latest binding passed in; a second call made before the first reply overwrites
        // it.
        this.remoteBind = remoteBind;
    }


    @Override
    protected final void onAsyncException(String uid, long serial, int resultCode) {
        NRemoteBindEvent nRemoteBindEvent = new NRemoteBindEvent(
                new BaseEvent(220, serial, uid, resultCode), null, null);
        EventBus.getDefault().post(nRemoteBindEvent);
    }

    public final void onEventMainThread(NRemoteBindEvent event) {
        long serial = event.getSerial();
        int cmd = event.getCmd();
        if (!needProcess(serial) || cmd != 220) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + serial + ",serial:" + mSerials);
            return;
        }
        unregisterEvent(this);
        if (isUpdateData(serial, event.getResult())) {
            return;
        }
        stopRequest(serial);
        if (event.isSuccess()) {
            // Deletes by the old id first and then inserts the reply's binding, so a changed id
            // does not leave both rows.
            if (remoteBind != null) {
                new RemoteBindDao().delRemoteBind(remoteBind.getRemoteBindId());
            }
            new RemoteBindDao().insertData(event.getRemoteBind());
        }
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }


}
