package com.gl;

/**
 * Runs each task the native library starts on a new thread of its own.
 */
public class AndroidThreadLauncher extends ThreadLauncher {

    @Override
    public void start(final AsyncTask task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        }).start();
    }
}
