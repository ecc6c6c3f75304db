package com.zenlavex.homemate.service;

import android.app.Notification;
import android.content.Intent;

/**
 * Started beside MoonService: takes the same foreground notification id, then stops, so the
 * notification goes away while MoonService stays in the foreground.
 */
public class TempService extends BaseService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1, new Notification());
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }
}
