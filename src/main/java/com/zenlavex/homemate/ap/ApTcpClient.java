/*
 * Keeps one TCP connection to the access point, frames and encrypts outgoing payloads, and
 * reassembles and verifies incoming frames. connect() opens the channel, switches it to
 * non-blocking mode and starts a ReadThread. ReadThread waits on a Selector and forwards each
 * chunk it reads to a Handler on the main Looper. On the main thread, mergeData buffers the chunks
 * and cuts out whole frames by the 2-byte length at offset 2. receiveData then checks each frame's
 * CRC-32, decrypts it with AES and hands the JSON text to every listener. Connect, send and read
 * failures are also posted to that Handler, so listener callbacks run on the main thread.
 */
package com.zenlavex.homemate.ap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zenlavex.homemate.util.MyLogger;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * @Description: Ap Tcp客户端
 */
public class ApTcpClient implements Handler.Callback {

    private static final String TAG = ApTcpClient.class.getSimpleName();

    /* 连接失败 */
    private static final int CONNECT_FAIL = 1;

    /* 发送失败 */
    private static final int SEND_FAIL = 2;

    /* 接收数据 */
    private static final int RECEIVE = 3;

    /* 超时 */
    private static final int TIMEOUT = 4;

    /**
     * Header layout, 42 bytes: 0-1 this marker, 2-3 big-endian length of the whole frame (header
     * plus body), 4-5 two chars of the device id, 6-9 CRC-32 of the body, 10-41 a 32-byte remark.
     */
    private static final String HEAD = "hd";

    /* 头长度 */
    public static final int HEAD_LENGTH = 42;
    /**
     * Created lazily by getInstance(); close() sets it back to null, so the next getInstance()
     * builds a fresh client with no listeners.
     */
    private static ApTcpClient apTcpClient;

    /**
     * A HashSet, so a listener is held once and callback order across listeners is unspecified.
     */
    private Set<OnTcpClientListener> onTcpClientListeners;

    private SocketChannel socketChannel;

    private Selector selector;

    /* 是否已经建立连接 */
    private boolean isConnected = false;

    /* 处理非同步问题 */
    private Handler handler;

    /* 剩余数据 */
    private byte[] remainData;

    /**
     * The Handler is bound to the main Looper whichever thread creates the client, so events from
     * ReadThread and from failed connects surface there.
     */
    private ApTcpClient() {
        onTcpClientListeners = new HashSet<OnTcpClientListener>();
        handler = new Handler(Looper.getMainLooper(), this);
    }

    private void connectFail() {
        isConnected = false;
        handler.sendEmptyMessage(CONNECT_FAIL);
    }

