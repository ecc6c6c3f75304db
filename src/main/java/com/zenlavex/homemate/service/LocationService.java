package com.zenlavex.homemate.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenlavex.homemate.event.LocationResultEvent;
import com.zenlavex.homemate.model.location.LocationHelper;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

/**
 * Started service that runs LocationHelper and republishes each result on EventBus as a
 * LocationResultEvent.
 */
public class LocationService extends Service {

    private Context context;
    private LocationHelper locationHelper;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyLogger.commLog().d("");
        context = this;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLogger.commLog().d("");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyLogger.commLog().d("intent:" + intent);

        // The helper is built once and reused, so repeated starts restart the same helper rather
        // than stacking listeners.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(context.getApplicationContext()) {
                @Override
                public void onLocationResult(String country, String state, String city, double latitude, double longitude, int result) {
                    MyLogger.commLog().d("country:" + country + ",state:" + state + ",city:" + city + ",result:" + result);
                    EventBus.getDefault().post(new LocationResultEvent(country, state, city, latitude, longitude, result));
                }
            };
        }

        // Runs on every start command, including a sticky restart with a null intent.
        locationHelper.start();
        return START_STICKY;
    }
}
