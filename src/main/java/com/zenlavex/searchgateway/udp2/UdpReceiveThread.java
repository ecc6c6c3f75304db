/*
 * Receives UDP datagrams on a shared DatagramChannel and turns gateway replies into broadcasts.
 * run() waits on a Selector, copies each datagram with its source IP and port into a Message, and
 * posts it to a Handler owned by a looper thread that the constructor starts. That thread drops
 * the device's own broadcasts and calls handlePacket, which checks the header and CRC, decrypts
 * the body with the built-in AES key and broadcasts a GatewayInfo when a UID is present.
 * stopReceive ends both threads by clearing running, quitting the looper and interrupting the
 * selector wait.
 */
package com.zenlavex.searchgateway.udp2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.searchgateway.bo.GatewayInfo;
import com.zenlavex.searchgateway.core.AesCrypto;
import com.zenlavex.searchgateway.exception.HDecryptException;
import com.zenlavex.searchgateway.util.HAppTool;
import com.zenlavex.searchgateway.util.HBroadcastUtil;
import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HNetUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收UDP数据包线程
 */
public class UdpReceiveThread extends Thread {

    private String tag = "NioReceiveThread";

    /**
     * Static, so constructing a new instance replaces the channel for every instance.
     */
    private static DatagramChannel channel = null;
    /**
     * Volatile because stopReceive, called from another thread, clears it while run() loops.
     */
    private volatile boolean running = true;
    /**
     * Set on the looper thread and read by run(); datagrams that arrive while it is null are
     * dropped.
     */
    private Handler handler;
    private Context context;

    public UdpReceiveThread(Context context, DatagramChannel channel) {
        this.context = context.getApplicationContext();
        UdpReceiveThread.channel = channel;
        // The handler exists only after this thread has run Looper.prepare, so it may still be
        // null when run() starts.
        new LooperThread().start();
    }

