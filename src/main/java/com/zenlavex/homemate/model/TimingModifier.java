/*
 * Sends a timing modification request and, on success, stores the timing locally with its pause
 * flag set to 1. startModifyTiming keeps the uid, the timing and the built command's number. The
 * reply handler matches events on that number rather than a constant, and failures are posted with
 * it too. A null timing sends nothing and leaves the earlier stored values in place.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.TimingDao;
import com.zenlavex.homemate.event.ModifyTimerEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 编辑定时的Model
 */
public abstract class TimingModifier extends BaseRequestController {

    private static final String TAG = TimingModifier.class.getSimpleName();

    private Context mContext;

    private int cmd;
    private String uid;
    private Timing oldTiming;

    /**
     * 定时
     *
     * @param context context
     */
    public TimingModifier(Context context) {
        this.mContext = context;
    }

    /**
     * 编辑定时结果
     *
     * @param uid    用户标识
     * @param serial 发送数据的序列号
     * @param result 结果码，0：成功，非0：失败
     */
    public abstract void onModifyTimerResult(String uid, long serial, int result);

    /**
     * 开始编辑定时请求
     *
     * @param uid       用户标识
     * @param oldTiming 定时
     */
    public void startModifyTiming(String uid, String userName, Timing oldTiming) {
        this.uid = uid;
        if (oldTiming != null) {
            this.oldTiming = oldTiming;
            Command command = CommandBuilder.buildTimingModify(mContext, uid, userName, oldTiming);
            // A null command gives cmd 0, which failure events and reply matching then use as
            // well.
            cmd = command != null ? command.getCmd() : 0;
            doRequestAsync(mContext, this, command);
        }
    }

    /**
     * 停止编辑定时
     */
    public void stopModifyTimer() {
        stopRequest();
        unregisterEvent(this);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // Posts a failure event with the stored command number so the reply handler accepts it as
        // its own.
        EventBus.getDefault().post(new ModifyTimerEvent(cmd, serial, result));
    }


    /**
     * 编辑定时返回
     */
    public final void onEventMainThread(ModifyTimerEvent event) {
        long reSerial = event.getSerial();
        // A reply must carry both a serial being waited for and the command number of the last
        // built command.
        if (!needProcess(reSerial) || event.getCmd() != cmd) {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
            return;
        }
        // Unregisters on the first matching event, even when isUpdateData then ends processing.
        unregisterEvent(this);
        if (isUpdateData(reSerial, event.getResult())) {
            return;
        }
        stopRequest(reSerial);
        if (event.getResult() == 0) {
            if (oldTiming != null) {
                // Whatever pause value the timing had, it is saved with isPause 1; this changes
                // the same object that was passed to startModifyTiming.
                oldTiming.setIsPause(1);
                TimingDao timingDao = new TimingDao();
                timingDao.updTiming(oldTiming);
            }
        }
        // Reports the uid given to startModifyTiming, not one from the event.
        onModifyTimerResult(uid, reSerial, event.getResult());
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }
}
