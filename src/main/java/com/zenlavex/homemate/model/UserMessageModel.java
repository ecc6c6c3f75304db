/*
 * Loads a page of a user's device status records by sequence range, stores the returned security
 * and common message lists locally on success and asks the home view to refresh.
 * queryStatusRecords sends the table-records query through the application context kept at
 * construction. The reply, or a failure event posted with command 172, reaches onEventMainThread.
 * That handler stops the request, unregisters, saves, posts HomeViewRefreshEvent(3) and then
 * notifies the listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.MessageCommon;
import com.zenlavex.homemate.bo.MessageSecurity;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.MessageCommonDao;
import com.zenlavex.homemate.dao.MessageSecurityDao;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.event.QueryUserMessageEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.List;

public class UserMessageModel extends BaseRequestController {
    private static final String TAG = UserMessageModel.class.getSimpleName();
    private Context context;

    public UserMessageModel(Context context) {
        // The application context is kept rather than the caller's, so the model does not hold on
        // to an activity for its lifetime.
        this.context = context.getApplicationContext();
    }

    public void cancelQuery() {
        stopRequest();
        unregisterEvent(this);
    }

    public void queryStatusRecords(String userName, String deviceId, int maxSequence,
                                   int minSequence, int recordCount) {
        MyLogger.commLog().i("startStatusRecordRequest():maxSequence=" + maxSequence
                + ",minSequence" + minSequence);
        Command command = CommandBuilder.buildTableRecordsQuery(context, userName, deviceId, maxSequence,
                minSequence, recordCount);
        doRequestAsync(context, this, command);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        QueryUserMessageEvent event = new QueryUserMessageEvent(172, serial, result);
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(QueryUserMessageEvent event) {
        long reSerial = event.getSerial();
        boolean needProcess = needProcess(reSerial);
        if (!needProcess || (event.getCmd() != 172)) {
            return;
        }
        // There is no isUpdateData check here, so every reply that passes the filter stops the
        // request and is handled.
        stopRequest(reSerial);
        unregisterEvent(this);
        // Each list is saved only if present, so a reply with one null list still stores the other
        // and still triggers the refresh.
        if (event.getResult() == 0) {
            List<MessageSecurity> messageSecurityList = event.getMessageSecurityList();
            if (messageSecurityList != null) {
                new MessageSecurityDao().updateListData(messageSecurityList);
            }
            List<MessageCommon> messageCommonList = event.getMessageCommonList();
            if (messageCommonList != null) {
                new MessageCommonDao().updateListData(messageCommonList);
            }
            EventBus.getDefault().post(new HomeViewRefreshEvent(3));
        }
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }
}
