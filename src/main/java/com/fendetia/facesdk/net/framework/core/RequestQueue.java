package com.fendetia.facesdk.net.framework.core;

import android.os.Handler;
import android.os.Looper;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs the requests added to it on its worker threads with HttpURLConnection, and hands each
 * answer to the request's listener on the main thread.
 */
public class RequestQueue {

    static final int DEFAULT_THREADS = 2;
    private static final int TIMEOUT_MS = 15000;

    private final BlockingQueue<Request<?>> mQueue = new LinkedBlockingQueue<Request<?>>();
    private final int mMaxWorkers;
    private int mWorkers;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    RequestQueue(int threads) {
        mMaxWorkers = Math.max(1, threads);
    }

    /** Workers start with the first requests and end when the queue is empty. */
    void start() {
    }

    public void addRequest(Request<?> request) {
        mQueue.add(request);
        synchronized (this) {
            if (mWorkers >= mMaxWorkers) {
                return;
            }
            mWorkers++;
        }
        Thread worker = new Thread("SimpleNet") {
            @Override
            public void run() {
                while (true) {
                    Request<?> next;
                    synchronized (RequestQueue.this) {
                        next = mQueue.poll();
                        if (next == null) {
                            mWorkers--;
                            return;
                        }
                    }
                    perform(next);
                }
            }
        };
        worker.setDaemon(true);
        worker.start();
    }

    private void perform(final Request<?> request) {
        int code = -1;
        byte[] body = null;
        String error = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(request.getHttpMethod().name());
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (request.hasBody()) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = conn.getOutputStream();
                try {
                    request.writeBody(out);
                } finally {
                    out.close();
                }
            }
            code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            body = in == null ? new byte[0] : readAll(in);
        } catch (IOException e) {
            code = -1;
            body = null;
            error = e.toString();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        final int stCode = code;
        final byte[] answer = body;
        final String errMsg = error;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                request.deliver(stCode, answer, errMsg);
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
