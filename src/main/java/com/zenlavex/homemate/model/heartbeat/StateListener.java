/*
 * Main-thread timer that calls onTick every three minutes until cancelled, using a Handler on the
 * main Looper with message code 1.
 */
package com.zenlavex.homemate.model.heartbeat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class StateListener {

    private Handler handler;

    private void scheduleNext() {
        // Removing any pending message first keeps only one tick scheduled, even if start is
        // called repeatedly.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3 * 60 * 1000);
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    onTick(false);
                    scheduleNext();
                }
            }
        };
    }

    public void cancel() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public abstract void onTick(boolean firstTime);

    public void start(boolean firstTime) {
        if (handler == null) {
            initHandler();
        }
        // Only this immediate tick receives true; scheduled ticks always pass false.
        if (firstTime) {
            onTick(firstTime);
        }
        scheduleNext();
    }
}
