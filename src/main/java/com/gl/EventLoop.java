package com.gl;

/**
 * The thread the native library hands its callbacks to; the app implements it.
 */
public abstract class EventLoop {

    public abstract void post(AsyncTask task);
}
