/*
 * Sends an IR learning command for one device and reports the reply to the subclass. A failed send
 * is turned into a StartLearningEvent with command 25 and posted, so it has the same form as a
 * real reply. cancel unregisters and stops the request.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.event.StartLearningEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

public abstract class StartLearningRequest extends BaseRequestController {
    private static final String TAG = StartLearningRequest.class.getSimpleName();
    private Context mContext;

    public StartLearningRequest(Context context) {
        // The application context is used for building and sending commands.
        mContext = ViHomeApplication.getAppContext();
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        StartLearningEvent tempEvent = new StartLearningEvent(uid, 25, serial, result);
        EventBus.getDefault().post(tempEvent);
    }

    public void startStartLearning(String uid, String userId, String deviceId, String deviceModel,
                                   int udid, String bindedTokenFlag, String hardVersion) {
        Command command = CommandBuilder.buildIrLearn(mContext, uid, userId, deviceId,
                deviceModel, udid, bindedTokenFlag, hardVersion);
        doRequestAsync(mContext, this, command);
    }

    public void cancel() {
        unregisterEvent(this);
        stopRequest();
    }

    /**
     * For an accepted serial with command 25 it unregisters before calling isUpdateData. When that
     * returns true, handling ends without stopRequest, the subclass callback or the listener.
     */
    public final void onEventMainThread(StartLearningEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 25) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())){
                return;
            }
            stopRequest(reSerial);

            int result = event.getResult();
            // The subclass is told before the listener, for any result value.
            onStartLearningResult(event.getUid(), reSerial, result);

            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." +
                    "reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    public abstract void onStartLearningResult(String uid, long serial, int result);
}
