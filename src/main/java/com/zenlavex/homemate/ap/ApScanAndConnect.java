/*
 * Drives a search for a Wi-Fi hotspot and then joins it, reporting each stage through abstract
 * callbacks. start() first checks whether the hotspot named by defaultSSid is already joined. If
 * it is not, start() registers a network-change receiver, arms a 30 s timeout and starts a worker
 * thread. That thread scans, waits 3 s between empty results, and tries one connect when it gets
 * an address. The worker never calls callbacks itself; it posts messages to a Handler, and
 * handleMessage runs the callbacks. When a Wi-Fi connection appears, isConnected() confirms the
 * target, clears pending messages, calls onConnected and unregisters the receiver; otherwise
 * scanning resumes.
 */
package com.zenlavex.homemate.ap;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

/**
 * @Description: 扫描并连接AP
 */
public abstract class ApScanAndConnect implements Handler.Callback, NetChangeReceiver.NetChangedListener {

    private static final String TAG = ApScanAndConnect.class.getSimpleName();

    /* 开始扫描 */
    private static final int WHAT_START_SCAN = 0;

    /* 没有匹配的热点 */
    private static final int WHAT_SCAN_EMPTY = 1;

    /* 开始连接热点 */
    private static final int WHAT_START_CONNECT = 2;

    /* 连接成功 */
    private static final int WHAT_CONNECTED = 3;

    /* 超时 */
    private static final int WHAT_TIMEOUT = 4;

    /* 超时时间(ms),30s */
    private static final int TIMEOUT = 30 * 1000;

    /* 超时扫描间隔(ms),3s */
    private static final int TIMEOUT_SCAN_INTERVAL = 3 * 1000;

    private Context context;

    private Handler mHandler;

    /* 是否取消 */
    private volatile boolean isCanceled = false;

    /* 是否超时 */
    private volatile boolean isTimeout = false;

    /**
     * Passed to both scanWifiNameStartWith and isAPConnected, so one value selects the hotspot to
     * find and to confirm.
     */
    private String defaultSSid = null;

    //--------------------------------------------------------------------------------------------------------------

    private ApWifiHelper apWifiHelper;

    /**
     * Non-null only between register() and unregister(); register() drops any earlier receiver
     * first, so at most one is live.
     */
    private NetChangeReceiver netChangeReceiver;

    public ApScanAndConnect(Context context, String defaultSSid) {
        this.context = context;
        this.defaultSSid = defaultSSid;
        apWifiHelper = new ApWifiHelper(context);
        // The Handler binds to the Looper of the thread running this constructor, so that thread
        // must have a Looper, and handleMessage callbacks run on it.
        mHandler = new Handler(this);
    }

    /**
     * Returns true only when the helper reports the target joined. It then removes all queued
     * messages first, so a pending timeout cannot fire afterwards, and calls onConnected with the
     * helper's SSID and DHCP address. A throw from onConnected is only printed, so the receiver is
     * still unregistered.
     */
    private boolean isConnected() {
        if (apWifiHelper != null && apWifiHelper.isAPConnected(defaultSSid)) {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            try {
                onConnected(apWifiHelper.getSSID(), apWifiHelper.getDhcpIp());
            } catch (Exception e) {
                e.printStackTrace();
            }
            unregister();
            return true;
        }
        return false;
    }

    /**
     * 注册连接WiFi的广播
     */
    private void register() {
        unregister();
        netChangeReceiver = new NetChangeReceiver(context);
        netChangeReceiver.register(this);
    }

