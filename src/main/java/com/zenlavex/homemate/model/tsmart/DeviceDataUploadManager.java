/*
 * Keeps a set of listeners and calls each one whenever the EventBus delivers a TsmartDataEvent
 * with a non-empty uid. The single instance registers itself on the EventBus in its constructor,
 * so it receives events from its first creation onward. Creating it needs a context unless
 * mContext is already set. Listener changes and dispatch all synchronize on the instance.
 */
package com.zenlavex.homemate.model.tsmart;

import android.content.Context;

import com.zenlavex.homemate.api.listener.OnDeviceDataUploadListener;
import com.zenlavex.homemate.event.tsmart.TsmartDataEvent;
import com.zenlavex.homemate.model.EventRegistrar;
import com.zenlavex.homemate.util.StringUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 设备数据上报管理类
 * 设备上报数据时回调已注册的监听者
 *
 */
public class DeviceDataUploadManager extends EventRegistrar {

    private static final String TAG = DeviceDataUploadManager.class.getSimpleName();

    private static DeviceDataUploadManager instance;

    /**
     * Plain HashSet, guarded by synchronized(this) in every method that touches it.
     */
    private Set<OnDeviceDataUploadListener> listeners = new HashSet<OnDeviceDataUploadListener>();


    private DeviceDataUploadManager(Context context) {
        // With a null argument, the constructor falls back to an already-set mContext and throws
        // only if that is also null. A non-null argument replaces mContext.
        if (context == null && mContext == null) {
            throw new NullPointerException("Context is null.Please call resetContext(Context context) first.");
        } else if (context != null) {
            mContext = context;
        }
        registerEventBus(this);
    }

    public static DeviceDataUploadManager getInstance(Context context) {
        return ensureInstance(context);
    }


    /**
     * Checks without a lock first, then createInstance checks again under the class lock, so
     * concurrent first calls build one instance.
     */
    private static DeviceDataUploadManager ensureInstance(Context context) {
        if (instance == null) {
            createInstance(context);
        }
        return instance;
    }

    private static synchronized void createInstance(Context context) {
        if (instance == null) {
            instance = new DeviceDataUploadManager(context);
        }
    }

    /**
     * Null is accepted here; dispatch skips null entries.
     */
    public void addListener(OnDeviceDataUploadListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnDeviceDataUploadListener listener) {
        if (listener != null) {
            synchronized (this) {
                listeners.remove(listener);
            }
        }
    }

    public final void onEventMainThread(TsmartDataEvent event) {
        // Events with an empty uid are dropped before any listener is called.
        if (!StringUtil.isEmpty(event.getUid())) {
            // The listener set is locked during dispatch; the loop runs over a copy, so a listener
            // that adds or removes itself in its callback does not change the set mid-loop.
            synchronized (this) {
                for (OnDeviceDataUploadListener listener : new HashSet<OnDeviceDataUploadListener>(listeners)) {
                    if (listener != null) {
                        listener.onDeviceDataUpload(event.getUid(), event.getText(), event.getCmd(), event.getJsonObject());
                    }
                }
            }
        }
    }

}
