package com.fendetia.facesdk.net.framework.core;

/** The framework's entry: makes a started request queue. */
public final class SimpleNet {

    private SimpleNet() {
    }

    public static RequestQueue newRequestQueue() {
        return newRequestQueue(RequestQueue.DEFAULT_THREADS);
    }

    public static RequestQueue newRequestQueue(int threads) {
        RequestQueue queue = new RequestQueue(threads);
        queue.start();
        return queue;
    }
}
