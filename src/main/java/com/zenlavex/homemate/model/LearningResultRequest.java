/*
 * Waits for a learning-result event on the event bus once acceptEvent registers the object. When
 * the result is 0 it stores the event's DeviceIr through DeviceIrDao. It then acknowledges the
 * event with returnResult, notifies the listener and the subclass, and unregisters. stop
 * unregisters without waiting for a result.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.DeviceIr;
import com.zenlavex.homemate.dao.DeviceIrDao;
import com.zenlavex.homemate.event.StartLearningResultEvent;
import com.zenlavex.homemate.model.base.BaseAppToGatewayOrServer;
import com.zenlavex.homemate.util.MyLogger;

public abstract class LearningResultRequest extends BaseAppToGatewayOrServer {
    private static final String TAG = LearningResultRequest.class.getSimpleName();
    private DeviceIrDao mDeviceIrDao;

    public LearningResultRequest(Context context) {
        if (context == null) {
            throw new NullPointerException("Context is null." +
                    "Please call getInstance(Context context) first.");
        }
        // Keeps the application context rather than the given one; the argument is only checked
        // for null.
        mContext = ViHomeApplication.getAppContext();
        mDeviceIrDao = DeviceIrDao.getInstance();
    }

    public void acceptEvent() {
        registerEvent(this);
    }

    /**
     * Handles one event and then unregisters, so a later result needs another acceptEvent call.
     * The acknowledgement passes 0 whatever the event's result was.
     */
    public final void onEventMainThread(StartLearningResultEvent event) {
        MyLogger.commLog().d("onStartLearningResult() - event = " + event);
        String uid = event.getUid();
        long serial = event.getSerial();
        int result = event.getResult();
        if (result == 0) {
            DeviceIr deviceIr = event.getDeviceIr();
            mDeviceIrDao.updateData(deviceIr);
        }
        returnResult(uid, event.getCmd(), serial, 0);
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
        onStartLearningResult(result);
        unregisterEvent(this);
    }

    public abstract void onStartLearningResult(int result);

    public void stop() {
        unregisterEvent(this);
    }
}
