/*
 * Asks the server for the remaining security call count. On a GetSecurityCallCountEvent with
 * command 132 and result 0, it saves the returned SecLeftCallCount through its DAO and reports the
 * left count through onCallCountResult, an empty hook for subclasses. Send failures are reposted
 * as the same event type with a null payload, so they follow the reply path.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.SecLeftCallCount;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.SecLeftCallCountDao;
import com.zenlavex.homemate.event.GetSecurityCallCountEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SecurityCallCountRequest extends BaseRequestController {
    private static final String TAG = SecurityCallCountRequest.class.getSimpleName();
    private Context context;

    public SecurityCallCountRequest(Context context) {
        this.context = context;
    }

    public void requestCallCount() {
        Command command = CommandBuilder.buildServerTimeGet(context);
        doRequestAsync(context, this, command);
    }

    public void onCallCountResult(long requestSerial, int errorCode, int callCount) {

    }

    @Override
    protected final void onAsyncException(String uid, long serial, int errorCode) {
        // The null payload is read only when the result is 0.
        EventBus.getDefault().post(new GetSecurityCallCountEvent(132, serial, errorCode, null));
    }

    public final void onEventMainThread(GetSecurityCallCountEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 132) {
            // Like the other requests, this object stops listening for events after a reply.
            EventBus.getDefault().unregister(this);
            // The request is stopped before the result is examined, whatever the result is.
            stopRequest(reSerial);
            int result = event.getResult();
            // A non-zero result skips both the database write and onCallCountResult. Only
            // eventDataListener hears about it.
            if (result == 0) {
                SecLeftCallCount secLeftCallCount = event.getSecLeftCallCount();
                // Wrapped in a one-element list because updateListData takes a list.
                List<SecLeftCallCount> secLeftCallCountList = new ArrayList<>();
                secLeftCallCountList.add(secLeftCallCount);
                new SecLeftCallCountDao().updateListData(secLeftCallCountList);
                // Reports the left count only after the record has been saved.
                onCallCountResult(reSerial, result, event.getSecLeftCallCount().getLeftCount());
            }
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }
}
