/*
 * Receives a start intent carrying a "data" string and, when that text contains 不在线, opens
 * SmartHomeActivity with the text and a notice flag set.
 */
package com.ra.elinker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.ra.elinker.SmartHomeActivity;

public class NotiService extends Service{
    String data;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("onStartCommand: ","service" );
        // The intent can be null when the system restarts the service, so data falls back to null
        // and no activity is started.
        data = intent != null ? intent.getStringExtra("data") : null;
        if(data!=null && data.contains("不在线")) {
            Intent i = new Intent(this, SmartHomeActivity.class);
            i.putExtra("notice", true);
            i.putExtra("data",data);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//从Service启动Activity需要此标志位
            startActivity(i);
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
