/*
 * Sends an add-timer command and stores the returned timing on success. startAddTiming records the
 * uid and the built command's code in fields. onEventMainThread matches incoming AddTimerEvents
 * against that code and the tracked serial, then writes through TimingDao on result 0 and calls
 * onAddTimerResult and any eventDataListener. Send failures are reposted as an AddTimerEvent
 * carrying the stored code, so they reach the same handler.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.TimingDao;
import com.zenlavex.homemate.event.AddTimerEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 添加定时器
 */
public abstract class AddTimerRequest extends BaseRequestController {
    private static final String TAG = AddTimerRequest.class.getSimpleName();
    private Context mContext;
    private String mUid;
    /**
     * Command code of the last built command, or 0 when CommandBuilder returned null. It tags
     * failure events and filters replies.
     */
    private int cmd;

    public AddTimerRequest(Context context) {
        mContext = context;
    }

    public abstract void onAddTimerResult(String uid, long serial, int result, String timerId);

    @Override
    protected final void onAsyncException(String uid, long sendSerial, int errorCode) {
        EventBus.getDefault().post(new AddTimerEvent(cmd, sendSerial, errorCode, null));
    }

    /**
     * 接收设置定时器返回
     *
     * @param event {@link AddTimerEvent}
     */
    public final void onEventMainThread(AddTimerEvent event) {
        final long eventSerial = event.getSerial();
        if (needProcess(eventSerial) && event.getCmd() == cmd) {
            unregisterEvent(this);
            boolean isUpdateData = isUpdateData(eventSerial, event.getResult());
            if (isUpdateData) {
                return;
            }
            stopRequest(eventSerial);
            if (event.getResult() == 0) {
                TimingDao timingDao = new TimingDao();
                timingDao.insertData(event.getTiming());
            }
            // When the event carries no timing, the hook receives an empty string instead of a
            // timer ID.
            onAddTimerResult(mUid, eventSerial, event.getResult(), event.getTiming() == null ? "" : event.getTiming().getTimingId());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + eventSerial + ",serial:" + mSerials);
        }
    }

    /**
     * 开始设置定时器
     *
     * @param familyId 需操作的家庭ID
     * @param timing   定时器
     */
    public void startAddTiming(String uid, String familyId, Timing timing) {
        mUid = uid;
        Command command = CommandBuilder.buildTimingAdd(mContext, uid, familyId, timing);
        // Reset before each send so that a null command does not leave the previous request's code
        // in place.
        cmd = 0;
        if (command != null) {
            cmd = command.getCmd();
        }
        doRequestAsync(mContext, this, command);
    }

    /**
     * 停止设置定时器
     */
    public void stopAddTimer() {
        stopRequest();
        unregisterEvent(this);
    }

}
