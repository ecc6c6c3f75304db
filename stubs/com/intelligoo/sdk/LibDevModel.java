// Stand-in for the Bluetooth door SDK's door (a device: none on this machine). Opening a door or
// setting its Wi-Fi ends as the SDK's timeout (48): no door answers here.
package com.intelligoo.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class LibDevModel {
    /** The SDK's result code when the door does not answer in time. */
    public static final int RESULT_TIMEOUT = 48;

    public String devSn;
    public int devType;
    public String devMac;
    public String eKey;
    public String startDate;
    public String endDate;
    public int openType;
    public int privilege;
    public int useCount;
    public int verified;
    public String cardno;

    public static int openDoor(Context context, LibDevModel device, LibInterface.ManagerCallback callback) {
        return timeout(callback);
    }

    public static int configWifi(Context context, LibDevModel device, Bundle bundle, LibInterface.ManagerCallback callback) {
        return timeout(callback);
    }

    private static int timeout(final LibInterface.ManagerCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.setResult(RESULT_TIMEOUT, new Bundle());
            }
        });
        return 0;
    }
}
