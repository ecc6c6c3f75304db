/*
 * Process-wide singleton that relays clothes-horse status reports from the event bus to registered
 * listeners. It is created lazily on the first getInstance. Its constructor keeps an already set
 * mContext when given null and registers the instance for events once. Listener registration,
 * removal and dispatch all lock on the instance.
 */
package com.zenlavex.homemate.model.clotheshorse;

import android.content.Context;

import com.zenlavex.homemate.api.listener.OnClotheShorseStatusReportListener;
import com.zenlavex.homemate.event.clotheshorse.ClotheShorseStatusReportEvent;
import com.zenlavex.homemate.model.base.BaseAppToGatewayOrServer;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.HashSet;
import java.util.Set;

/**
 *@desc 将晾衣架状态上报分发给已注册的监听器。
 */
public class ClotheShorseStatusReportManager extends BaseAppToGatewayOrServer {
    private static ClotheShorseStatusReportManager instance;
    private static final String TAG = ClotheShorseStatusReportManager.class.getSimpleName();
    /**
     * A set, so adding the same listener twice still delivers each report to it once; null is not
     * rejected here and is skipped during dispatch.
     */
    private Set<OnClotheShorseStatusReportListener> listeners = new HashSet<OnClotheShorseStatusReportListener>();


    private ClotheShorseStatusReportManager(Context context) {
        // Throws only when both the argument and the inherited mContext are null.
        if (context == null && mContext == null) {
            throw new NullPointerException("Context is null."
                    + "Please call resetContext(Context context) first.");
        }
        if (context != null) {
            mContext = context;
        }
        registerEvent(this);
    }

    public static ClotheShorseStatusReportManager getInstance(Context context) {
        return obtainInstance(context);
    }

    /**
     * The unlocked null check is repeated inside the synchronized createInstance, so two racing
     * first calls build only one manager.
     */
    private static ClotheShorseStatusReportManager obtainInstance(Context context) {
        if (instance == null) {
            createInstance(context);
        }
        return instance;
    }

    private static synchronized void createInstance(Context context) {
        if (instance == null) {
            instance = new ClotheShorseStatusReportManager(context);
        }
    }

    public void registerListener(OnClotheShorseStatusReportListener listener) {
        MyLogger.commLog().d("registerClotheShorseStatusReport()-listener:" + listener);
        synchronized (this) {
            listeners.add(listener);
        }
    }

    /**
     * A null listener is ignored.
     */
    public void unregisterListener(OnClotheShorseStatusReportListener listener) {
        if (listener != null) {
            synchronized (this) {
                listeners.remove(listener);
            }
        }
    }

    public final void onEventMainThread(ClotheShorseStatusReportEvent event) {
        // Reports whose status has an empty uid are dropped without notifying anyone.
        if (!StringUtil.isEmpty(event.getClotheShorseStatus().getUid())) {
            synchronized (this) {
                MyLogger.commLog().d("onEventMainThread()-mClotheShorseStatusReportListeners:" + listeners);
                // Iterates over a copy, so a listener that registers or unregisters during its
                // callback does not break the loop.
                for (OnClotheShorseStatusReportListener l : new HashSet<OnClotheShorseStatusReportListener>(listeners)) {
                    if (l != null) {
                        l.onClotheShorseStatusReport(event.getClotheShorseStatus());
                    }
                }
            }
        }
    }
}
