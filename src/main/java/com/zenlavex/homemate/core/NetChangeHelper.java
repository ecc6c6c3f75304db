/*
 * Watches connectivity broadcasts and tells registered listeners, on the main thread, when the
 * network type or the Wi-Fi SSID changes. The receiver compares each broadcast with the static
 * last state and SSID and drops repeats. It passes real changes to a main-looper Handler, which
 * debounces them for 200 ms. After the delay the Handler notifies every listener and restarts
 * ViCenterService if it is not running. One instance is created lazily, and its constructor
 * registers the receiver.
 */
package com.zenlavex.homemate.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.homemate.service.ViCenterService;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.homemate.util.WifiUtil;

import java.util.Set;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * Wifi/2g/3g/4g/none互相切换通知
 * 使用方法:
 * 1.获取实例
 * 2.注册监听器addListener()
 * 3.取消监听器removeListener()
 */
public class NetChangeHelper {
    private Context context;
    /**
     * Static, so the last state and SSID are shared by every instance and read by the receiver
     * callback; both are seeded when the receiver is registered.
     */
    private static volatile NetState lastNetState;
    private static volatile String lastSsid;
    private BroadcastReceiver receiver;
    private final Set<NetChangeListener> listeners;
    private Handler handler;
    private boolean enabled = true;
    private static NetChangeHelper instance;

    /**
     * 1 maps to WIFI and 2 to GPRS; every other value, including unknown ones, counts as
     * DISCONNECT.
     */
    private NetState toNetState(int netType) {
        NetState netState = NetState.DISCONNECT;
        if (netType == 1) {
            netState = NetState.WIFI;
        } else if (netType == 2) {
            netState = NetState.GPRS;
        }
        return netState;
    }

    /**
     * The first null check is unlocked; init repeats it under the class lock, so two racing
     * callers still create one instance.
     */
    public static NetChangeHelper getInstance(Context context) {
        if (instance == null) {
            init(context);
        }
        return instance;
    }

    private static synchronized void init(Context context) {
        if (instance == null) {
            instance = new NetChangeHelper(context);
        }
    }

    private NetChangeHelper(Context context) {
        this.context = context;
        // initHandler must run before initReceiver, because the receiver callback calls
        // scheduleNotify, which uses the handler.
        initHandler();
        initReceiver();
        listeners = new ConcurrentHashSet<>();
    }

    private void initReceiver() {
        receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    int newNetType = NetUtil.judgeNetConnect(context);
                    //非wifi时ssid为null
                    String ssid = null;
                    // Only type 1 reads an SSID, through the stored context; every other type
                    // leaves it null.
                    if (1 == newNetType) {
                        ssid = WifiUtil.getWifiSSID(NetChangeHelper.this.context);
                    }
                    NetState curNetState = toNetState(newNetType);
                    // A type change always notifies and overwrites lastSsid; going from Wi-Fi to
                    // GPRS stores GPRS and null.
                    if (lastNetState != curNetState) {//2g/3g/4g跟wifi(或者没有网络)间切换
                        lastNetState = curNetState;
                        lastSsid = ssid;
                        MyLogger.commLog().d("2g/3g/4g跟wifi(或者没有网络)间切换.ssid:" + ssid + ",curNetState:"
                                + curNetState);
                    } else {//同一网络状态间切换，仅针对wifi
                        if (curNetState != NetState.WIFI) {//非wifi的同一网络状态，不通知
                            return;
                        }
                        // Notifies when no SSID was known or a non-empty SSID differs from the
                        // last one: last A and now B notifies and stores B, while A again or an
                        // empty SSID is dropped.
                        if (lastSsid == null || ((!StringUtil.isEmpty(ssid))
                                && (!ssid.equals(lastSsid)))) {//不同wifi间的切换，需通知网络变化
                            MyLogger.commLog().d("不同wifi间切换，通知网络变化.sLastWifiSsid:"
                                    + lastSsid + ",curSsid:" + ssid);
                            lastNetState = curNetState;
                            lastSsid = ssid;
                        } else {//同一wifi间的切换，不通知网络变化
                            MyLogger.commLog().w("同一wifi间切换，不回调网络变化通知。sLastWifiSsid:"
                                    + lastSsid + ",curSsid:" + ssid);
                            return;
                        }
                    }
                    scheduleNotify();
                }
            }
        };

        // Seeds the baseline before registering, so the first broadcast compares with the current
        // network; the SSID is read here even when the network is not Wi-Fi.
        lastNetState = toNetState(NetUtil.judgeNetConnect(context));
        lastSsid = WifiUtil.getWifiSSID(context);

        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
        MyLogger.commLog().d("initReceiver()-Register Network change broadcast receiver.");
    }

    /**
     * Removing the pending message 0 and reposting it 200 ms later turns a burst of changes that
     * come closer than 200 ms apart into one notification.
     */
    private void scheduleNotify() {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 200);
    }

    private void initHandler() {
        // Bound to the main looper, so listeners and the service check run on the main thread
        // whatever thread posted the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        dispatchNetChange();
                        // After each dispatch the service is started again if AppTool reports it
                        // not running; the extra names this class as the source.
                        String className = ViCenterService.class.getName();
                        boolean isRunning = AppTool.isServiceRunning(context, className);
                        if (!isRunning) {
                            MyLogger.kLog().d("VicenterService is not work,restart it.");
                            Intent intent = new Intent(context, ViCenterService.class);
                            intent.putExtra("intentSourcce", NetChangeHelper.class.getSimpleName());
                            context.startService(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void dispatchNetChange() {
        notifyListeners();
    }

    private void notifyListeners() {
        MyLogger.commLog().d("mListeners:" + listeners);
        // ConcurrentHashSet lets listeners be added or removed during this loop without a
        // ConcurrentModificationException.
        for (final NetChangeListener listener : listeners) {
            if (listener != null) {
                listener.onNetChanged();
            }
        }
    }

    public void addListener(NetChangeListener l) {
        // Null is ignored, and a listener added twice is held once.
        if (l != null) {
            listeners.add(l);
        }
    }

    public void removeListener(NetChangeListener l) {
        if (l != null) {
            listeners.remove(l);
        }
    }

    enum NetState {
        /**
         * wifi,2g/3g/4g,disconnect
         */
        WIFI, GPRS, DISCONNECT
    }

    /**
     * Called on the main thread after the debounce delay; it carries no details of the new
     * network.
     */
    public interface NetChangeListener {
        void onNetChanged();
    }
}
