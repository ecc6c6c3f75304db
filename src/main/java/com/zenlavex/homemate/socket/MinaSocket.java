/*
 * Manages the app's TCP connections through one shared MINA connector: one server connection under
 * the key "server" and one connection per gateway under its uid. connectServer and connectGateway
 * close any old connection for the key, pick a port and connect timeout from the target address,
 * retry a bounded number of times, and store only successful ConnectFutures in a map. send and
 * isConnected look connections up in that map by key. initSocket builds the connector with its
 * codec and handler; releaseSocket disposes it and blocks later connects until initSocket runs
 * again.
 */
package com.zenlavex.homemate.socket;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.RequestTimeoutConfig;
import com.zenlavex.homemate.core.TimeoutAdjuster;
import com.zenlavex.homemate.data.ErrorCode;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.searchgateway.data.IpCache;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class MinaSocket {
    public static final String KEY_SERVER = "server";
    private static final long TIMEOUT_CONNECT_SERVER = 4000;//连接远程超时
    private static final long TIMEOUT_CONNECT_GATEWAY = 3000;//连接局域网超时
    private static final int TIMEOUT_WRITE = 5;//发送超时
    /**
     * Holds only connections that completed within the timeout, keyed by "server" or a gateway
     * uid. Entries are replaced on reconnect and removed only by the disconnect methods.
     */
    private static ConcurrentHashMap<String, ConnectFuture> sConnectFutures = new
            ConcurrentHashMap<>();
    /**
     * Starts without a codec or handler; initMina replaces it with a configured connector.
     */
    private static volatile NioSocketConnector sConnector = new NioSocketConnector();
    /**
     * Set by releaseSocket and cleared by initMina. While it is set, connect refuses to rebuild a
     * disposed connector.
     */
    private static volatile boolean isMinaRelease = false;
    /**
     * The last host used for the server, either resolved from the cloud host name or given
     * directly. A LAN address equal to it gets the server timeout instead of the gateway timeout.
     */
    public static volatile String sServerHost;

    private MinaSocket(Context context) {
    }

    /**
     * 连接.
     *
     * @return 连接结果
     */
    private static int connect(String key, String ip) {
        if (sConnector == null) {
            MyLogger.commLog().e("sConnector is null");
            return ErrorCode.SOCKET_RELEASE;
        }

        try {
            //连接器已关闭时，除非已释放，否则重新初始化
            if (sConnector.isDisposed() || sConnector.isDisposing()) {
                if (isMinaRelease) {
                    MyLogger.commLog().e("Mina has been disposed.");
                    return ErrorCode.SOCKET_RELEASE;
                }
                MyLogger.commLog().e("Mina is disposed,reset mina.");
                initMina();
            }

            // The server key uses port 10001; any other key is a gateway uid.
            int port = 10001;
            if (!key.equals(KEY_SERVER)) {
                //网关连接端口为8088
                port = 8088;
            }
            TimeoutAdjuster.adjustTimeout(ViHomeApplication.getContext(), 4000);
            long connectTime = TIMEOUT_CONNECT_SERVER;
            // Timeout choice: a LAN address that is not sServerHost waits 3000 ms. The same
            // address once stored as sServerHost, any public address, and the cloud host all wait
            // 4000 ms.
            if (!("cloud.example".equals(ip)) && NetUtil.isInnerIP(ip)) {//当前ip为局域网ip
                if (StringUtil.isEmpty(ip) || !ip.equals(sServerHost)) {
                    sConnector.setConnectTimeoutMillis(TIMEOUT_CONNECT_GATEWAY);
                    connectTime = TIMEOUT_CONNECT_GATEWAY;
                } else {
                    sConnector.setConnectTimeoutMillis(TIMEOUT_CONNECT_SERVER);
                }
            } else {
                sConnector.setConnectTimeoutMillis(TIMEOUT_CONNECT_SERVER);
                if ("cloud.example".equals(ip)) {//如果是远程先获取真实ip进行连接
                    // The cloud host name is resolved to its first IPv4 address, which becomes
                    // sServerHost. If nothing resolves, sServerHost becomes null and DNS_FAIL is
                    // returned, which connect2Count does not retry.
                    ip = getDNSIP();
                    sServerHost = ip;
                    if (StringUtil.isEmpty(sServerHost)) {
                        MyLogger.commLog().e("Could not dns domain." + "sServerHost:" +
                                sServerHost + ",ip:" + ip);
                        return ErrorCode.DNS_FAIL;
                    }
                } else {
                    if (!TextUtils.isEmpty(ip)) {//ip有有效值时，才赋值
                        sServerHost = ip;
                    }
                }
            }

            MyLogger.commLog().d(key + " start to connect " + ip + "(" + port + ")");
            final InetSocketAddress isa = new InetSocketAddress(ip, port);
            ConnectFuture future = sConnector.connect(isa);
            //等待连接完成，再判断是否连接成功
            future.awaitUninterruptibly(connectTime);
            if (future.isConnected()) {
                // Replaces any entry for the key; both public connect methods close the old
                // connection beforehand.
                sConnectFutures.put(key, future);
                MyLogger.commLog().i(key + " connect " + ip + " success.");
                return ErrorCode.SUCCESS;
            } else {
                MyLogger.commLog().e("Fail to connect " + key + ",ip:" + ip + ",port:" +
                        port + ",socketTimeout:" + sConnector.getConnectTimeoutMillis());
                return ErrorCode.SOCKET_EXCEPTION;
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e("Fail to connect " + key + ",ip:" + ip);
            // Connecting without a handler throws in MINA, so the connector is rebuilt here. The
            // next attempt, such as a retry from connect2Count, can then succeed, while this
            // attempt still returns SOCKET_EXCEPTION.
            if (sConnector.getHandler() == null) {
                MyLogger.commLog().e("Mina handler is not set,reset handler.");
                initMina();
            }
        }
        return ErrorCode.SOCKET_EXCEPTION;
    }

    /**
     * @param connectCount 连接次数
     */
    private static int connect2Count(String key, String ip, int connectCount) {
        // Counts below 1 become 1 and above 3 become 3. With connectCount 2, a first
        // SOCKET_EXCEPTION sleeps 1 s and tries again, and the second result is returned whatever
        // it is. SUCCESS or any other error code stops at once.
        int result = ErrorCode.SOCKET_EXCEPTION;
        if (connectCount < 1) {
            connectCount = 1;
        } else if (connectCount > 3) {//规定连接总数不能超过3次
            connectCount = 3;
        }
        for (int i = 0; i < connectCount; i++) {
            result = connect(key, ip);
            if (result == ErrorCode.SOCKET_EXCEPTION && i < connectCount - 1) {//连接失败，间隔1秒后再进行运行尝试
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt ends the retries with the last failure result.
                    break;
                }
            } else {//只要连接成功或者有某种错误跳出循环
                break;
            }
        }
        return result;
    }

    public static int connectGateway(String uid) {
        MyLogger.commLog().d("uid:" + uid);
        // The gateway address comes from IpCache; without one, no connection is attempted.
        String ip = IpCache.getGatewayIp(ViHomeApplication.getContext(), uid);
        if (StringUtil.isEmpty(ip)) {
            MyLogger.commLog().e("uid:" + uid + " Can't obtain ip");
            return ErrorCode.NOT_FOUND_VICETER_HOST;
        }
        // The old connection for this uid is closed first, so its session is shut rather than just
        // overwritten in the map.
        doDisconnect(uid);
        return connect2Count(uid, ip, 2);
    }

    public static int connectServer(String ip) {
        doDisconnect(KEY_SERVER);
        int connectCount = 2;
        // The cloud host gets one attempt; any other server address gets two.
        if ("cloud.example".equals(ip)) {//远程连接
            connectCount = 1;
        }
        return connect2Count(KEY_SERVER, ip, connectCount);
    }

    /**
     * Closes every session immediately, cancels the futures, empties the map and disposes the
     * connector. The next connect then finds the connector disposed and rebuilds it, unless
     * releaseSocket has set the release flag.
     */
    public static void disConnectConnectors() {
        if (sConnectFutures != null && !sConnectFutures.isEmpty()) {
            Iterator<Entry<String, ConnectFuture>> it = sConnectFutures.entrySet().iterator();
            //遍历map
            while (it.hasNext()) {
                Entry<String, ConnectFuture> entry = it.next();
                ConnectFuture future = entry.getValue();
                if (future != null) {
                    IoSession ioSession = future.getSession();
                    if (ioSession != null) {
                        ioSession.closeNow();
                    }
                    future.cancel();
                }
            }
            sConnectFutures.clear();
        }
        if (sConnector != null && sConnector.isActive()) {
            try {
                sConnector.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void disconnect(String key) {
        doDisconnect(key);
    }

    private static void doDisconnect(String key) {
        MyLogger.commLog().e("key:" + key);

        if (key == null) {
            return;
        }

        try {
            // Removing the entry first means send and isConnected stop seeing the connection even
            // if closing fails.
            ConnectFuture future = sConnectFutures.remove(key);
            if (future != null) {
                IoSession ioSession = future.getSession();
                if (ioSession != null) {
                    // close(false) lets queued writes finish before the session closes, unlike
                    // closeNow in disConnectConnectors.
                    ioSession.close(false);
                }
                future.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get the IP address of domain.
     */
    private static String getDNSIP() {
        String ip = null;
        try {
            // Only the first IPv4 address is used. A result with only IPv6 addresses, or a failed
            // lookup, returns null.
            InetAddress[] inetAddresses = InetAddress.getAllByName("cloud.example");
            if (inetAddresses != null && inetAddresses.length > 0) {
                for (InetAddress inetAddress : inetAddresses) {
                    String inetAddressIP = inetAddress.getHostAddress();
                    //判断是不是ipv4格式
                    if (NetUtil.isIpv4(inetAddressIP)) {
                        ip = inetAddressIP;
                        break;
                    }
                }
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * 获取请求发往的连接key
     */
    public static String getTarget(String key, RequestConfig requestConfig) {
        // Target 1 routes to the server connection; any other value uses the given key, matching
        // the choice made in send.
        return requestConfig.target == 1 ? KEY_SERVER : key;
    }

    /**
     * Order matters here. The old connector and its connections are torn down and the handler
     * released before the new connector is built. That way the codec filter and a fresh handler
     * are installed before any connect uses it.
     */
    private static void initMina() {
        try {
            disConnectConnectors();
            MinaClientHandler.releaseInstance();
            isMinaRelease = false;

            sConnector = new NioSocketConnector();//恢复连接器的状态
            sConnector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new
                    HomemateCodecFactory()));
            sConnector.setHandler(MinaClientHandler.getInstance(ViHomeApplication
                    .getContext()));
            sConnector.setConnectTimeoutMillis(TIMEOUT_CONNECT_SERVER);
            SocketSessionConfig sessionConfig = sConnector.getSessionConfig();
            sessionConfig.setReuseAddress(true);//可重用
            sessionConfig.setKeepAlive(true);//保持连接
            // MINA counts this write timeout in seconds.
            sessionConfig.setWriteTimeout(TIMEOUT_WRITE);
            sessionConfig.setTcpNoDelay(true);
            //将SO_LINGER设为0
            sessionConfig.setSoLinger(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initSocket() {
        MyLogger.kLog().w("Init mina");
        initMina();
    }

    public static boolean isConnected(String key, boolean isServer) {
        if (isServer) {
            // isServer overrides whatever key was given.
            key = KEY_SERVER;
        }
        boolean isConnected = false;
        ConnectFuture connectFuture = sConnectFutures.get(key);
        if (connectFuture == null) {
            MyLogger.commLog().e("Not found " + key + " in sConnectFutures:" + sConnectFutures);
        } else {
            IoSession ioSession = connectFuture.getSession();
            if (ioSession != null) {
                // An entry stays until disconnect, so a session closed by the peer is still found
                // here and reported as not connected.
                isConnected = ioSession.isConnected();
                if (!isConnected) {
                    MyLogger.commLog().e("key:" + key + " disconnect,ioSession:" + ioSession);
                } else {
                    MyLogger.commLog().i(key + " is connected.");
                }
            } else {
                MyLogger.commLog().e("ioSession is empty");
            }
        }
        return isConnected;
    }

    public static boolean isGatewayConnected(String uid) {
        if (StringUtil.isEmpty(uid)) {
            MyLogger.commLog().e("uid is null or empty." + "uid:" + uid);
            return false;
        } else {
            return isConnected(uid, false);
        }
    }

    public static boolean isServerConnected() {
        return isConnected(KEY_SERVER, true);
    }

    public static void releaseSocket() {
        isMinaRelease = true;
        disConnectConnectors();
    }

    public static void resetServerHost() {
        sServerHost = null;
    }

    /**
     * 发送消息
     *
     * @return 发送结果
     */
    public static int send(String key, byte[] message, RequestConfig requestConfig) {
        // A null message or key returns COMMAND_EMPTY before requestConfig is read.
        if (message == null || key == null) {
            MyLogger.kLog().e("target:" + key + ",message:" + message + " one or more obj is " +
                    "null.");
            return ErrorCode.COMMAND_EMPTY;
        }
        String position;
        // Same routing as getTarget: target 1 sends over the server connection.
        if (requestConfig.target == 1) {
            position = KEY_SERVER;
        } else {
            position = key;
        }
        MyLogger.commLog().d("target:" + key + ",position:" + position + " start request."
                + "requestConfig:" + requestConfig + ",messageLength:" + message.length +
                "\nsConnectFutures:" + sConnectFutures);

        int result = ErrorCode.REQUEST_FAIL;
        try {
            if (sConnectFutures.containsKey(position)) {
                ConnectFuture connectFuture = sConnectFutures.get(position);
                // Locking on the future serialises writes on one connection, so each caller waits
                // for its own write to finish before the next write starts.
                synchronized (connectFuture) {
                    IoSession ioSession = connectFuture.getSession();
                    if (ioSession != null) {
                        WriteFuture writeFuture = ioSession.write(message);
                        if (writeFuture != null) {
                            RequestTimeoutConfig requestTimeoutConfig = requestConfig.requestConf;
                            // Waits up to intervalTime ms when it is configured, otherwise without
                            // limit. A write still pending after the wait counts as REQUEST_FAIL.
                            if (requestTimeoutConfig != null && requestTimeoutConfig.intervalTime > 0) {
                                writeFuture.awaitUninterruptibly(requestTimeoutConfig.intervalTime);
                            } else {
                                writeFuture.awaitUninterruptibly();
                            }

                            boolean isWritten = writeFuture.isWritten();
                            MyLogger.commLog().d("isWritten:" + isWritten + ",ioSession:" + ioSession);
                            if (isWritten) {
                                result = ErrorCode.SUCCESS;
                            } else {
                                MyLogger.commLog().w("Fail to write message to " + key +
                                        ",ioSession:" + ioSession + "\n" +
                                        sConnectFutures);
                                result = ErrorCode.REQUEST_FAIL;
                            }
                        } else {
                            MyLogger.commLog().e("Could not obtain WriteFuture,request "
                                    + key + " fail.");
                            result = ErrorCode.REQUEST_FAIL;
                        }
                    } else {
                        MyLogger.commLog().e(key + " ioSession is null.");
                        result = ErrorCode.SOCKET_DISCONNECT;
                    }
                }
            } else {
                result = ErrorCode.SOCKET_DISCONNECT;
                MyLogger.commLog().e(sConnectFutures + " not contain " + position);
            }
        } catch (Exception e) {
            // Any exception keeps the REQUEST_FAIL result set before the try, unless a result was
            // already assigned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only logs the map; the session itself is not stored.
     */
    public static void setSession(IoSession session) {
        if (session != null) {
            MyLogger.commLog().d("sConnectFutures:" + sConnectFutures);
        }
    }
}
