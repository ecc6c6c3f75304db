/*
 * Starts or pauses a device countdown and mirrors the outcome in the local database. activate
 * records uid, deviceId and isPause, then sends the command asynchronously. The reply, or a
 * failure turned into an event by onAsyncException, reaches onEventMainThread as an
 * ActivateCountdownEvent. That handler only acts on events whose serial passes needProcess and
 * whose command is 112. On success it writes the stored isPause and the reply's start time into
 * the saved countdown before notifying eventDataListener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Countdown;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.CountdownDao;
import com.zenlavex.homemate.event.ActivateCountdownEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 启动/暂停倒计时
 */

public class CountdownActivate extends BaseRequestController {

    private static final String TAG = CountdownActivate.class.getSimpleName();
    private Context context;
    /**
     * Kept from activate so the reply handler knows which countdown row to update and what pause
     * state to store.
     */
    private String uid;
    private String deviceId;
    private int isPause;

    public CountdownActivate(Context context) {
        this.context = context;
    }

    /**
     * 启动暂停
     *
     * @param uid      网关uid
     * @param appUid
     * @param deviceId 设备ID
     * @param isPause  是否暂停
     */
    public void activate(String uid, String appUid, String deviceId, int isPause) {
        this.uid = uid;
        this.deviceId = deviceId;
        this.isPause = isPause;
        Command command = CommandBuilder.buildCountdownPause(context, uid, appUid, deviceId, isPause);
        doRequestAsync(context, this, command);
    }

    /**
     * 请求发出异常 override the {@link BaseRequestController#onAsyncException}
     *
     * @param uid
     * @param serial
     * @param result
     */
    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // A failure result of 322 is reported to listeners as 358 instead; other codes pass
        // through unchanged.
        if (result == 322) {
            result = 358;
        }
        ActivateCountdownEvent event = new ActivateCountdownEvent(112, serial, result, 0);
        EventBus.getDefault().post(event);
    }

    public final void onEventMainThread(ActivateCountdownEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 112) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            if (event.getResult() == 0) {
                CountdownDao countdownDao = new CountdownDao();
                Countdown countdown = countdownDao.selCountdown(uid, deviceId);
                countdown.setIsPause(isPause);
                // The start time comes from the reply, not from the local clock.
                countdown.setStartTime(event.getUpdateTimeSec());
                countdownDao.updCountdown(countdown);
            }
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }
}
