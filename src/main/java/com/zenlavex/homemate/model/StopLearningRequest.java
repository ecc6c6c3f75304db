/*
 * Sends the command built by CommandBuilder.buildDeviceInfoQuery for a gateway uid, user and
 * device model, and reports a reply with command 26 to the subclass. A failed send becomes a
 * StopLearningEvent with the same command, posted so it goes through the same handler.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.StopLearningEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public abstract class StopLearningRequest extends BaseRequestController {
    private static final String TAG = StopLearningRequest.class.getSimpleName();
    private Context mContext;

    public StopLearningRequest(Context context) {
        mContext = ViHomeApplication.getAppContext();
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        StopLearningEvent tempEvent = new StopLearningEvent(uid, 26, serial, result);
        EventBus.getDefault().post(tempEvent);
    }

    public void stopStartLearning(String uid, String userId, String deviceModel) {
        Command command = CommandBuilder.buildDeviceInfoQuery(mContext, uid, userId, deviceModel);
        doRequestAsync(mContext, this, command);
    }

    /**
     * An accepted reply stops the request and unregisters before the subclass hears the result,
     * and then the listener gets the event. Rejected serials are only logged.
     */
    public final void onEventMainThread(StopLearningEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 26) {
            stopRequest(reSerial);
            unregisterEvent(this);

            int result = event.getResult();
            // Called for every result value, including failures posted by onAsyncException.
            onStopLearningResult(event.getUid(), reSerial, result);

            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." +
                    "reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    public abstract void onStopLearningResult(String uid, long serial, int result);
}
