/*
 * Receives found devices as a List<SearchedDevice>, and a separate no-argument notice when the
 * search ends.
 */
package com.velravik.video.sdk.device.add.callback;

import com.velravik.video.sdk.device.add.entity.SearchedDevice;

import java.util.List;

public interface SearchDeviceResultListener {
    void notifySuccessResult(List<SearchedDevice> deviceInfo);
    void notifySearchEnd();
}
