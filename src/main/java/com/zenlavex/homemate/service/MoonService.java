package com.zenlavex.homemate.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;

import com.zenlavex.homemate.core.TaskExecutor2;
import com.zenlavex.homemate.core.keeplive.KeepLiveHelper;
import com.zenlavex.homemate.model.state.StateListener;

public class MoonService extends BaseService {

    private StateListener stateListener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only on API 18 to 25 is the service promoted to foreground with a blank notification,
        // with TempService started alongside.
        if (Build.VERSION.SDK_INT >= 18 && Build.VERSION.SDK_INT <= 25) {
            startForeground(1, new Notification());
            super.startService(new Intent(this, TempService.class));
        }
        // The first start only creates the listener; start() is called only on later start
        // commands.
        if (stateListener == null) {
            stateListener = new StateListener() {

                @Override
                public void onStateChanged(boolean giveUp) {
                    // Restart of the service is scheduled on TaskExecutor2 only when the state
                    // change is not a give-up.
                    if (!giveUp) {
                        TaskExecutor2.getInstance().submitTask(new Runnable() {
                            @Override
                            public void run() {
                                KeepLiveHelper.restartViCenterService(MoonService.this.getApplicationContext(), MoonService.class.getSimpleName());
                            }
                        });
                    }
                }
            };
        } else {
            stateListener.start();
        }
        stateListener.setRestartOnStop(false);
        return START_STICKY;
    }
}
