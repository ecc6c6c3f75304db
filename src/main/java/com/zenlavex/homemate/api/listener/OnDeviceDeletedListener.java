package com.zenlavex.homemate.api.listener;

/**
 * Told when a device was deleted.
 */
public interface OnDeviceDeletedListener {
    void onDeviceDeleted(String uid, String deviceId);
}
