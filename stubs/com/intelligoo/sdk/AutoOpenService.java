// Stand-in for the Bluetooth door SDK's opening service (a device: there is no Bluetooth radio on
// this machine, so the background scan finds no door).
package com.intelligoo.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class AutoOpenService extends Service {
    public static void startBackgroudMode(Context context, ScanCallBackSort callback) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