    public void stopReceive() {
        running = false;
        if (handler != null) {
            try {
                handler.getLooper().quit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler = null;
        }
        try {
            // Interrupting a thread blocked in Selector.select wakes the selector, so the loop
            // then sees running as false and exits.
            interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        HLogUtil.d(tag, "stopReceive()");
    }

    private class LooperThread extends Thread {

        @Override
        public void run() {
            Looper.prepare();
            // Created after Looper.prepare so it binds to this thread's looper; all packet parsing
            // runs here, away from the receive loop.
            handler = new Handler() {

                @Override
                public void handleMessage(Message message) {
                    Bundle bundle = message.getData();
                    byte[] buf = bundle.getByteArray("buf");
                    String ip = bundle.getString("ip");
                    int port = bundle.getInt("port");
                    if (buf != null) {
                        try {
                            if (HNetUtil.isWifi(context)) {
                                String myIp = HNetUtil.getPhoneIpv4(context);
                                // On Wi-Fi with a known phone IP, datagrams whose source is the
                                // phone itself, or whose source could not be read, are dropped.
                                if (myIp != null && (ip == null || ip.equals(myIp))) {
                                    // 接收到自己发的广播
                                    HLogUtil.w(tag, "handleMessage()-Receive myself data.");
                                    return;
                                }
                            }
                            // Exceptions from parsing are caught here so that one bad packet does
                            // not end the looper.
                            handlePacket(buf, ip, port);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            Looper.loop();
        }
    }

    public void handlePacket(byte[] msg, String ip, int port) throws Exception {
        // Needs at least the marker and length bytes read from offsets 0–3.
        if (msg == null || msg.length < 4) {
            HLogUtil.w(tag, "progressMessage()-message is null or message's length less 4.");
            return;
        }
        String dataHead = HStringUtil.bytesToString(msg, 2, 0);
        if (!"hd".equals(dataHead)) {
            HLogUtil.e(tag, "progressMessage()-head is wrong[" + dataHead + "],head:" + HStringUtil.bytesToHexString(msg));
            return;
        }
        // The length is the sender's declared total; values under 42 carry no body, and 18 is
        // skipped without an error log. The body below runs to msg.length, not to this length.
        int len = HStringUtil.byte2Int(msg, 2);
        if (len < 42) {
            if (len != 18) {
                HLogUtil.e(tag, "progressMessage()-length is wrong.len[" + len + "]");
            }
        } else {
            try {
                String transType = HStringUtil.bytesToString(msg, 2, 4);
                // The header CRC is compared case-insensitively with a CRC32 of the
                // still-encrypted body, the same bytes PacketBuilder computes it over.
                String crc = HStringUtil.bytesToHexString(msg, 6, 4);
                String sessid = HStringUtil.bytesToString(msg, 32, 10);
                byte[] jsonBuf = Arrays.copyOfRange(msg, 42, msg.length);
                String verifyCrc = HAppTool.getCrc32(jsonBuf);
                String gatewayDataString;
                boolean output;
                if ("qa".equals(transType)) {
                    output = false;// qa类型不打印日志
                } else {
                    output = true;// 其他类型打印
                }
                if (output) {
                    gatewayDataString = "protocolType[" + transType + "],crc:" + crc + ",sessionId:" + sessid
                        + ",jsonLen:" + jsonBuf.length + ",ip:" + ip + ",port:" + port
                        + ",\nBefore decrypt json[" + HStringUtil.bytesToHexString(jsonBuf) + "]";
                    HLogUtil.d("Receive", gatewayDataString);
                }
                if (crc == null || !crc.equalsIgnoreCase(verifyCrc)) {
                    if (output) {
                        HLogUtil.e(tag, "messageReceived()-crc isn't equal.crc:" + crc + ",reCrc:" + verifyCrc);
                    }
                    return;
                }
                // 解密
                try {
                    // On HDecryptException the assignment is skipped, so jsonBuf still holds the
                    // encrypted bytes.
                    jsonBuf = AesCrypto.decrypt(jsonBuf, null, true);
                } catch (HDecryptException e) {
                    e.printStackTrace();
                }

                if (jsonBuf == null) {
                    HLogUtil.e(tag, "progressMessage()-jsonBytes is null after decrypt.");
                    return;
                }
                String jsonString = new String(jsonBuf);
                if (output) {
                    HLogUtil.i("Receive", "After decrypt json[" + jsonString + "]");
                }
                JSONObject jsonObject = new JSONObject(jsonString);
                // Only JSON with a non-null uid produces a broadcast; the IP comes from the
                // datagram's source address and servicePort from the JSON.
                if (!jsonObject.isNull("uid")) {
                    // 网关信息
                    GatewayInfo gateway = new GatewayInfo();
                    String uid = jsonObject.getString("uid");
                    if (HStringUtil.isEmpty(uid)) {
                        HLogUtil.w(tag, "udpSearchGateway()-Data is wrong.");
                        return;
                    } else {
                        gateway.uid = uid;
                    }
                    if (!jsonObject.isNull("model")) {
                        gateway.model = jsonObject.getString("model");
                    }
                    if (!HStringUtil.isEmpty(ip)) {
                        gateway.ip = ip;
                    }
                    if (!jsonObject.isNull("servicePort")) {
                        gateway.port = jsonObject.getInt("servicePort");
                    }
                    Intent broadcast = new Intent("UDP_BROADCAST_SEARCH_GATEWAY");
                    broadcast.putExtra("gatewayInfo", gateway);
                    HBroadcastUtil.sendBroadcast(context, broadcast);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        running = true;
        HLogUtil.d(tag, "run()-start receive thread");
        Selector selector = null;
        try {
            // A failure here is only printed; with a null selector the first select throws and
            // ends the loop.
            selector = Selector.open();
            if (channel != null) {
                channel.register(selector, SelectionKey.OP_READ);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One 5120-byte buffer is reused for every datagram; DatagramChannel.receive discards
        // whatever part of a longer datagram does not fit.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[5120]);
        while (running) {
            try {
                // A timeout of 0 blocks until a key is ready or the selector is woken; a count of
                // zero just re-checks running.
                int nReady = selector.select(0);
                if (nReady == 0) {
                    continue;
                }
                if (nReady > 0) {
                    Set<SelectionKey> selectedKeys = selector.selectedKeys();
                    Iterator<SelectionKey> ite = selectedKeys.iterator();
                    while (ite.hasNext()) {
                        SelectionKey selectionKey = ite.next();
                        // The selector never clears selected keys itself, so each key is removed
                        // to avoid handling it again on the next select.
                        ite.remove();
                        String ip = null;
                        int port = 0;
                        if (selectionKey.isReadable()) {
                            DatagramChannel client = null;
                            try {
                                client = (DatagramChannel) selectionKey.channel();
                                // If receive returns null, the exception leaves ip null and port
                                // 0; nothing was read, so the limit after flip is 0 and nothing is
                                // posted.
                                InetSocketAddress isa = (InetSocketAddress) client.receive(buffer);
                                ip = isa.getAddress().getHostAddress().trim();
                                try {
                                    port = isa.getPort();
                                } catch (Exception e) {
                                    port = 0;
                                }
                            } catch (Exception e) {
                                // 获取来源地址失败时ip为null，port为0
                            }
                            buffer.flip();
                            int limit = buffer.limit();
                            byte[] bytes = new byte[limit];
                            // After flip the position is 0, so this copies all limit bytes into a
                            // fresh array that the handler thread can keep.
                            buffer.get(bytes, buffer.position(), buffer.limit());
                            try {
                                if (handler != null && limit > 0) {
                                    Message msg = handler.obtainMessage();
                                    Bundle b = msg.getData();
                                    b.putString("ip", ip);
                                    b.putInt("port", port);
                                    b.putByteArray("buf", bytes);
                                    msg.setData(b);
                                    handler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Resets position and limit so the next receive writes from offset 0.
                            buffer.clear();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception escaping a pass ends this thread, and a Thread cannot be started
                // again.
                running = false;
                e.printStackTrace();
                break;
            }
        }
        running = false;
        if (handler != null) {
            handler.getLooper().quit();
            handler = null;
        }
        HLogUtil.w(tag, "run()-NioReceiveThread has been stop.");
    }

}
