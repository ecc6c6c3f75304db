/*
 * Wraps Android broadcast registration and sending. Most methods use LocalBroadcastManager, so
 * intents stay inside the app process and reach only receivers registered with that local manager,
 * as recBroadcast does. registerScreenActionReceiver instead registers with the Context for the
 * system screen-on broadcast. The five-argument sendBroadcast packs its values under the KEY_
 * constants, and unregisterBroadcast removes a receiver from the local manager.
 */
package com.zenlavex.homemate.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Arrays;

public class BroadcastUtil {
    private static final String TAG = BroadcastUtil.class.getSimpleName();
    /**
     * Extra keys written by the five-argument sendBroadcast. Receivers must read with these same
     * keys, and status is put as an int, so it is read with getIntExtra.
     */
    public static final String KEY_CRC = "crc";
    public static final String KEY_STATUS = "status";
    public static final String KEY_JSON = "json";
    public static final String KEY_CMD = "cmd";

    /**
     * 注册广播
     */
    public static void recBroadcast(BroadcastReceiver receiver, Context context, String action) {

        // Any null argument makes this a silent no-op, so the receiver is simply not registered.
        if (receiver == null || context == null || action == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        LocalBroadcastManager.getInstance(context).registerReceiver(
                receiver, filter);
    }

    public static void recBroadcast(Context context, BroadcastReceiver receiver, String... actions) {

        // Unlike the single-action overload, bad input is logged with all three values before
        // returning, and an empty actions array is rejected too.
        if (receiver == null || context == null || actions == null || actions.length == 0) {
            MyLogger.commLog().e("recBroadcast()-receiver:" + receiver + ",context:" + context + ",actions:" + Arrays.toString(actions));
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        // All actions go into one filter, so one registration covers every listed action.
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        try {
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册监听屏幕打开
     */
    public static void registerScreenActionReceiver(Context context, BroadcastReceiver receiver) {

        if (context == null || receiver == null) {
            return;
        } else {
            IntentFilter filter = new IntentFilter();
            // ACTION_SCREEN_ON is a system broadcast, which the local manager does not deliver, so
            // this registers on the Context. The receiver must later be removed with
            // Context.unregisterReceiver, not unregisterBroadcast.
            filter.addAction(Intent.ACTION_SCREEN_ON);
            try {
                context.registerReceiver(receiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送广播
     */
    public static void sendBroadcast(Context context, Intent intent) {
        // There is no null check here, so the caller must pass a non-null context.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送广播
     *
     * @param status 状态
     */
    public static void sendBroadcast(Context context, String action, String crc,
                                     int status, String json, String cmd) {
        // Every extra is put even when null, so a receiver reads null for a crc, json or cmd that
        // was not given.
        Intent intent = new Intent(action);
        intent.putExtra(KEY_CRC, crc);
        intent.putExtra(KEY_STATUS, status);
        intent.putExtra(KEY_JSON, json);
        intent.putExtra(KEY_CMD, cmd);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void unregisterBroadcast(BroadcastReceiver receiver, Context context) {
        try {
            // Any exception is swallowed without logging, so a failed unregister is silent.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }
}
