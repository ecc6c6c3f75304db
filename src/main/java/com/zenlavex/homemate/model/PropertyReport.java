/*
 * Lazily created singleton that receives device status reports from the event bus and passes them
 * to two sets of listeners. The constructor registers the instance on the event bus, so reports
 * flow from the first getInstance call on. onEventMainThread skips reports without a uid. For the
 * rest it calls old-style listeners with the report's individual fields and new-style listeners
 * with the device, its status and the payload. Register and unregister calls and the dispatch all
 * lock on the instance.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.api.listener.OnNewPropertyReportListener;
import com.zenlavex.homemate.api.listener.OnPropertyReportListener;
import com.zenlavex.homemate.event.PropertyReportEvent;
import com.zenlavex.homemate.model.base.BaseAppToGatewayOrServer;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 设备主动上报.
 */
public class PropertyReport extends BaseAppToGatewayOrServer {

    private static final String TAG = PropertyReport.class.getSimpleName();

    /**
     * Sets, so registering the same listener twice still gives one callback per report, and one
     * unregister removes it.
     */
    private Set<OnPropertyReportListener> mPropertyReportListeners = new HashSet<>();
    private Set<OnNewPropertyReportListener> mNewPropertyReportListeners = new HashSet<>();

    private static PropertyReport sPropertyReport;

    /**
     * The unlocked null check is repeated inside the synchronized init, so two first callers
     * create only one instance; the context only matters on the first call.
     */
    private static PropertyReport getObj(Context context) {
        if (sPropertyReport == null) {
            initPropertyReport(context);
        }
        return sPropertyReport;
    }

    private static synchronized void initPropertyReport(Context context) {
        if (sPropertyReport == null) {
            sPropertyReport = new PropertyReport(context);
        }
    }

    public static PropertyReport getInstance(Context context) {
        return getObj(context);
    }

    private PropertyReport(Context context) {
        // Fails only when no context is given and mContext is still unset; a given context always
        // replaces mContext.
        if (context == null && mContext == null) {
            throw new NullPointerException("Context is null.Please call resetContext(Context context) first.");
        }

        if (context != null) {
            mContext = context;
        }

        registerEvent(this);
    }

    public final void onEventMainThread(PropertyReportEvent event) {
        String uid = event.getUid();
        if (!StringUtil.isEmpty(uid)) {// 设备回调
            String mac = event.getDeviceId();
            synchronized (this) {
                // Each loop walks a copy, so a listener that registers or unregisters during its
                // callback, which the reentrant lock allows on this thread, does not break the
                // iteration.
                for (OnPropertyReportListener listener : new HashSet<OnPropertyReportListener>(mPropertyReportListeners)) {
                    if (listener != null) {
                        listener.onPropertyReport(uid, mac, event.getDeviceType(), event.getAppDeviceId(), event.getStatusType(), event.getValue1(), event.getValue2(), event.getValue3(), event.getValue4(), event.getAlarmType(), event.getPayloadData());
                    }
                }
                for (OnNewPropertyReportListener listener : new HashSet<OnNewPropertyReportListener>(mNewPropertyReportListeners)) {
                    if (listener != null) {
                        listener.onNewPropertyReport(event.getDevice(), event.getDeviceStatus(), event.getPayloadData());
                    }
                }
            }
        }
    }

    /**
     * 注册设备状态上报监听。
     *
     * @param listener
     */
    public void registerNewPropertyReport(OnNewPropertyReportListener listener) {
        MyLogger.commLog().d("registerNewPropertyReport()-listener:" + listener);
        if (listener != null) {
            synchronized (this) {
                mNewPropertyReportListeners.add(listener);
            }
        }
    }
    /**
     * 注册设备状态上报监听。
     *
     * @param listener
     */
    public void registerPropertyReport(OnPropertyReportListener listener) {
        MyLogger.commLog().d("registerPropertyReport()-listener:" + listener);
        // Unlike the other methods this adds a null listener too; dispatch skips nulls.
        synchronized (this) {
            mPropertyReportListeners.add(listener);
        }
    }

    /**
     * 注销设备状态上报监听。
     *
     * @param listener
     */
    public void unregisterNewPropertyReport(OnNewPropertyReportListener listener) {
        if (listener != null) {
            synchronized (this) {
                mNewPropertyReportListeners.remove(listener);
            }
        }
    }

    /**
     * 注销设备状态上报监听。
     *
     * @param listener
     */
    public void unregisterPropertyReport(OnPropertyReportListener listener) {
        if (listener != null) {
            synchronized (this) {
                mPropertyReportListeners.remove(listener);
            }
        }
    }
}
