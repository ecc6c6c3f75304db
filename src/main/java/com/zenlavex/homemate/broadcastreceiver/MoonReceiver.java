/*
 * Tries to restart the core service on any broadcast that carries a non-empty action, logging the
 * action and current network type first.
 */
package com.zenlavex.homemate.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenlavex.homemate.core.keeplive.KeepLiveHelper;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;

/**
 * The Class MoonReceiver.
 * 收到广播时尝试重新拉起服务
 */
public class MoonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or intent is logged and ignored; an empty action also returns without
        // restarting anything.
        if (context == null || intent == null) {
            MyLogger.debugLog().e("context:" + context + ",intent:" + intent);
            return;
        }
        String action = intent.getAction();
        MyLogger.debugLog().d("action:" + action + ",netType:" + NetUtil.judgeNet(context));
        if (TextUtils.isEmpty(action)) {
            return;
        }
        KeepLiveHelper.restartViCenterService(context, MoonReceiver.class.getSimpleName());
    }

}
