/*
 * Broadcasts a gateway query packet over UDP and collects replies, which arrive as broadcast
 * intents carrying a GatewayInfo. start() restarts the UDP channel, runs a UdpReceiveThread on it,
 * registers the receiver, clears earlier results and sends the first round. Each round sends the
 * packet from a new thread and then schedules a WHAT_SEND message 1200 ms later on a main-looper
 * Handler. Once sendCount has reached maxSendCount, that message posts WHAT_SEARCH_RESULT instead,
 * which hands the listener every collected gateway and calls stop(). Each newly seen uid is also
 * reported at once through onUdpSearch.
 */
package com.zenlavex.searchgateway.udp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zenlavex.searchgateway.bo.GatewayInfo;
import com.zenlavex.searchgateway.core.PacketBuilder;
import com.zenlavex.searchgateway.data.GatewaySocketModeCache;
import com.zenlavex.searchgateway.data.IpCache;
import com.zenlavex.searchgateway.data.ModelCache;
import com.zenlavex.searchgateway.data.WifiInfoCache;
import com.zenlavex.searchgateway.udp2.UdpReceiveThread;
import com.zenlavex.searchgateway.udp2.UdpSender;
import com.zenlavex.searchgateway.util.HBroadcastUtil;
import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HNetUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class UdpSearchGateway {
    private static final String TAG = UdpSearchGateway.class.getSimpleName();
    private Context context;
    private Handler handler;
    /**
     * Rounds sent before the result is delivered; with 1, start() sends one round (sendCount
     * becomes 1), and the WHAT_SEND message 1200 ms later finds 1 >= 1 and posts the result.
     */
    private int maxSendCount = 1;
    private final int WHAT_SEND = 1;
    private final int WHAT_SEARCH_RESULT = 2;
    private int sendCount = 0;
    private UdpReceiveThread udpReceiver;
    private UdpSearchListener listener;
    /**
     * Gateways found by this run, keyed by uid; only the first reply for a uid is stored and
     * reported.
     */
    private ConcurrentHashMap<String, GatewayInfo> gatewayInfos = new ConcurrentHashMap<>();
    /**
     * Replaced by PacketBuilder.getSerial() each time start() runs.
     */
    private long serial = 8;

    public UdpSearchGateway(Context context) {
        this.context = context;
        initHandler();
    }

    private void initHandler() {
        // Tied to the main looper, so limit checks, result delivery and the listener's
        // onUdpSearchGatewayResult run on the main thread, while the packets are sent on worker
        // threads.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                if (what == WHAT_SEND) {
                    if (isSendLimitReached()) {
                        sendResultMessage();
                    } else {
                        sendSearchBroadcast();
                    }
                } else if (what == WHAT_SEARCH_RESULT) {
                    notifyGatewayResult(322);
                    // stop() removes pending messages, stops the receiver thread, closes the
                    // sender and unregisters the broadcast receiver.
                    stop();
                }
            }
        };
    }

    private void sendSearchBroadcast() {
        // The count is raised before the worker starts, so the WHAT_SEND handled after this round
        // already sees it.
        incrementSendCount();
        new Thread() {
            @Override
            public void run() {
                byte[] command = PacketBuilder.buildQueryGatewayPacket(context, null, serial);
                List<String> broadcastIps;
                if (command != null) {
                    broadcastIps = new ArrayList<>();
                    broadcastIps.add("255.255.255.255");
                    broadcastIps.addAll(HNetUtil.getClientAddresses());
                    final String propBroadcastIp = HNetUtil.getBroadcastIp(context);
                    if (!TextUtils.isEmpty(propBroadcastIp)) {
                        if (!broadcastIps.contains(propBroadcastIp)) {
                            if (!"0.0.0.0".equals(propBroadcastIp)) {
                                broadcastIps.add(propBroadcastIp);
                            }
                        }
                    }
                    HLogUtil.d(TAG, "doSearch()-broadcastIps:" + broadcastIps);
                    // Every target gets the packet twice, 20 ms apart; e.g. three targets make six
                    // sends taking about 120 ms before the next round is scheduled.
                    int count = 2;

                    try {
                        for (String broadcastIp : broadcastIps) {
                            for (int i = 0; i < count; i++) {
                                UdpSender.send(context, command, broadcastIp);
                                Thread.sleep(20);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    scheduleNextSend();
                } else {
                    HLogUtil.e(TAG, "doSearch()-Could't obtain command.");
                    // Without a packet, no further round is sent and the result is delivered right
                    // away with whatever has been collected.
                    sendResultMessage();
                }
            }
        }.start();
    }

    private void scheduleNextSend() {
        // Removing first keeps at most one WHAT_SEND pending.
        handler.removeMessages(WHAT_SEND);
        handler.sendEmptyMessageDelayed(WHAT_SEND, 1200);
    }

    private void sendResultMessage() {
        handler.removeMessages(WHAT_SEARCH_RESULT);
        handler.sendEmptyMessage(WHAT_SEARCH_RESULT);
    }

    private void notifyGatewayResult(int code) {
        if (listener != null) {
            // The listener always receives a non-null list, which is empty when nothing was found.
            List<GatewayInfo> gatewayInfos = new ArrayList<>();
            if (!this.gatewayInfos.isEmpty()) {
                gatewayInfos = new ArrayList<>(this.gatewayInfos.values());
            }
            listener.onUdpSearchGatewayResult(gatewayInfos);
        }
    }

    private void notifyUdpSearch(GatewayInfo gatewayInfo) {
        if (listener != null) {
            listener.onUdpSearch(gatewayInfo);
        }
    }

    public void stop() {
        if (handler != null) {
            // A null token removes every pending message, so neither another round nor a result
            // fires after stop().
            handler.removeCallbacksAndMessages(null);
        }
        if (udpReceiver != null) {
            udpReceiver.stopReceive();
        }
        UdpSender.close();
        HBroadcastUtil.unregisterReceiver(context, receiver);
    }

    public void start(UdpSearchListener listener) {
        // A null listener throws NullPointerException before any state is touched.
        if (listener != null) {
            this.listener = listener;
            if (udpReceiver != null) {
                udpReceiver.stopReceive();
            }
            UdpSender.restart();
            // The receiver thread reads from the channel just recreated by restart(), so it must
            // be built after that call.
            udpReceiver = new UdpReceiveThread(context, UdpSender.getChannel());
            udpReceiver.start();
            HBroadcastUtil.recBroadcast(receiver, context, "UDP_BROADCAST_SEARCH_GATEWAY");
            clearGatewayInfos();
            // A fresh serial is taken for each start() before the first packet is built.
            serial = PacketBuilder.getSerial();
            sendSearchBroadcast();
        } else {
            throw new NullPointerException("OnUdpSearchGatewayListener is null");
        }
    }

    private void clearGatewayInfos() {
        gatewayInfos.clear();
        // Drops a pending WHAT_SEND left by an earlier run so it cannot trigger an extra round.
        handler.removeMessages(WHAT_SEND);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            try {
                GatewayInfo gatewayInfo = (GatewayInfo) intent.getSerializableExtra("gatewayInfo");
                // Replies without a GatewayInfo or with an empty uid are ignored, and any
                // exception here is printed and swallowed.
                if (gatewayInfo != null && !HStringUtil.isEmpty(gatewayInfo.uid)) {
                    String uid = gatewayInfo.uid;
                    // The caches are updated for every valid reply, repeats included, so the
                    // latest model and IP are kept, together with the SSID of the current Wi-Fi.
                    ModelCache.saveGatewayModel(context, uid, gatewayInfo.model);
                    GatewaySocketModeCache.setLocal(context, uid);// 通过UDP搜到的网关设置为本地模式
                    IpCache.saveGatewayIp(context, uid, gatewayInfo.ip);
                    WifiInfoCache.saveGatewayWifiSSID(context, uid, HNetUtil.getWifiSSID(context));
                    if (!gatewayInfos.containsKey(uid)) {
                        gatewayInfos.put(uid, gatewayInfo);
                        notifyUdpSearch(gatewayInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The count is changed on the thread calling start() and on the main thread, so both accessors
     * share the object's lock.
     */
    private synchronized void incrementSendCount() {
        sendCount++;
    }

    private synchronized boolean isSendLimitReached() {
        return sendCount >= maxSendCount;
    }

    public interface UdpSearchListener {
        void onUdpSearch(GatewayInfo gatewayInfo);

        void onUdpSearchGatewayResult(List<GatewayInfo> gatewayInfos);
    }
}
