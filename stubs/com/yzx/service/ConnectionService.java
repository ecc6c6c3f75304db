// Stand-in for the voice/video call service's connection service (not served here): while it runs
// the call service is connected (UCSService.isConnected) and takes the app's dials. A dial
// (UIDfineAction.ACTION_DIAL, extra "call_uid") asks the call service's side on this machine (the
// community stand-in) whether it knows the id: a resident's phone or an indoor unit answers
// (ACTION_ANSWER); an unknown id ends the call (ACTION_DIAL_STATE, state UCSService.CALL_UNKNOWN).
// UCSCall.hangUp ends a call (CALL_HUNG_UP). No voice or video flows.
package com.yzx.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.yzx.api.UCSService;
import com.yzx.tool.UIDfineAction;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class ConnectionService extends Service {
    private final BroadcastReceiver dial = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String uid = String.valueOf(intent.getStringExtra("call_uid"));
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                JSONObject answer = UCSService.ask("dial?uid=" + URLEncoder.encode(uid, StandardCharsets.UTF_8), "");
                final boolean known = answer != null && "101".equals(answer.optString("code"));
                main.post(() -> sendBroadcast(known ? new Intent(UIDfineAction.ACTION_ANSWER)
                        : new Intent(UIDfineAction.ACTION_DIAL_STATE).putExtra("state", UCSService.CALL_UNKNOWN)));
            }).start();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(dial, new IntentFilter(UIDfineAction.ACTION_DIAL));
        UCSService.running(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        UCSService.running(null);
        unregisterReceiver(dial);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
