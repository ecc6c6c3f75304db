/*
 * Keeps one process-wide instance that receives OO report events on the main thread, acknowledges
 * each with command 53 and result 0, and passes it to every registered listener. The first
 * getInstance call creates the instance and registers it for events. Later calls return that
 * instance whatever context they pass. Listeners live in a set, so adding the same listener twice
 * keeps one entry, and adding, removing and notifying all hold the instance's monitor.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.event.OOReportEvent;
import com.zenlavex.homemate.model.base.BaseAppToGatewayOrServer;
import com.zenlavex.homemate.util.MyLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * 用于监听OOReport的{@link OOReportListener#onOOReport(OOReportEvent)}
 */
public class OOReportManager extends BaseAppToGatewayOrServer {

    private static OOReportManager instance;
    private Set<Object> observers = new HashSet<>();
    private Set<OOReportListener> listeners = new HashSet<>();

    public static OOReportManager getInstance(Context apContext) {
        return obtain(apContext);
    }

    /**
     * @param context context
     */
    private OOReportManager(Context context) {
        // Throws when neither the argument nor an inherited mContext supplies a context.
        if (context == null && mContext == null) {
            throw new NullPointerException("Context is null.Please call getInstance(Context context) first.");
        }
        if (context != null) {
            this.mContext = context;
        }
        registerEvent(this);
    }

    public void addListener(OOReportListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
    }

    public void removeListener(OOReportListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }

    private void notifyListeners(OOReportEvent event) {
        synchronized (this) {
            for (OOReportListener listener : listeners) {
                if (listener != null) {
                    listener.onOOReport(event);
                }
            }
        }
    }

    private static OOReportManager obtain(Context context) {
        // Checked outside the lock and again inside the synchronized createInstance, so only one
        // instance is built when threads race.
        if (instance == null) {
            createInstance(context);
        }
        return instance;
    }

    private synchronized static void createInstance(Context context) {
        if (instance == null) {
            instance = new OOReportManager(context);
        }
    }

    /**
     * Replaces the context of the existing instance, since getInstance ignores its argument once
     * the instance exists.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    public final void onEventMainThread(OOReportEvent event) {
        MyLogger.commLog().d("onEventMainThread()-event:" + event);
        long serial = event.getSerial();
        // The acknowledgement is sent before any listener runs, so a listener that throws does not
        // stop it.
        returnResult(event.getUid(), 53, serial, 0);
        notifyListeners(event);
    }


    public interface OOReportListener {
        void onOOReport(OOReportEvent event);
    }
}
