/*
 * Holds one static DatagramChannel bound to local port 10000 with address reuse and broadcast
 * enabled, and sends datagrams through it to port 10000 of a given host. open must run before
 * send, which otherwise returns 258; restart closes and reopens the channel.
 */
package com.zenlavex.searchgateway.udp2;

import android.content.Context;

import com.zenlavex.searchgateway.util.HLogUtil;
import com.zenlavex.searchgateway.util.HStringUtil;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.DatagramChannel;

/**
 * UDP数据发送
 */
public class UdpSender {

    private static final String tag = UdpSender.class.getSimpleName();
    private static DatagramChannel channel = null;

    public static int send(Context context, byte[] buffer, String host) {
        // The context argument is not used.
        return send(buffer, host);
    }

    /**
     * 发送UDP数据包
     *
     * @param buf  要发送的字节数组
     * @param host 目标ip
     */
    public static int send(byte[] buf, String host) {
        try {
            if (channel == null) {
                HLogUtil.e(tag, "udpSend()-receiveChannel is null.");
                // Returns 258 on failure and 0 on success; no other values are returned.
                return 258;
            }
            // The destination port is fixed at 10000, the same port that open binds locally.
            InetSocketAddress remote = new InetSocketAddress(host, 10000);
            int sendRet = channel.send(ByteBuffer.wrap(buf), remote);
            HLogUtil.i(tag, "udpSend()-" + HStringUtil.bytes2HexString(buf)
                    + ",udpHost=" + host.trim() + ",udpPort=10000"
                    + ",len:" + buf.length + ",sendRet:" + sendRet);
            return 0;
        } catch (ClosedChannelException e) {
            // ClosedChannelException is caught before IOException; the channel is reopened, this
            // datagram is not resent, and 0 is returned.
            if (!isOpen()) {
                // 通道已关闭，重新打开
                restart();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 258;
        } catch (Exception e) {

            return 258;
        }
        return 0;
    }

    public static void restart() {
        close();
        open();
    }

    public static void close() {
        // close does not set channel to null, so afterwards isOpen is false and a later send takes
        // the closed-channel path.
        if (channel != null) {
            try {
                channel.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开channel
     */
    public static void open()  {
        try {
            // Replaces the static channel without closing any previous one; restart calls close
            // first.
            channel = DatagramChannel.open();
            channel.configureBlocking(false);
            //获取socket
            DatagramSocket datagramSocket = channel.socket();
            // Reuse is set before bind, where it has to be set to take effect, and broadcast lets
            // send reach broadcast addresses.
            if (datagramSocket != null) {
                // 允许端口复用
                datagramSocket.setReuseAddress(true);
                // 开启广播
                datagramSocket.setBroadcast(true);
                // 绑定端口号
                datagramSocket.bind(new InetSocketAddress(10000));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 判断UDP发送通道是否打开
     */
    public static boolean isOpen() {
        return channel != null && channel.isOpen();
    }

    /**
     * UDP通道
     */
    public static DatagramChannel getChannel() {
        return channel;
    }


}
