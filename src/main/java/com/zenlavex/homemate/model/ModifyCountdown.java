/*
 * Sends a countdown-set command for one gateway and turns the answer into a callback. A start
 * method copies its arguments into fields, builds the command through CommandBuilder and hands it
 * to doRequestAsync. The reply arrives on the main thread as a ModifyCountdownEvent, and nothing
 * is done until its serial and command code 110 are matched. On a zero result the countdown
 * carried by the event is written to the local store, and then onModifyCountdownResult and any
 * eventDataListener are told. Send failures are posted as the same event type, so they take the
 * same path.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Countdown;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.CountdownDao;
import com.zenlavex.homemate.event.ModifyCountdownEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public abstract class ModifyCountdown extends BaseRequestController {
    private static final String TAG = ModifyCountdown.class.getSimpleName();

    private Context mContext;
    private String uid;
    private String countdownId;
    private String name;
    private String order;
    private int value1;
    private int value2;
    private int value3;
    private int value4;
    private int time;
    private int freq;
    private int pluseNum;
    private String pluseData;

    public ModifyCountdown(Context context) {
        mContext = context;
    }

    /**
     * 定时结果返回
     *
     * @param uid      网关uid
     * @param serial   流水号
     * @param result   结果
     */
    public abstract void onModifyCountdownResult(String uid, long serial, int result);

    /**
     * 修改定时
     *
     * @param userName 用户名
     * @param countdown     定时信息
     */
    public void startModifyCountdown(String userName, Countdown countdown) {
        // A null countdown sends nothing, so no callback ever fires for it; callers waiting on
        // onModifyCountdownResult get no answer.
        if (countdown != null) {
            startModifyCountdown(countdown.getUid(), userName, countdown.getCountdownId(), countdown.getOrder(),
                    countdown.getValue1(), countdown.getValue2(), countdown.getValue3(), countdown.getValue4(),
                    countdown.getTime(), countdown.getName(), countdown.getFreq(), countdown.getPluseNum(), countdown.getPluseData());
        }
    }

    /**
     * 修改定时
     *
     * @param uid         网关uid
     * @param userName    用户名
     * @param countdownId 定时ID
     * @param order       命令
     * @param value1      value1
     * @param value2      value2
     * @param value3      value3
     * @param value4      value4
     * @param time        时间
     * @param name        name
     * @param freq        频率
     * @param pluseNum    脉冲数
     * @param pluseData   脉冲数据
     */
    public void startModifyCountdown(String uid, String userName, String countdownId, String order, int value1, int value2,
                                     int value3, int value4, int time, String name, int freq, int pluseNum, String pluseData) {
        // uid is the field read back when the result callback is made, so it must be set before
        // the request goes out; the other fields keep the values of the last request.
        this.uid = uid;
        this.countdownId = countdownId;
        this.name = name;
        this.order = order;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.time = time;
        this.freq = freq;
        this.pluseNum = pluseNum;
        this.pluseData = pluseData;
        Command command = CommandBuilder.buildCountdownSet(mContext, uid, userName, countdownId, order, value1, value2,
                value3, value4, time, name, freq, pluseNum, pluseData);
        doRequestAsync(mContext, this, command);
    }

    /**
     * 修改失败返回：发送异常
     *
     * @param uid    网关uid
     * @param serial 流水号
     * @param result 错误码
     */
    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // Error 322 from the send layer is reported to listeners as 356; every other code passes
        // through unchanged.
        if (result == 322) {
            result = 356;
        }
        // Posting a ModifyCountdownEvent with command 110 and the request's serial routes the
        // failure through onEventMainThread, so it gets the same cleanup and callbacks as a server
        // reply; the null countdown is only touched if the result is 0.
        EventBus.getDefault().post(new ModifyCountdownEvent(110, serial, result, null));
    }

    public final void onEventMainThread(ModifyCountdownEvent event) {
        long reSerial = event.getSerial();
        // Events with a serial this controller did not send, or with a command other than 110, are
        // only logged, and the registration stays in place.
        if (needProcess(reSerial) && event.getCmd() == 110) {
            unregisterEvent(this);
            // When isUpdateData returns true the handler returns here, after unregistering but
            // before stopRequest, the database write and the callbacks.
            if (isUpdateData(reSerial, event.getResult())) return;
            stopRequest(reSerial);
            if (event.getResult() == 0) {
                Countdown countdown = event.getCountdown();
                CountdownDao countdownDao = new CountdownDao();
                // The row written is the one carried by the event, not the fields set in
                // startModifyCountdown.
                countdownDao.insertData(countdown);
            }
            onModifyCountdownResult(uid, reSerial, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    public void stopModifyRequest() {
        unregisterEvent(this);
        stopRequest();
    }
}
