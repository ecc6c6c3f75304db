/*
 * Turns a timer on or off through an asynchronous pause command and handles the reply as an
 * ActivateTimerEvent on the main thread. startActivateTimer must run first: it records uid,
 * timingId, isPause and the command's cmd, which the handler needs to match the reply and update
 * the stored Timing. onAsyncException reposts failures as the same event type, so failures and
 * replies go through one handler. On result 0 the local timing's pause flag is saved before the
 * subclass callback and the listener are called.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.TimingDao;
import com.zenlavex.homemate.event.ActivateTimerEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 激活或禁用计时器
 */
public abstract class ActivateTimerBase extends BaseRequestController {
    private Context mContext;

    private static final String TAG = ActivateTimerBase.class.getSimpleName();

    public ActivateTimerBase(Context context) {
        mContext = context;
    }

    public abstract void onActivateTimerResult(String uid, long serial, int result);

    @Override
    protected final void onAsyncException(String key, long serial, int result) {
        // Only error 322 is remapped, to 293; every other code is posted unchanged.
        switch (result) {
            case 322:
                result = 293;
                break;
        }
        // cmd comes from the last startActivateTimer call, so this failure event passes the
        // handler's cmd check.
        ActivateTimerEvent event = new ActivateTimerEvent(cmd, serial, result);
        EventBus.getDefault().post(event);
    }

    private int cmd;
    private String uid;
    private String timingId;
    private int isPause;

    public final void onEventMainThread(ActivateTimerEvent event) {
        long reSerial = event.getSerial();
        // Both the serial and the cmd recorded at start must match; a reply for another command
        // with an equal serial is only logged.
        if (needProcess(reSerial) && event.getCmd() == cmd) {
            unregisterEvent(this);
            // When isUpdateData is true the handler returns after unregistering, without stopping
            // the request or calling any callback.
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            // Only success touches the database; if no timing row matches uid and timingId,
            // nothing is written and the callback still fires.
            if (event.getResult() == 0) {
                TimingDao dao = new TimingDao();
                Timing timing = dao.selTiming(uid, timingId);
                if (timing != null) {
                    timing.setIsPause(isPause);
                    dao.updTiming(timing);
                }
            }
            onActivateTimerResult(uid, reSerial, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * 激活/禁用计时器
     */
    public void startActivateTimer(String uid, String familyId, int command, String timingId,
            int isPause) {
        this.uid = uid;
        this.timingId = timingId;
        this.isPause = isPause;
        Command command1 = CommandBuilder.buildTimingPause(mContext, uid, familyId, command,
                timingId, isPause);
        // A null command leaves cmd as 0, so a later reply can only match if its cmd is also 0.
        cmd = command1 != null ? command1.getCmd() : 0;
        doRequestAsync(mContext, this, command1);
    }
}
