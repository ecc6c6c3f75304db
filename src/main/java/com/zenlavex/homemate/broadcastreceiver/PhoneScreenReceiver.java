/*
 * Reacts to screen-off and close-system-dialogs broadcasts by clearing the saved lock-password
 * time and, when the app is in front, saving the time it went to the background.
 */
package com.zenlavex.homemate.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.sharedPreferences.BackgroundTimePrefs;
import com.zenlavex.homemate.sharedPreferences.LockCache;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.MyLogger;

/**
 * Title:PhoneScreenReceiver
 * Description:响应锁屏的广播接受者
 */
public class PhoneScreenReceiver extends BroadcastReceiver{
    private Context appContext;
    private static final String logTag = PhoneScreenReceiver.class.getSimpleName();
    public PhoneScreenReceiver(){
        // The foreground check uses this application context captured at construction, not the
        // context passed to onReceive.
        appContext = ViHomeApplication.getAppContext();
    }

    @Override
    public void onReceive(Context context, Intent in) {
        String action = in.getAction();
        MyLogger.commLog().d("onReceive()-action:"+action);
        if (Intent.ACTION_SCREEN_OFF.equals(action)||Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)){
            // The lock-password time is reset to 0 on every matching broadcast, whether or not the
            // app is in front.
            LockCache.saveLockPasswordTime(0L);
            if (AppTool.isAppOnForeground(appContext)){
                MyLogger.commLog().w("onReceive()-Screen off.User lock the phone.");
                BackgroundTimePrefs.saveStartBackgroundTime2(appContext);
            }
        }
    }

}
