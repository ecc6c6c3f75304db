package com.gl;

/**
 * Starts the threads the native library runs its network and database work on; the app
 * implements it.
 */
public abstract class ThreadLauncher {

    public abstract void start(AsyncTask task);
}
