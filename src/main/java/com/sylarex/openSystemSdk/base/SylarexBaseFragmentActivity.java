/*
 * FragmentActivity counterpart of the AppCompat base: it tracks each live instance in its own
 * static list, holds phones in portrait while letting large screens rotate, and forwards handler
 * messages to messageDeal and local broadcasts to onMyReceive. sendBroadcast goes through
 * LocalBroadcastManager, so intents stay within the app process. initView is declared for
 * subclasses but not called here, so it runs only when a subclass invokes it.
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

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

//FragmentActivity界面封装，可选择性重写方法
public abstract class SylarexBaseFragmentActivity extends FragmentActivity {

    private static final String TAG = "SuperBaseActivity";

    //activity集合
    public static List<Activity> activities = new ArrayList<>();
    /**
     * Self-reference assigned in onCreate, usable as a Context from inner classes.
     */
    public SylarexBaseFragmentActivity context;
    private BroadcastReceiver mBroadcastReceiver;
    private LocalBroadcastManager localBroadcastManager;

    //handler，将处理和调用分开
    public Handler handler = new Handler() {
        // Runs on the looper of the thread that built the activity; each Message is passed
        // unchanged to messageDeal.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            messageDeal(msg);
        }
    };

    //抽象初始化方法
    public abstract void initView();

    //可继承后重写handler方法
    public void messageDeal(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This static list is separate from the one in SylarexBaseActivity; each tracks only its
        // own subclasses between onCreate and onDestroy.
        activities.add(this);
        context = this;
        //判断屏幕尺寸：大屏幕平板不限制方向，手机固定竖屏
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The masked size is SMALL or NORMAL on phones and LARGE or XLARGE on tablets, and only
        // the latter two skip the portrait lock; the request is made before super.onCreate runs.
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            Log.e(TAG, "onCreate: 平板");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            Log.e(TAG, "onCreate: 手机竖屏");
        }
        super.onCreate(savedInstanceState);
    }

    //可选
    public void setBroadcastRegister(IntentFilter filter) {
        // Assigning the field here means onDestroy unregisters only the receiver from the most
        // recent call.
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
        // Created on demand so sending works without registering a receiver first.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        // The instance leaves the list after the framework teardown, and the receiver check covers
        // the case where nothing was registered.
        super.onDestroy();
        activities.remove(this);
        if (mBroadcastReceiver != null) {
            localBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
    }
}
