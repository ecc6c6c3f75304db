/*
 * Base AppCompat activity that records each live instance in a shared static list from onCreate to
 * onDestroy, picks a screen orientation from the device's size class, and passes messages and
 * local broadcasts to overridable hooks. Subclasses implement initView and may override
 * messageDeal, which the handler calls for each Message, and onMyReceive, which the receiver calls
 * once setBroadcastRegister has been invoked. sendBroadcast is redirected to
 * LocalBroadcastManager, so intents sent through it reach only receivers registered in this
 * process.
 */
package com.sylarex.openSystemSdk.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级Activity
 */
public abstract class SylarexBaseActivity extends AppCompatActivity {

    private static final String TAG = "SuperBaseActivity";

    //所有已创建的activity
    public static List<Activity> activities = new ArrayList<>();

    public SylarexBaseActivity context;
    private BroadcastReceiver mBroadcastReceiver;
    private LocalBroadcastManager localBroadcastManager;

    public abstract void initView();


    public void messageDeal(Message msg) {

    }

    /**
     * Handler bound to the looper of the thread that constructs the activity; every message it
     * receives is handed on to messageDeal.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            messageDeal(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activities.add(this);
        context = this;
        //大屏幕平板不限制方向，手机固定竖屏
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // SCREENLAYOUT_SIZE_MASK keeps only the size bits, so LARGE and XLARGE screens leave
        // orientation free while SMALL and NORMAL ones are held in user-chosen portrait.
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            Log.e(TAG, "onCreate: 平板");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            Log.e(TAG, "onCreate: 手机竖屏");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The receiver created here forwards every intent matching the filter to onMyReceive and is
     * unregistered in onDestroy.
     */
    public void setBroadcastRegister(IntentFilter filter) {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onMyReceive(intent);
            }
        };
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
    }

    public void onMyReceive(Intent intent) {

    }

    @Override
    public void sendBroadcast(Intent intent) {
        // Obtained on demand so sending works even when setBroadcastRegister was never called.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        }

        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activities.remove(this);
        // Null only when setBroadcastRegister was never called, in which case there is nothing to
        // unregister.
        if (mBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
    }
}
