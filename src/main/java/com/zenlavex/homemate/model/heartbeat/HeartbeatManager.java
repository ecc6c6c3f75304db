/*
 * Drives a periodic heartbeat. tryHeartbeat starts a StateListener timer. On each tick,
 * HeartbeatManager2 sends a remote heartbeat if a user is logged in, and the ServiceStateListener
 * is notified whether or not anyone is. Calling tryHeartbeat again cancels pending ticks and stops
 * the current request before restarting the timer. stopHeartbeat does the same without restarting.
 */
package com.zenlavex.homemate.model.heartbeat;

import android.content.Context;

import com.zenlavex.homemate.core.UserManage;
import com.zenlavex.homemate.util.MyLogger;

public class HeartbeatManager {

    private Context context;
    private HeartbeatManager2 heartbeatManager;
    private StateListener timer;
    private ServiceStateListener listener;

    public HeartbeatManager(Context context) {
        this.context = context;
        heartbeatManager = new HeartbeatManager2(context);
    }

    private void initTimer() {
        timer = new StateListener() {

            @Override
            public void onTick(boolean firstTime) {
                MyLogger.kLog().d("firstTime:" + firstTime);
                boolean logined = UserManage.getInstance(context).isLogined();
                if (logined) {
                    if (heartbeatManager != null) {
                        heartbeatManager.start();
                    }
                }
                if (listener != null) {
                    listener.onHeartbeat(firstTime);
                }
            }
        };
    }

    public void stopHeartbeat() {
        if (timer != null) {
            timer.cancel();
        }
        if (heartbeatManager != null) {
            heartbeatManager.stop();
        }
    }

    public void setListener(ServiceStateListener listener) {
        this.listener = listener;
    }

    public void tryHeartbeat(boolean firstTime) {
        if (timer == null) {
            initTimer();
        } else {
            // Reuses the existing timer, so old pending ticks are removed and any in-flight
            // heartbeat request is stopped before the restart.
            stopHeartbeat();
        }
        timer.start(firstTime);
    }
}
