/*
 * Singleton that takes device-deleted report events, answers each with a result reply through the
 * inherited returnResult, and then hands the uid and device id to each registered non-null
 * listener. Listeners are kept in a concurrent set, so one added twice is stored once and
 * notification can run while others are being added. addListener also registers the manager itself
 * for events.
 */
package com.zenlavex.homemate.model.device;

import com.zenlavex.homemate.api.listener.OnDeviceDeletedListener;
import com.zenlavex.homemate.model.base.BaseAppToGatewayOrServer;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * 设备删除上报
 */
public class DeviceDeletedManager extends BaseAppToGatewayOrServer {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static DeviceDeletedManager instance = new DeviceDeletedManager();
    private ConcurrentHashSet<OnDeviceDeletedListener> listeners;

    private DeviceDeletedManager() {
        listeners = new ConcurrentHashSet<>();
    }

    public static DeviceDeletedManager getInstance() {
        return instance;
    }

    /**
     * 通知设备已删除
     */
    private void notifyDeviceDeleted(String uid, String deviceId) {
        if (listeners != null && !listeners.isEmpty()) {
            for (OnDeviceDeletedListener listener : listeners) {
                if (listener != null) {
                    // Listeners are called in the set's iteration order, which is not the order in
                    // which they were added.
                    listener.onDeviceDeleted(uid, deviceId);
                }
            }
        }
    }

    /**
     * 添加监听器
     */
    public void addListener(OnDeviceDeletedListener listener) {
        // The manager registers itself on every call, even when the listener is null and is not
        // stored.
        registerEvent(this);
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 接收到设备删除上报
     */
    public final void onEventMainThread(DeviceDeletedReportEvent event) {
        // The reply is sent before listeners run, with result 0 and the report's serial echoed
        // back so the sender can match it.
        returnResult(event.getUid(), 162, event.getSerial(), 0);
        notifyDeviceDeleted(event.getUid(), event.getDeviceId());
    }
}