    /**
     * 扫描Wifi直到超时
     */
    private void scanAndConnect() {
        // Scanning, sleeping and connecting block, so they run on their own thread. Each pass
        // re-reads the volatile isCanceled and isTimeout, so cancel() or the timeout stops the
        // loop at its next check.
        new Thread() {
            @Override
            public void run() {
                while (!isCanceled && !isTimeout && apWifiHelper != null) {
                    String gatewayAddress = null;
                    try {
                        gatewayAddress = apWifiHelper.scanWifiNameStartWith(defaultSSid);
                        // The literal "empty" means no matching hotspot; the loop ends and
                        // WHAT_SCAN_EMPTY cancels the whole flow.
                        if (gatewayAddress.equals("empty")) {
                            sendMyMessage(WHAT_SCAN_EMPTY, null, 0);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                    // A non-empty result is the address to join. onStartConnect is queued first,
                    // then one connect attempt is made and the loop ends whatever its result;
                    // success is seen later through onNetChanged.
                    if (!TextUtils.isEmpty(gatewayAddress)) {
                        sendMyMessage(WHAT_START_CONNECT, gatewayAddress, 0);
                        try {
                            boolean connRst = apWifiHelper.connectAp(gatewayAddress);
                            Log.d(TAG, "scanAndConnect()-connRst:" + connRst);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    } else {
                        try {
                            sleep(TIMEOUT_SCAN_INTERVAL);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * 发送消息
     *
     * @param what
     * @param obj
     * @param delay
     */
    private void sendMyMessage(int what, Object obj, int delay) {
        Message msg = mHandler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        mHandler.sendMessageDelayed(msg, delay);
    }

    private void unregister() {
        if (netChangeReceiver != null) {
            netChangeReceiver.unregister();
            netChangeReceiver = null;
        }
    }

    /**
     * 取消扫描和连接
     */
    public void cancel() {
        // The flag stops the worker at its next check. Clearing the queue drops already-posted
        // messages, including the pending timeout.
        isCanceled = true;
        mHandler.removeCallbacksAndMessages(null);
        unregister();
    }

    /**
     * 开始扫描并连接
     */
    public void start() {
        // When the target is already joined, isConnected() has already called onConnected and
        // nothing more starts.
        if (!isConnected()) {
            register();
            // Both flags must be reset before the worker starts, because an earlier cancel or
            // timeout leaves them true and the loop would exit at once.
            isCanceled = false;
            isTimeout = false;
            mHandler.removeMessages(WHAT_TIMEOUT);
            // Removing first keeps a repeated start() from leaving two timeouts queued.
            mHandler.sendEmptyMessageDelayed(WHAT_TIMEOUT, TIMEOUT);
            sendMyMessage(WHAT_START_SCAN, null, 0);
            scanAndConnect();
        }
    }

    @Override
    public void onNetChanged(NetworkInfo networkInfo) {
        // Only posts WHAT_CONNECTED, so the target check runs on the handler's thread. Events
        // after the timeout, from other network types, or not yet CONNECTED are ignored.
        if (!isTimeout && networkInfo != null
                && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            sendMyMessage(WHAT_CONNECTED, null, 0);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_START_SCAN:
                onStartScan();
                break;
            case WHAT_SCAN_EMPTY:
                cancel();
                onScanEmpty();
                // Also drops anything queued while onScanEmpty ran.
                mHandler.removeCallbacksAndMessages(null);
                break;
            case WHAT_START_CONNECT:
                onStartConnect((String) msg.obj);
                break;
            case WHAT_CONNECTED:
                // A Wi-Fi connection to some other network is not success, so scanning starts
                // again on a new thread, still bounded by the original timeout.
                if (!isConnected()) {
                    scanAndConnect();
                }
                break;
            case WHAT_TIMEOUT:
                // Stops the worker loop and makes onNetChanged ignore later events.
                isTimeout = true;
                onTimeout();
                break;
        }
        return true;
    }

    /**
     * Callbacks run on the handler's thread; onConnected can also run directly inside start(), on
     * the caller's thread.
     */
    public abstract void onStartScan();

    public abstract void onScanEmpty();

    public abstract void onConnected(String SSID, String gateWayAddress);

    public abstract void onStartConnect(String netWorkDescription);

    public abstract void onTimeout();
}
