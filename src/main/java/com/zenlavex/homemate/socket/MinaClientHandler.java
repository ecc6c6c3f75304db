/*
 * Receives MINA session events for the connections made by MinaSocket's connector and passes each
 * decoded frame to MessageParser. One handler instance and its context are held statically.
 * MinaSocket's initMina releases the handler and fetches a new one each time it rebuilds the
 * connector, so the parser is recreated with the current context. Frames are processed as
 * TaskExecutor2 JSON tasks, and the sender's host is recorded after each one.
 */
package com.zenlavex.homemate.socket;

import android.content.Context;

import com.zenlavex.homemate.core.TaskExecutor2;
import com.zenlavex.homemate.sharedPreferences.SocketTimeCache;
import com.zenlavex.homemate.util.MyLogger;

import java.net.InetSocketAddress;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * 数据从底层IO对象传送到上层协议对象之后，会调用IoHandler接口中相应的方法。
 */
public class MinaClientHandler extends IoHandlerAdapter {

    private static final String TAG = MinaClientHandler.class.getSimpleName();

    private static MinaClientHandler instance = null;

    private MessageParser dataHandler;
    private TaskExecutor2 core;

    /**
     * Static, so the parse tasks and the null check in getInstance use the context of the latest
     * instance.
     */
    private static Context context;

    private MinaClientHandler(Context mContext) {
        context = mContext;
        dataHandler = new MessageParser(mContext);
        core = TaskExecutor2.getInstance();
    }

    /**
     * Builds a new handler when either the instance or the stored context is missing. Otherwise
     * the given context is ignored and the existing handler is returned.
     */
    public static MinaClientHandler getInstance(Context mContext) {
        if (instance == null || context == null) {
            MyLogger.kLog().d("Init mina handler." + "sMinaClientHandler:" +
                    instance + ",sContext:" + context);
            createInstance(mContext);
        }
        return instance;
    }

    /**
     * Clearing the reference makes the next getInstance build a new handler and MessageParser.
     */
    public static void releaseInstance() {
        instance = null;
    }

    private static synchronized void createInstance(Context mContext) {
        instance = new MinaClientHandler(mContext);
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        MyLogger.commLog().e("exceptionCaught()-session:" + session);
        if (cause != null) {
            cause.printStackTrace();
        }
    }

    /**
     * Each frame is wrapped in a task instead of being parsed inside this callback. The message is
     * the byte array written out by HomemateFrameDecoder.
     */
    @Override
    public void messageReceived(final IoSession session, final Object message) {
        try {
            core.submitJsonTask(new Runnable() {
                @Override
                public void run() {
                    // The remote address is read inside the task, and its host and port are passed
                    // to the parser along with the data.
                    InetSocketAddress isa = (InetSocketAddress) session.getRemoteAddress();
                    String host = isa.getAddress().getHostAddress();
                    int port = isa.getPort();
                    byte[] data = (byte[]) message;
                    try {
                        dataHandler.processMessage(context, data, host, port);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs even when parsing throws, because that exception is caught above, so
                    // the host's socket time is saved for every received frame.
                    SocketTimeCache.saveSocketTime(host);
                }
            });
        } catch (Exception e) {
            // Catches failures in submitting the task itself; the frame is then dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        // Only logs the closure. The entry stays in MinaSocket's map, where isConnected then
        // reports false for it.
        super.sessionClosed(session);
        MyLogger.commLog().e("sessionClosed()-" + "session:" + session + ",isConneted" +
                ":" + session.isConnected());
    }

    @Override
    public void sessionCreated(IoSession session) throws Exception {
        MyLogger.commLog().i("sessionCreated()-session:" + session);
    }
}
