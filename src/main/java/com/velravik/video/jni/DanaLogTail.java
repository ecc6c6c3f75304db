/*
 * Receives log lines from a native listener bound to an IP and port, replaces each line's leading
 * timestamp and passes it to a static listener. start and stop are synchronized and share an
 * isStarted flag, so the native start and stop run only on a change of state. The listener, by
 * contrast, can be swapped on every call. nativeOnReceiveDanaLog and nativeOnSearchPort are not
 * called from Java here. The first drops lines once stop has cleared the flag, and the second only
 * logs. Port searches are forwarded to native code with the fixed TIME_OUT value.
 */
package com.velravik.video.jni;

import com.velravik.video.sdk.utils.DanaLog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 利用端口调试设备端日志。
 */
public class DanaLogTail {
    public interface OnReceiveDanaLogListener {
        void onReceiveDanaLog(String log);
    }

    public interface OnSearchPortListener {
        void onSearchPort(String identity, String listenIp, String listenPort);
    }

    /**
     * Formats local time as hours:minutes:seconds.milliseconds, such as 09:05:03.042.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss.SSS");//format:HH:mm:ss+3ms
    private static final StringBuilder builder = new StringBuilder();
    /**
     * Callback type codes: only lines of type ACTION_TYPE_SUCCESS are forwarded, and all other
     * types are ignored.
     */
    private static final int ACTION_TYPE_SUCCESS = 0;
    private static final int ACTION_TYPE_DISCONECT = 1;
    public static OnReceiveDanaLogListener mLoglistener;
    public static OnSearchPortListener mSearchPortListener;

    private static boolean isStarted = false;

    public static final String LOCAL_IP = "127.0.0.1";
    public static final int DEFAULT_PORT = 35102;
    public static final int TIME_OUT = 15 * 1000 * 1000;

    /**
     * 使用本地地址和默认端口开始接收日志
     */
    public static void start() {
        start(LOCAL_IP, DEFAULT_PORT, null);
    }

    public static void start(OnReceiveDanaLogListener listener) {
        start(LOCAL_IP, DEFAULT_PORT, listener);
    }

    public static void start(int port, OnReceiveDanaLogListener listener) {
        start(LOCAL_IP, port, listener);
    }

    public static synchronized void start(String ip, int port, OnReceiveDanaLogListener listener) {
        // The listener is replaced even when already started, so calling start again only
        // redirects output.
        mLoglistener = listener;
        if (!isStarted) {
            // The native result is only logged, not returned.
            boolean res = nativeStart(ip, port);
            DanaLog.d("nativeStart:" + res + " " + ip + ":" + port);
        }
        // Set on every call, so a later start with a different ip or port does not restart the
        // native listener until stop has run.
        isStarted = true;

    }


    /**
     * @param listener (identity,ip,port)
     */
    public static synchronized void searchports(OnSearchPortListener listener) {
        mSearchPortListener = listener;
        // Every native search receives the same fixed TIME_OUT value.
        nativeSearchports(TIME_OUT);
    }


    public static synchronized int searchportBySpecifyInfo(String destIp, String identity) {
        int resultPort = -1;
        nativeSearchport(destIp, identity, TIME_OUT, resultPort);
        return resultPort;
    }

    public static synchronized int searchportByMyDev(String identity) {
        int resultPort = -1;
        nativeSearchport(LOCAL_IP, identity, TIME_OUT, resultPort);
        return resultPort;
    }


    public static void setOnReceiveDanaLogListener(OnReceiveDanaLogListener listener) {
        mLoglistener = listener;
    }

    public static void setOnSearchPortListener(OnSearchPortListener listener) {

        mSearchPortListener = listener;
    }

    public static synchronized void stop() {
        // The listener is cleared before the native stop, and the false flag then makes
        // nativeOnReceiveDanaLog discard late lines.
        mLoglistener = null;
        if (isStarted) {
            nativeStop();
            DanaLog.d("nativeStop");
        }
        isStarted = false;
    }

    private static void nativeOnReceiveDanaLog(int type, String log) {
        // Lines arriving while not started are discarded before any formatting.
        if (!isStarted) return;
        if (ACTION_TYPE_SUCCESS == type) {
            try {
                // 用本地时间替换日志前25个字符
                if (log.length() > 25) {
                    // For example, a 40-character line keeps its last 15 characters after the
                    // local time and a space; lines of 25 characters or fewer pass through
                    // unchanged.
                    builder.append(format.format(new Date()))
                            .append(' ')
                            .append(log.substring(25));
                    log = builder.toString();
                    // The builder is a shared static instance, so it is emptied after each use to
                    // keep lines from concatenating.
                    builder.delete(0, builder.length());
                }
                if (null != mLoglistener) mLoglistener.onReceiveDanaLog(log);
            } catch (Exception e) {
                // Exceptions from formatting or from the listener are printed and swallowed, so
                // they do not propagate out of this callback.
                e.printStackTrace();
            }
        }
    }

    private static void nativeOnSearchPort(String listenIp, String identity, int listenPort) {
        // Search results are only logged here and are not passed to mSearchPortListener.
        DanaLog.d("VelravikLogTail:search_port------identity = " + identity + " ; listenIp = " + listenIp + " ; listenPort = " + listenPort);
    }

    private native static boolean nativeStart(String listen_ip, int listen_port);

    private native static boolean nativeSearchports(int time_out);

    private native static boolean nativeSearchport(String destIp, String identity, int time_out, int resultPort);

    private native static void nativeStop();

    static {
        // Loaded in the static initializer, so the native methods are bound before any call.
        System.loadLibrary("VelravikEucVideo");
    }
}
