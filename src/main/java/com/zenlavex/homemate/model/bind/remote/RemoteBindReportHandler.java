/*
 * Receives reports of remote-control binding results, acknowledges each one, stores the bindings
 * that succeeded and forwards successes and failures to a listener. setListener stores the
 * listener and registers on the event bus, and unregisterReport removes the registration. Unlike
 * the deletion report, the acknowledgement always sends result 0, whatever result the report
 * carried.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;

import com.zenlavex.homemate.api.listener.OnRemoteBindFinishListener;
import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.dao.RemoteBindDao;
import com.zenlavex.homemate.event.bindaction.remote.RemoteBindReportEvent;
import com.zenlavex.homemate.model.base.BaseAppToGatewayOrServer;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import java.util.List;

/**
 * 摇控器绑定关系上报
 */
public class RemoteBindReportHandler    extends BaseAppToGatewayOrServer {

    private OnRemoteBindFinishListener listener;


    public RemoteBindReportHandler(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null.");
        }
        mContext = context;
    }

    /**
     * 注册EventBus{@link #unregisterReport()} to unregister
     *
     * @param listener The listener .
     */
    public void setListener(OnRemoteBindFinishListener listener) {
        this.listener = listener;
        registerEvent(this);
    }


    public void unregisterReport() {
        unregisterEvent(this);
    }

    public final void onEventMainThread(final RemoteBindReportEvent event) {
        MyLogger.commLog().d("onEventMainThread()-event:" + event);
        final long serial = event.getSerial();
        final String uid = event.getUid();
        final int result = event.getResult();
        final int cmd = event.getCmd();
        returnResult(uid, cmd, serial, 0);
        List<BindFail> mFailBinds = null;
        // Command 44 marks the report as a deletion; the flag is passed to the listener so one
        // callback serves both cases.
        boolean isDeleteCmd = cmd == 44;
        List<RemoteBind> mSuccessBinds = null;
        if (result == 0) {
            mSuccessBinds = event.getSuccessBinds();

            // Successful bindings are logged one by one and then written in a single
            // updateListData call; a null or empty list writes nothing.
            if (!CollectionUtils.isEmpty(mSuccessBinds)) {
                if(CollectionUtils.isNotEmpty(mSuccessBinds)){
                    for(RemoteBind bind : mSuccessBinds){
                        MyLogger.wlog().i("\u5904\u7406\u9065\u63a7\u5668\u7ed1\u5b9a\u6210\u529f" + bind);
                    }
                }
                new RemoteBindDao().updateListData(mSuccessBinds);
            }
            mFailBinds = event.getFailBinds();
        }
        // On a nonzero result both lists are null.
        if (listener != null) {
            listener.onRemoteBindFinish(uid, isDeleteCmd, result, mSuccessBinds, mFailBinds);
        }

    }
}
