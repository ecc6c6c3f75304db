package com.zenlavex.homemate.core.serial;

import com.zenlavex.homemate.util.MyLogger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 这里存放的是请求已经到达服务器，服务器需要响应的serial.
 *
 */
public class SerialTracker {
    /**
     * Created lazily by getInstance(); both maps are static, so a second constructor call would
     * replace them and drop every tracked serial.
     */
    private static SerialTracker instance;
    // serial -> send timestamp
    private static ConcurrentHashMap<Long, Long> sendSerialTimes;
    // serial -> reply timestamp
    private static ConcurrentHashMap<Long, Long> replySerialTimes;
    private static final String TAG = SerialTracker.class.getSimpleName();

    private SerialTracker() {
        sendSerialTimes = new ConcurrentHashMap<>();
        replySerialTimes = new ConcurrentHashMap<>();
    }

    public static SerialTracker getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    private static synchronized void createInstance() {
        // Locks on a string literal, which the JVM interns, so every block locking on "serialLock"
        // in the process shares this one monitor.
        synchronized ("serialLock") {
            if (instance == null) {
                instance = new SerialTracker();
            }
        }
    }

    private long now() {
        return System.currentTimeMillis();
    }

    /**
     * Records the time at which a request with this serial was sent.
     */
    public void putSendSerial(long serial) {
        // Same interned monitor as createInstance(), so recording a send also waits for any
        // instance creation in progress.
        synchronized ("serialLock") {
            if (sendSerialTimes != null) {
                sendSerialTimes.put(serial, now());
            }
            MyLogger.commLog().d("putSendSerial()-sSendSerialToTimes:" + sendSerialTimes);
        }
    }

    public void putReplySerial(long serial) {
        synchronized ("serialLock") {
            if (replySerialTimes != null) {
                replySerialTimes.put(serial, now());
            }
        }
    }

    public boolean hasSendSerial(long serial) {
        synchronized ("serialLock") {
            if (sendSerialTimes == null) {
                return false;
            }
            return sendSerialTimes.containsKey(serial);
        }
    }

    /**
     * True only between putSendSerial and putReplySerial for the same serial; neither map is ever
     * cleared, so entries stay for the life of the process.
     */
    public boolean isAwaitingReply(long serial) {
        synchronized ("serialLock") {
            return sendSerialTimes.containsKey(serial) && !replySerialTimes.containsKey(serial);
        }
    }
}
