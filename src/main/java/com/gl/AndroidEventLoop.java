package com.gl;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs each task the native library posts on the Android main thread, in the order posted.
 */
public class AndroidEventLoop extends EventLoop {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final AsyncTask task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
    }
}
