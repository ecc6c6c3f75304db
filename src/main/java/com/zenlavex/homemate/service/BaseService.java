package com.zenlavex.homemate.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started (not bound) service of the SDK.
 */
public class BaseService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
