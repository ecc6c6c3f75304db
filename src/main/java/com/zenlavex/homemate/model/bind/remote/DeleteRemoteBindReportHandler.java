/*
 * Listens for reports that remote-control bindings were deleted, acknowledges each report, removes
 * the reported bindings from the local store and forwards the outcome. setListener stores the
 * listener and registers this object on the event bus; unregisterReport undoes the registration.
 * Each DeleteRemoteBindReportEvent is answered through returnResult with its own result before any
 * local change is made.
 */
package com.zenlavex.homemate.model.bind.remote;

import android.content.Context;

import com.zenlavex.homemate.api.listener.OnDeleteRemoteBindReportListener;
import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.dao.RemoteBindDao;
import com.zenlavex.homemate.event.bindaction.remote.DeleteRemoteBindReportEvent;
import com.zenlavex.homemate.model.base.BaseAppToGatewayOrServer;

import java.util.List;

/**
 * 删除摇控器绑定关系上报
 */
public class DeleteRemoteBindReportHandler extends BaseAppToGatewayOrServer {
    private static final String TAG = DeleteRemoteBindReportHandler.class
            .getSimpleName();

    private OnDeleteRemoteBindReportListener listener;


    public DeleteRemoteBindReportHandler(Context context) {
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
    public void setListener(OnDeleteRemoteBindReportListener listener) {
        this.listener = listener;
        registerEvent(this);
    }


    public void unregisterReport() {
        unregisterEvent(this);
    }

    public final void onEventMainThread(final DeleteRemoteBindReportEvent event) {
        final long serial = event.getSerial();
        final String uid = event.getUid();
        final int result = event.getResult();
        final int cmd = event.getCmd();
        returnResult(uid, cmd, serial, result);
        List<BindFail> mFailBinds = null;
        List<String> mDeleteRemoteBindIds = null;
        // Only result 0 touches the store; otherwise both lists stay null and the listener gets
        // the nonzero result with null ids and null failures.
        if (result == 0) {

            mDeleteRemoteBindIds = event.getBindIds();

            // A missing or empty id list skips the DAO call but still reaches the listener.
            if (mDeleteRemoteBindIds != null && !mDeleteRemoteBindIds.isEmpty()) {
                new RemoteBindDao().delRemoteBinds(mDeleteRemoteBindIds);
            }
            mFailBinds = event.getFailBinds();
        }
        if (listener != null) {
            listener.onRemoteBindFinish(uid, result, mDeleteRemoteBindIds, mFailBinds);
        }
    }
}
