/*
 * Sends a remote-control bind update for a device and hands the reply to a subclass. addBinds
 * builds the command and starts an asynchronous request with this object as the handler. Replies
 * and local failures both arrive as RemoteBindEvent on the main thread, because onAsyncException
 * posts one with action ADD and command 28. The handler filters by action, serial and command,
 * then unregisters. Only when isUpdateData declines the serial does it stop the request and call
 * onAddRemoteResult and the optional listener.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.bindaction.remote.RemoteBindEvent;
import com.zenlavex.homemate.event.bindaction.remote.RemoteBindEventAction;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 添加绑定
 *
 */
public abstract class AddRemoteBindRequest extends BaseRequestController {


    private Context mContext;

    public AddRemoteBindRequest(Context context) {
        this.mContext = context;
    }

    /**
     * 添加摇控器绑定
     */
    public void addBinds(String uid, String userName, List<RemoteBind> binds) {
        Command cmd = CommandBuilder.buildRemoteBindUpdate(mContext, uid, userName, binds);
        doRequestAsync(mContext, this, cmd);
    }


    /**
     * 取消
     */
    public void cancel() {
        stopRequest();
        unregisterEvent(this);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int resultCode) {
        RemoteBindEvent event = new RemoteBindEvent(RemoteBindEventAction.ADD, uid, 28, serial, resultCode);
        EventBus.getDefault().post(event);
    }


    public final void onEventMainThread(RemoteBindEvent event) {
        if (RemoteBindEventAction.ADD != event.getAction()) {
            MyLogger.hlog().e("NRemoteBindEvent action is:" + event.getAction() + ",not " + RemoteBindEventAction.ADD);
            return;
        }
        int cmd = event.getCmd();
        long serial = event.getSerial();
        // Both checks must pass: an ADD event whose serial fails needProcess, or whose command is
        // not 28, is logged and ignored.
        if (!needProcess(serial) || cmd != 28) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + serial + ",serial:" + mSerials);
            return;
        }
        unregisterEvent(this);
        // If isUpdateData claims the result, the handler returns here without stopping the request
        // or notifying anyone.
        if (isUpdateData(serial, event.getResult())) {
            return;
        }
        stopRequest(serial);
        onAddRemoteResult(event.getUid(), event.getResult());
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }

    public abstract void onAddRemoteResult(String uid, int result);
}
