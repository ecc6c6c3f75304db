/*
 * Adds a countdown by sending an asynchronous command and handling the cmd 109 reply on the main
 * thread. The Countdown overload unpacks the object into the long overload, which stores uid and
 * sends the command. On result 0 the returned Countdown is inserted locally, and the subclass gets
 * its countdownId. Exceptions are reposted as an AddCountdownEvent with no countdown.
 * stopCountDownRequest detaches the handler and stops the pending request.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Countdown;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.dao.CountdownDao;
import com.zenlavex.homemate.event.AddCountdownEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * 添加计时器
 * 
 */
public abstract class AddCountdownBase extends BaseRequestController {
    private Context mContext;

    private static final String TAG = AddCountdownBase.class.getSimpleName();

    public AddCountdownBase(Context context) {
        mContext = context;
    }

    /**
     * countdownId is an empty string when the reply has no countdown, as with every failure built
     * by onAsyncException.
     */
    public abstract void onAddCountdownResult(String uid, long serial, int result, String countdownId);

    @Override
    protected final void onAsyncException(String key, long serial, int result) {
        switch (result) {
            case 322:
                // Error 322 becomes 355; other codes are kept.
                result = 355;
                break;
        }
        AddCountdownEvent event = new AddCountdownEvent(109, serial, result, null);
        EventBus.getDefault().post(event);
    }

    private String uid;

    public final void onEventMainThread(AddCountdownEvent event) {
        long reSerial = event.getSerial();
        // A reply counts only if its serial is pending and its cmd is 109; anything else is logged
        // and ignored.
        if (needProcess(reSerial) && event.getCmd() == 109) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) {
                return;
            }
            stopRequest(reSerial);
            // Insertion depends only on result 0; the countdown is not null-checked before
            // insertData.
            if (event.getResult() == 0) {
                Countdown countdown = event.getCountdown();
                CountdownDao countdownDao = new CountdownDao();
                countdownDao.insertData(countdown);
            }
            // Example: a failure event carries a null countdown, so "" is passed; a successful
            // reply carrying a countdown passes that countdown's id.
            String countdownId = event.getCountdown() == null ? "" : event.getCountdown().getCountdownId();
            onAddCountdownResult(uid, reSerial, event.getResult(), countdownId);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:"
                    + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * 添加定时器
     * 
     */
    public void startAddCountdown(String familyId, Countdown countdown) {
        // For a null countdown nothing is sent and no callback fires.
        if (countdown != null) {
            startAddCountdown(countdown.getUid(), familyId, countdown.getDeviceId(), countdown
                    .getOrder(), countdown.getValue1(), countdown.getValue2(), countdown
                    .getValue3(), countdown.getValue4(), countdown.getTime(), countdown.getName(),
                    countdown.getFreq(), countdown.getPluseNum(),countdown
                            .getPluseData());
        }
    }

    /**
     * 添加倒计时
     * 
     * @param uid    用户ID
     * @param familyId 家庭ID
     * @param deviceId 设备编号
     * @param order  控制命令
     * @param value1  值 1
     * @param value2  值 2
     * @param value3  值 3
     * @param value4  值 4
     * @param second 倒计时时间
     * @param name  计时器名称
     * @param freq  计时器频率
     * @param pluseNum 计时器字节
     * @param pluseData 计时器命令
     */
    public void startAddCountdown(String uid, String familyId, String deviceId, String order,
                                     int value1, int value2, int value3, int value4, int second, String name, int freq,
                                     int pluseNum,String pluseData) {
        // uid is saved before dispatch because the handler passes it to onAddCountdownResult.
        this.uid = uid;
        Command command = CommandBuilder.buildCountdownAdd(mContext, uid, familyId, deviceId, order,
                value1, value2, value3, value4, second, name, freq, pluseNum,pluseData);
        doRequestAsync(mContext, this, command);
    }

    /**
     * This detaches the handler and then stops the outstanding request; the method itself calls no
     * result callback.
     */
    public void stopCountDownRequest() {
        unregisterEvent(this);
        stopRequest();
    }
}