    private void disconnect() {
        try {
            if (socketChannel != null) {
                socketChannel.close();
            }
            if (selector != null) {
                selector.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取头
     *
     * @param bodyLength
     * @param deviceId
     * @param crc
     * @param remark
     * @return
     */
    private static byte[] getHead(int bodyLength, String deviceId, String crc, String remark) {
        // Despite its name, bodyLength is the full frame length, as passed by getSendMessage. It
        // is stored big-endian in bytes 2-3, e.g. 300 = 0x012C gives 0x01 then 0x2C. deviceId must
        // have at least 2 chars, and crc must be 8 hex digits to fill bytes 6-9.
        byte[] head = new byte[HEAD_LENGTH];

        //0-1 帧头 2字节
        char[] headChars = HEAD.toCharArray();
        head[0] = (byte) headChars[0];
        head[1] = (byte) headChars[1];

        //2~3 报文内容长度 2字节
        head[2] = (byte) ((bodyLength >> 8) & 0xFF);
        head[3] = (byte) (bodyLength);

        //4~5 终端类型
        char[] did = deviceId.toCharArray();
        head[4] = (byte) did[0];
        head[5] = (byte) did[1];
        //6~9 数据校验码
        byte[] crcByte = ApUtil.hexStringToBytes(crc);
        System.arraycopy(crcByte, 0, head, 6, crcByte.length);
        //10-41
        if (TextUtils.isEmpty(remark)) {
            remark = "";
            // 32 / 1 = 32 spaces, exactly filling offsets 10-41.
            int length = 32 / " ".length();
            for (int i = 0; i < length; i++) {
                remark += " ";
            }
        }
        byte[] prefixByte = remark.getBytes();
        System.arraycopy(prefixByte, 0, head, 10, prefixByte.length);

        return head;
    }

    public static ApTcpClient getInstance() {
        if (apTcpClient == null) {
            apTcpClient = new ApTcpClient();
        }
        return apTcpClient;
    }

    /**
     * 构建加密后的发送报文
     *
     * @param password 加密密钥
     */
    public static byte[] getSendMessage(String playload, String deviceId, String password) {
        // Encryption comes first, so the CRC and the length field describe the ciphertext; null is
        // returned when encryption fails. E.g. a 20-byte payload pads to 32 bytes under AES/PKCS5,
        // so the frame is 74 bytes and its length field is 74.
        byte[] jsonBytes = ApUtil.encrypt(playload.getBytes(), password);
        if (jsonBytes == null) {
            Log.e(TAG, "getCommand()-jsonBytes is empty after encrypt.");
            return null;
        }
        String crc = ApUtil.getCrc32(jsonBytes);

        int commandLength = HEAD_LENGTH + jsonBytes.length;
        byte[] head = getHead(commandLength, deviceId, crc, null);

        byte[] command = new byte[commandLength];
        System.arraycopy(head, 0, command, 0, HEAD_LENGTH);
        System.arraycopy(jsonBytes, 0, command, HEAD_LENGTH, jsonBytes.length);
        return command;
    }

    /**
     * 合并数据,取有用的数据
     *
     * @param readData
     */
    private void mergeData(byte[] readData) {
        // Appends the chunk to leftover bytes. Once at least 4 bytes are buffered, it reads the
        // length at offsets 2-3. If that many bytes are present, the first frame is cut off and
        // delivered, and the rest is retried through recursion with null. E.g. a 100-byte buffer
        // with length field 74 delivers 74 bytes and keeps 26. A short buffer waits for the next
        // chunk. Exceptions are only printed.
        try {
            if (readData != null) {
                if (remainData != null) {
                    byte[] data = new byte[remainData.length + readData.length];
                    System.arraycopy(remainData, 0, data, 0, remainData.length);
                    System.arraycopy(readData, 0, data, remainData.length, readData.length);
                    remainData = data;
                } else {
                    remainData = readData;
                }
            }
            if (remainData != null && remainData.length >= 4) {
                int length = ApUtil.bytesToInt(remainData, 2);
                if (remainData.length >= length) {
                    byte[] currentData = Arrays.copyOfRange(remainData, 0, length);
                    receiveData(currentData);
                    remainData = Arrays.copyOfRange(remainData, length, remainData.length);
                    mergeData(null);
                } else {
                    if (remainData.length > 0) {
                        Log.e(TAG, "remainData:" + ApUtil.bytesToHexString(remainData));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收数据回调
     *
     * @param receiveData
     */
    private void receiveData(byte[] receiveData) {
        //4~5
        String messageLen = ApUtil.bytesToString(receiveData, 4, 2);
        //6~9
        String receiveCrc = ApUtil.bytesToHexString(receiveData, 6, 4);
        //10~41 接收端预留 32
        String reserved = ApUtil.bytesToString(receiveData, 10, 32);

        //json
        byte[] jsonBytes = Arrays.copyOfRange(receiveData, HEAD_LENGTH, receiveData.length);
        // The CRC is recomputed over everything after the 42-byte header and compared, ignoring
        // case, with the hex of offsets 6-9; on a mismatch the frame is logged and dropped.
        String crc = ApUtil.getCrc32(jsonBytes);
        if (receiveCrc != null && receiveCrc.equalsIgnoreCase(crc)) {
            //解密
            byte[] decrypt = ApUtil.decrypt(jsonBytes, "YOUR_AES_KEY_16B");
            // ApUtil.decrypt returns null on any cipher failure, so a frame that fails to decrypt
            // is logged and dropped, not delivered.
            if (decrypt != null) {
                String json = new String(decrypt);
                Log.d(TAG, "receiveData()-after decrypt json" + json.trim());
                for (OnTcpClientListener onTcpClientListener : onTcpClientListeners) {
                    if (onTcpClientListener != null) {
                        onTcpClientListener.onReceive(json);
                    }
                }
            } else {
                Log.e(TAG, "receiveData()-jsonBytes is null after decrypt.");
            }
        } else {
            Log.e(TAG, "receiveData()-receiveCrc isn't equal crc:" + crc + ", receiveCrc:" + receiveCrc);
        }
    }

    /**
     * 添加接收消息监听器
     *
     * @param onTcpClientListener
     */
    public void addOnReceiveMessageListener(OnTcpClientListener onTcpClientListener) {
        if (!onTcpClientListeners.contains(onTcpClientListener)) {
            onTcpClientListeners.add(onTcpClientListener);
        }
    }

    /**
     * Listeners belong to this instance, so callers must register again with the instance the next
     * getInstance() creates.
     */
    public void close() {
        disconnect();
        apTcpClient = null;
    }

    /**
     * Tcp连接
     *
     * @param textIp
     * @param port
     */
    public boolean connect(String textIp, int port) {
        // SocketChannel.open(address) connects in blocking mode, so this blocks the caller until
        // the connect succeeds or fails; only then is the channel made non-blocking for the
        // selector. Returns true once ReadThread is started. On any failure it returns false and
        // also posts CONNECT_FAIL to the listeners.
        try {
            socketChannel = SocketChannel.open(new InetSocketAddress(textIp, port));
            Log.d(TAG, "connect()-ip:" + textIp);
            socketChannel.socket().setKeepAlive(true);
            socketChannel.configureBlocking(false);
            selector = Selector.open();
            socketChannel.register(selector, SelectionKey.OP_READ);
            isConnected = true;
            new Thread(new ReadThread()).start();
        } catch (AssertionError e) {
            MyLogger.aLog().e("AssertionError");
            e.printStackTrace();
            connectFail();
        } catch (Exception e) {
            MyLogger.aLog().e("Exception");
            e.printStackTrace();
            connectFail();
        }
        return isConnected;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the main Looper. RECEIVE feeds the frame reassembler; the other cases send the
        // event to every listener.
        switch (msg.what) {
            case CONNECT_FAIL:
                for (OnTcpClientListener onTcpClientListener : onTcpClientListeners) {
                    if (onTcpClientListener != null) {
                        onTcpClientListener.onConnectFail();
                    }
                }
                break;
            case SEND_FAIL:
                for (OnTcpClientListener onTcpClientListener : onTcpClientListeners) {
                    if (onTcpClientListener != null) {
                        onTcpClientListener.onSendFail();
                    }
                }
                break;
            case RECEIVE:
                if (msg.obj != null) {
                    mergeData((byte[]) msg.obj);
                }
                break;
            case TIMEOUT:
                for (OnTcpClientListener onTcpClientListener : onTcpClientListeners) {
                    if (onTcpClientListener != null) {
                        onTcpClientListener.onTimeout();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 发送消息
     *
     * @param data 发送的消息
     */
    public void send(byte[] data) {
        if (isConnected) {
            try {
                // Discards any partial frame still buffered, so the reply to this message is
                // parsed from an empty buffer.
                remainData = new byte[0];
                socketChannel.write(ByteBuffer.wrap(data));
                Log.d(TAG, "send()-sendData:" + ApUtil.bytesToHexString(data));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when not connected or when the write threw; listeners get onSendFail on the main
        // thread.
        handler.sendEmptyMessage(SEND_FAIL);
    }

    public void removeOnReceiveMessageListener(OnTcpClientListener onTcpClientListener) {
        onTcpClientListeners.remove(onTcpClientListener);
    }

    /**
     * Tcp连接监听器
     */
    public interface OnTcpClientListener {
        void onConnectFail();

        void onReceive(String message);

        void onSendFail();

        void onTimeout();
    }

    /**
     * Loops while select() reports ready keys. For a readable key it reads the channel through a
     * 32 KB buffer into one byte array and posts that array as RECEIVE.
     */
    public class ReadThread implements Runnable {

        @Override
        public void run() {
            try {
                while (selector.select() > 0) {
                    for (SelectionKey s : selector.selectedKeys()) {
                        if (s.isReadable()) {
                            SocketChannel sc = (SocketChannel) s.channel();
                            Socket socket = sc.socket();
                            int total = 0;
                            socket.setSoTimeout(0);
                            ByteBuffer bb = ByteBuffer.allocate(32 * 1024);
                            int size = 0;
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            while ((size = sc.read(bb)) > 0) {
                                bb.flip();
                                total += size;
                                byte[] bytes = new byte[size];
                                bb.get(bytes);
                                baos.write(bytes);
                            }
                            if (total > 0) {
                                /**接收到服务器端发送的数据*/
                                byte[] readData = baos.toByteArray();
                                Log.d(TAG, "ReadThread-readData:" + ApUtil.bytesToHexString(readData));
                                Message msg = new Message();
                                msg.what = RECEIVE;
                                msg.obj = readData;
                                handler.sendMessage(msg);
                            }
                            // A negative read count is end-of-stream. Bytes read before it were
                            // already posted; the EOFException then takes the close-and-TIMEOUT
                            // path.
                            if (size < 0) {
                                throw new EOFException();
                            }
                            s.interestOps(SelectionKey.OP_READ);
                        }
                        // 删除正在处理的selectionKey
                        selector.selectedKeys().remove(s);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // close() clears the singleton, but TIMEOUT still reaches this instance's
                // listeners because the handler belongs to this instance.
                close();
                handler.sendEmptyMessage(TIMEOUT);
            }
        }
    }
}
