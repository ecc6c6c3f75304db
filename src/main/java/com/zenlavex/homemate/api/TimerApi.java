/*
 * Static wrappers for timer tasks. Each method builds a timer request model with the class's own
 * context and overrides its result callback with an empty body, so results reach the caller only
 * through the attached listener. Creation wraps the caller's listener to pull the Timing out of an
 * AddTimerEvent; deletion, modification and activation attach the caller's listener directly and
 * so pass the raw event through. In every method the listener is set before the request is
 * started.
 */
package com.zenlavex.homemate.api;

import android.content.Context;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.event.AddTimerEvent;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.DeleteTimerRequest;
import com.zenlavex.homemate.model.TimingModifier;
import com.zenlavex.homemate.model.ActivateTimerBase;
import com.zenlavex.homemate.model.AddTimerRequest;

public class TimerApi extends ZenlavexApi {
    /**
     * Taken from the application when the class loads and used for every model created here.
     */
    protected static final Context context = ViHomeApplication.getAppContext();

    /**
     * Private so the class is used only through its static methods.
     */
    private TimerApi() {
    }

    /**
     * 添加定时
     */
    public static void createTimingTask(String uid, String userName, Timing timing
            , final BaseResultListener.DataListener baseResultListener) {
        // Empty override; the created timer is reported through the event listener set below.
        AddTimerRequest addTimerModel = new AddTimerRequest(context) {
            @Override
            public void onAddTimerResult(String accept, long iSequence, int status, String timerNo) {

            }
        };
        addTimerModel.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (baseResultListener != null) {
                    // Assumes the model reports an AddTimerEvent; the caller's data is the Timing
                    // carried by that event, not the Timing passed in.
                    AddTimerEvent addTimerEvent = (AddTimerEvent) baseEvent;
                    Timing myTiming = addTimerEvent.getTiming();
                    baseResultListener.onResultReturn(baseEvent, myTiming);
                }
            }
        });
        // The model takes userName before uid, the reverse of this method's parameter order.
        addTimerModel.startAddTiming(userName, uid, timing);
    }

    /**
     * 删除定时任务
     *
     * @param uid
     * @param userName
     * @param timing
     * @param baseResultListener
     */
    public static void deleteTimingTask(String uid, String userName, Timing timing
            , BaseResultListener baseResultListener) {
        DeleteTimerRequest deleteTimerModel = new DeleteTimerRequest(context) {
            @Override
            public void onDeleteTimerResult(String accept, long iSequence, int status) {

            }
        };
        // The caller's listener receives the delete event unchanged.
        deleteTimerModel.setEventDataListener(baseResultListener);
        deleteTimerModel.startDeleteTimer(userName, uid, timing);
    }

    /**
     * 修改定时
     *
     * @param uid
     * @param userName
     * @param timing
     * @param baseResultListener
     */
    public static void modifyTimingTask(String uid, String userName, Timing timing
            , BaseResultListener baseResultListener) {
        TimingModifier timingModifier = new TimingModifier(context) {
            @Override
            public void onModifyTimerResult(String accept, long iSequence, int status) {

            }
        };
        // The caller's listener receives the modify event unchanged; the model again takes
        // userName before uid.
        timingModifier.setEventDataListener(baseResultListener);
        timingModifier.startModifyTiming(userName, uid, timing);
    }

    /**
     * 启用、禁用定时
     *
     * @param uid
     * @param userName
     * @param status
     * @param timerId
     * @param count
     * @param baseResultListener
     */
    public static void activateTimingTask(String uid, String userName, int status, String timerId,
                                          int count, BaseResultListener baseResultListener) {
        ActivateTimerBase activateTimerModel = new ActivateTimerBase(context) {
            @Override
            public void onActivateTimerResult(String accept, long iSequence, int status) {

            }
        };
        activateTimerModel.setEventDataListener(baseResultListener);
        // Passes status, timer id and count through as given; the caller's listener sees the raw
        // result event.
        activateTimerModel.startActivateTimer(userName, uid, status, timerId, count);
    }
}
