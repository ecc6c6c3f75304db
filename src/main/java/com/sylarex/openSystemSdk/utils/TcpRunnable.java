/*
 * Sends one request over a new TCP connection, collects the reply until a full frame has arrived,
 * and then hands the bytes to the native home handler. run connects through buildConnect, writes
 * sendData once and calls acceptdata in a loop. acceptdata appends bytes to dataList and sets
 * readComplete when the big-endian length in bytes 3 to 6, plus the 7-byte header, equals the byte
 * count. It also sets readComplete when the stream ends or on an I/O error. The socket and streams
 * are then closed, and a reply of at least 7 bytes goes to homeRecvTCPJSONData.
 */
package com.sylarex.openSystemSdk.utils;

import com.sylarex.openSystemSdk.data.GlobalVars;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

public class TcpRunnable implements Runnable {

    private Socket connectSocket;            //socket
    private byte[] sendData;                //发送的数据
    private String serverIp;                //服务器IP
    private short serverPort;                //服务器端口号
    /**
     * Set only by acceptdata; it is the sole exit of the receive loop in sendAndReceive.
     */
    private boolean readComplete;            //是否读取数据完成
    /**
     * Set by buildConnect; sendAndReceive sends and reads only when it is true.
     */
    private boolean isSuccess = false;        //Socket是否连接成功
    private InputStream iStream;            //接收数据流
    private OutputStream out;                //发送数据流
    /**
     * Collects every received byte across acceptdata calls, boxed one per byte, until the loop
     * ends.
     */
    private ArrayList<Byte> dataList = new ArrayList<>();

    public TcpRunnable(byte[] dataStream, String ip, short tcpPort) {
        this.sendData = dataStream;
        this.serverIp = ip;
        this.serverPort = tcpPort;
    }

    @Override
    public void run() {
        sendAndReceive();
    }

    private void sendAndReceive() {
        buildConnect();
        if (isSuccess) {
            senddata(sendData, connectSocket);
            while (!readComplete) {
                if (!connectSocket.isClosed()) {
                    acceptdata(connectSocket);
                }
            }

            close();
            // Unboxes the collected bytes into a plain array in arrival order.
            byte[] recevData = new byte[dataList.size()];
            for (int iter = 0; iter < recevData.length; iter++) {
                recevData[iter] = dataList.get(iter);
            }
            // Replies shorter than the 7-byte header are dropped without notifying the handler.
            if (recevData.length >= 7) {
                //TCP-JSON,七个字节的tcp头
                byte[] jsonDat = new byte[recevData.length - 7];
                System.arraycopy(recevData, 7, jsonDat, 0, recevData.length - 7);
                GlobalVars.soLib.homeHandle.homeRecvTCPJSONData(recevData);
            }
        }
    }
    /**
     * Formats bytes as space-prefixed two-digit lowercase hex; {0x0A, 0xFF} gives " 0a ff".
     */
    private String byte2hex(byte[] buffer) {
        String h = "";

        for (int i = 0; i < buffer.length; i++) {
            String temp = Integer.toHexString(buffer[i] & 0xFF);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            h = h + " " + temp;
        }
        return h;
    }

    /**
     * Opening the Socket blocks until it connects or throws, and an IOException leaves isSuccess
     * false so nothing is sent. If the socket reports itself unconnected or closed, the method
     * waits one second and tries once more.
     */
    public void buildConnect() {
        try {
            connectSocket = new Socket(serverIp, serverPort);
            // Reads block for at most 10 seconds, after which acceptdata logs a
            // SocketTimeoutException and the loop ends.
            connectSocket.setSoTimeout(10000);

            if (connectSocket.isConnected() && !connectSocket.isClosed()) {
                isSuccess = true;
            } else {
                try {
                    Thread.sleep(1000);
                    connectSocket = new Socket(serverIp, serverPort);
                    if (!connectSocket.isConnected() || connectSocket.isClosed()) {
                        isSuccess = false;
                    }else{
                        isSuccess = true;
                    }
                } catch (InterruptedException e) {
                    isSuccess = false;
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();
        }
    }

    /**
     * Writes the whole buffer in one call while holding this object's lock. On a closed socket
     * nothing is written, and write errors are only logged.
     */
    public void senddata(byte[] senddata, Socket connectsocket) {
        synchronized (this) {
            try {
                if (connectsocket.isClosed()) {
                    connectsocket.close();
                } else {
                    out = connectsocket.getOutputStream();
                    out.write(senddata);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the output stream, the input stream and then the socket. Each step catches and logs
     * its own failure so the later steps still run.
     */
    private void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (iStream != null) {
            try {
                iStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (connectSocket.isInputShutdown()) {
            try {
                connectSocket.shutdownInput();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (connectSocket.isOutputShutdown()) {
            try {
                connectSocket.shutdownOutput();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (connectSocket.isConnected()) {
            try {
                connectSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Each call blocks on read() for one byte and then takes only what available() reports, so a
     * frame may build up over several calls. Returns the bytes after the first one, or null when
     * only one byte was read.
     */
    public byte[] acceptdata(Socket connectsocket) {
        byte[] acceptdata = null;
        try {
            if (connectsocket.isConnected() && !connectsocket.isInputShutdown()) {

                if (iStream == null) {
                    iStream = connectsocket.getInputStream();
                }

                // A -1 here means the server closed its side; whatever has been collected is then
                // treated as the reply.
                int firstData = iStream.read();
                if (firstData != -1) {
                    dataList.add((byte) firstData);
                    // The count of bytes that can be read without blocking; 0 leaves just the
                    // single byte from this call in dataList.
                    int datalength = iStream.available();
                    if (datalength > 0) {
                        acceptdata = new byte[datalength];
                        iStream.read(acceptdata);
                        isSuccess = true;
                        for (byte data : acceptdata) {
                            dataList.add(data);
                        }
                    }
                        //解析报文数据
                        if (dataList.size() > 7) {
                            // Bytes 3 to 6 hold the payload length, big-endian. For example, 00 00
                            // 00 05 gives 5 + 7 = 12, and reading stops once exactly 12 bytes are
                            // collected.
                            byte[] lengthData = new byte[]{dataList.get(3), dataList.get(4), dataList.get(5), dataList.get(6)};
                            int length = ((lengthData[0] & 0xff) << 24
                                    | (lengthData[1] & 0xff) << 16
                                    | (lengthData[2] & 0xff) << 8
                                    | (lengthData[3] & 0xff)) + 7;

                            // If the collected size overshoots the declared length, this never
                            // matches, and reading goes on until end of stream or an error.
                            if (length == dataList.size()) {
                                readComplete = true;
                            }
                        }
                } else {
                    readComplete = true;
                }
            } else {
                isSuccess = false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The partial reply gathered so far still goes through the 7-byte check in
            // sendAndReceive.
            readComplete = true;
        }
        return acceptdata;
    }
}
