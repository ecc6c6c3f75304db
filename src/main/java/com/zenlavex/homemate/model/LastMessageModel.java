/*
 * Sends a family last-update query for a user and version, then waits for the matching
 * QueryLastMessageEvent on the main thread and hands it to the registered eventDataListener.
 * queryLastMessage starts the asynchronous request with this object as the receiver.
 * onAsyncException builds a failure event with the same command code 171 and delivers it directly
 * to the listener. cancelQuery unregisters this object and stops the request.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.QueryLastMessageEvent;
import com.zenlavex.homemate.util.MyLogger;

/**
 * 查询最后更新状态
 *
 */
public class LastMessageModel extends BaseRequestController {

    public LastMessageModel(Context context) {
        mContext = context;
    }

    public void cancelQuery() {
        unregisterEvent(this);
        stopRequest();
    }

    public void queryLastMessage(String userName, long version) {
        MyLogger.kLog().d();
        Command command = CommandBuilder.buildFamilyLastUpdateQuery(mContext, userName, version);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        if (eventDataListener != null) {
            QueryLastMessageEvent queryLastMessageEvent = new QueryLastMessageEvent(171, serial,
                    result);
            eventDataListener.onResultReturn(queryLastMessageEvent);
        } else {
            MyLogger.kLog().e("Use didn't set callback");
        }
    }

    public final void onEventMainThread(QueryLastMessageEvent event) {
        long reSerial = event.getSerial();
        boolean needProcess = needProcess(reSerial);
        // Events whose serial fails needProcess or whose command is not 171 are logged and
        // dropped, so replies to other requests that share this event type are ignored.
        if (!needProcess || (event.getCmd() != 171)) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
            return;
        }
        unregisterEvent(this);
        if (isUpdateData(reSerial, event.getResult())) {
            return;
        }
        stopRequest(reSerial);
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }
}
