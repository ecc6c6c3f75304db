package com.zenlavex.homemate.model.state;

import android.os.Handler;
import android.os.Looper;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.service.ViCenterService;
import com.zenlavex.homemate.util.AppTool;

/**
 * Watches, once a minute on the main thread, whether ViCenterService still runs, and reports it
 * stopped through onStateChanged(false). Unless restartOnStop is set, watching ends with that
 * report until start() is called again.
 */
public abstract class StateListener {
    private static final long PERIOD = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean restartOnStop;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            boolean running = AppTool.isServiceRunning(ViHomeApplication.getAppContext(),
                    ViCenterService.class.getName());
            if (!running) {
                onStateChanged(false);
                if (!restartOnStop) {
                    return;
                }
            }
            handler.postDelayed(this, PERIOD);
        }
    };

    public void start() {
        handler.removeCallbacks(check);
        handler.postDelayed(check, PERIOD);
    }

    public void stop() {
        handler.removeCallbacks(check);
    }

    public void setRestartOnStop(boolean restartOnStop) {
        this.restartOnStop = restartOnStop;
    }

    /**
     * @param giveUp true when the watcher gives up on the service
     */
    public abstract void onStateChanged(boolean giveUp);
}
