/*
 * Sends a timer deletion and, on success, removes the timer locally. startDeleteTimer remembers
 * uid, the timing id and the command code of the built command, then sends it. The reply, or a
 * failure posted by onAsyncException, comes back as a DeleteTimerEvent. The handler matches it by
 * serial and by that stored command code, then calls onDeleteTimerResult and eventDataListener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.TimingDao;
import com.zenlavex.homemate.event.DeleteTimerEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * <br/>
 * 删除定时请求。
 */
public abstract class DeleteTimerRequest extends BaseRequestController {
    private static final String TAG = DeleteTimerRequest.class.getSimpleName();

    private Context mContext;
    /**
     * Set from the built command, so a reply is only matched if its command equals the one
     * actually sent; a null command leaves it 0.
     */
    private int cmd;
    private String timingId;
    private String uid;

    public DeleteTimerRequest(Context context) {
        mContext = context;
    }

    /**
     * 删除定时结果回调
     *
     * @param uid    网关uid
     * @param result 返回结果
     */
    public abstract void onDeleteTimerResult(String uid, long serial, int result);

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        DeleteTimerEvent event = new DeleteTimerEvent(cmd, serial, result);
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(DeleteTimerEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == cmd) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            int result = event.getResult();
            // 26 counts as success: the timing is deleted and the subclass gets 0, while
            // eventDataListener still sees the event's own result.
            if (result == 0 || result == 26) {
                TimingDao dao = new TimingDao();
                dao.delTiming(timingId);
                result = 0;
            }
            onDeleteTimerResult(uid, reSerial, result);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }

    public void startDeleteTimer(String uid, String appUid, Timing timing) {
        this.uid = uid;
        // With a null timing nothing is sent and no result callback follows.
        if (timing != null) {
            timingId = timing.getTimingId();
            Command command = CommandBuilder.buildTimingDelete(mContext, uid, appUid, timing);
            cmd = command != null ? command.getCmd() : 0;
            doRequestAsync(mContext, this, command);
        }
    }

    public void stopDeleteTimer() {
        stopRequest();
        unregisterEvent(this);
    }
}
